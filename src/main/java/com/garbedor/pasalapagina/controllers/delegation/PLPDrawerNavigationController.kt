/*
 * Routes navigation-drawer choices, and choices passed in by intent, to the screen each one names.
 * A tapped menu id is turned into a MenuOptionEnum, and openMenuOption either dispatches it to a
 * loader in this file or forwards it to the activity class Constants.DRAWER_FRAGMENT_TARGET.
 * Forwarding puts the enum ordinal, an extras bundle and the wrapped user into the intent. The
 * receiving activity calls checkForOptionToOpen, which turns the ordinal back into an option and
 * reopens it with fromAnotherActivity set to true. Fragment loaders add nothing when a fragment of
 * that class is already active; the other options start activities, the QR scanner or a
 * confirmation dialog.
 */
package com.garbedor.pasalapagina.controllers.delegation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.GravityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.NotificationsActivity
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.components.fragments.ContactFragment
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsTabsFragment
import com.garbedor.pasalapagina.components.fragments.ShareQRCodeFragment
import com.garbedor.pasalapagina.controllers.moveToTab
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.addFragment
import com.garbedor.pasalapagina.utils.extensions.closeSession as closeAccountSession
import com.garbedor.pasalapagina.utils.extensions.getTopMostVisibleFragment
import com.garbedor.pasalapagina.utils.extensions.isFragmentActive
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.User
import com.garbedor.qr.QRAPI
import kotlin.reflect.KClass
import org.parceler.Parcels

/**
 * Menu ids missing from this map are ignored. PUBLICATIONS_TAB_NORMAL, PUBLICATIONS_TAB_OLD and
 * PUBLICATIONS_DETAILS have no menu id here, so they can only arrive through the
 * FRAGMENT_TO_OPEN_EXTRA intent extra.
 */
private val menuOptionMap: Map<Int, MenuOptionEnum> =
    mapOf(
            R.id.publications_menu_item to MenuOptionEnum.PUBLICATIONS_TAB_CURRENT,
            R.id.exclusive_journals_menu_item to MenuOptionEnum.PUBLICATIONS_TAB_EXCLUSIVE,
            R.id.my_journals_menu_item to MenuOptionEnum.MY_PUBLICATIONS,
            R.id.share_qr_code_menu_item to MenuOptionEnum.SHARE_QR,
            R.id.read_qr_code_menu_item to MenuOptionEnum.SCAN_QR,
            R.id.contact_menu_item to MenuOptionEnum.CONTACT,
            R.id.notifications_menu_item to MenuOptionEnum.NOTIFICATIONS,
            R.id.close_session_menu_item to MenuOptionEnum.CLOSE_SESSION,
            R.id.init_session_menu_item to MenuOptionEnum.INIT_SESSION,
            R.id.sign_in_menu_item to MenuOptionEnum.SIGN_IN
    )
// Options shown as fragments; opened in the drawer fragment target when the current activity has no fragment container
private val menuFragmentsMap: Map<Int, MenuOptionEnum> =
    mapOf(
            R.id.publications_menu_item to MenuOptionEnum.PUBLICATIONS_TAB_CURRENT,
            R.id.exclusive_journals_menu_item to MenuOptionEnum.PUBLICATIONS_TAB_EXCLUSIVE,
            R.id.my_journals_menu_item to MenuOptionEnum.MY_PUBLICATIONS,
            R.id.share_qr_code_menu_item to MenuOptionEnum.SHARE_QR,
            R.id.contact_menu_item to MenuOptionEnum.CONTACT
    )

/**
 * The drawer closes whether or not the id matched an option, and the function returns false in
 * every case.
 */
fun PLPDrawerActivityImpl.handleNavigation(menuItem: MenuItem): Boolean {
    menuOptionMap[menuItem.itemId]?.apply { openMenuOption(this) }

    drawerLayout.closeDrawer(GravityCompat.START)
    return false
}
/**
 * The extra must hold a MenuOptionEnum ordinal, as openMenuOptionInDrawerFragmentTarget writes it;
 * an int outside the enum's range throws when it indexes values(). A null intent makes the safe
 * call yield null, which is not true, so nothing opens.
 */
fun PLPDrawerActivityImpl.checkForOptionToOpen(intent:Intent?) {
    if (intent?.hasExtra("FRAGMENT_TO_OPEN_EXTRA") == true) {
        openMenuOption(MenuOptionEnum.values()[intent.extras!!.getInt("FRAGMENT_TO_OPEN_EXTRA")], true)
    }
}
/**
 * Example: CONTACT tapped in an activity whose fragmentContainer is null starts the target
 * activity with CONTACT's ordinal. If that activity has a container, it calls
 * loadContactFragment(true), which passes false as addFragment's third argument.
 */
private fun PLPDrawerActivityImpl.openMenuOption(optionToOpen: MenuOptionEnum, fromAnotherActivity: Boolean = false) {
    // This branch returns before the extras are removed below, so the forwarding activity's intent
    // is left as it was.
    if (mustOpenInDrawerFragmentTarget(optionToOpen)) {
        openMenuOptionInDrawerFragmentTarget(optionToOpen)
        return
    }

    when (optionToOpen) {
        MenuOptionEnum.PUBLICATIONS_TAB_NORMAL -> {
            loadPublicationsTabFragment(fromAnotherActivity, PLPPublicationTypes.NORMAL)
        }
        MenuOptionEnum.PUBLICATIONS_TAB_EXCLUSIVE -> {
            loadPublicationsTabFragment(fromAnotherActivity, PLPPublicationTypes.EXCLUSIVE)
        }
        MenuOptionEnum.PUBLICATIONS_TAB_CURRENT -> {
            loadPublicationsHolderFragment(fromAnotherActivity, PLPPublicationTypes.CURRENT)
        }
        MenuOptionEnum.PUBLICATIONS_TAB_OLD -> {
            loadPublicationsHolderFragment(fromAnotherActivity, PLPPublicationTypes.OLD)
        }
        MenuOptionEnum.MY_PUBLICATIONS -> {
            loadMyPublicationsFragment(fromAnotherActivity)
        }
        MenuOptionEnum.PUBLICATIONS_DETAILS -> {
            // Reads the nested bundle from the activity's own intent, not from the intent given to
            // checkForOptionToOpen. Both the publication and the issue must be present, or the !!
            // operators throw.
            with(activity.intent.extras?.getBundle("FRAGMENT_BUNDLE_EXTRA")) {
                val publication: PLPPublication? = Parcels.unwrap(this?.getParcelable("publication_param"))
                val publicationIssue: PLPPublicationIssue? = Parcels.unwrap(this?.getParcelable("publication_issue_param"))

                loadPublicationDetails(fromAnotherActivity, user, publication!!, publicationIssue!!)
            }
        }
        MenuOptionEnum.SHARE_QR -> {
            loadShareQRFragment(fromAnotherActivity)
        }
        MenuOptionEnum.SCAN_QR -> {
            loadReadQRActivity()
        }
        MenuOptionEnum.CONTACT -> {
            loadContactFragment(fromAnotherActivity)
        }
        MenuOptionEnum.CLOSE_SESSION -> {
            closeSession()
        }
        MenuOptionEnum.INIT_SESSION -> {
            initSession()
        }
        MenuOptionEnum.SIGN_IN -> {
            signIn()
        }
        MenuOptionEnum.NOTIFICATIONS -> {
            loadNotificationsActivity()
        }
    }

    // Removing both extras means a later read of this activity's intent finds no pending option,
    // so the same request is not opened twice.
    activity.intent.removeExtra("FRAGMENT_TO_OPEN_EXTRA")
    activity.intent.removeExtra("FRAGMENT_BUNDLE_EXTRA")
}

private fun PLPDrawerActivityImpl.openMenuOptionInDrawerFragmentTarget(optionToOpen: MenuOptionEnum, fragmentExtras: Bundle = Bundle()) {
    // DRAWER_FRAGMENT_TARGET is a KClass, so .java turns it into the Class that the Intent
    // expects.
    val intent = Intent(activity.applicationContext, Constants.DRAWER_FRAGMENT_TARGET.java)
    intent.putExtra("FRAGMENT_TO_OPEN_EXTRA", optionToOpen.ordinal)
    intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragmentExtras)
    intent.putExtra("userParam", Parcels.wrap(user))

    activity.startActivity(intent)
}
/**
 * Only fragment-type options are forwarded, and only when this activity has no fragment container.
 * Scanning, notifications and the session options always run in the current activity.
 */
private fun PLPDrawerActivityImpl.mustOpenInDrawerFragmentTarget(optionToOpen: MenuOptionEnum): Boolean = menuFragmentsMap.containsValue(optionToOpen) && fragmentContainer == null
/**
 * True when the current activity is the given class or a subclass of it.
 */
private fun PLPDrawerActivityImpl.isCurrentActivity(activityClass: KClass<out PLPDrawerActivityDef>): Boolean = activityClass.java.isAssignableFrom(activity.javaClass)

/**
 * When a tabs fragment is already active, the stored instance is switched to the requested tab
 * instead of adding a second one. The property is shared with later calls for exactly this reuse.
 */
fun PLPDrawerActivityImpl.loadPublicationsTabFragment(fromAnotherActivity: Boolean, type: PLPPublicationTypes) {
    if (activity.isFragmentActive(PublicationsTabsFragment::class)) {
        publicationsTabsFragment?.apply {moveToTab(type)}
        return
    }

    publicationsTabsFragment = PublicationsTabsFragment.newInstance(type)
    activity.addFragment(publicationsTabsFragment!!, false, !fromAnotherActivity, PublicationsTabsFragment.TAG)
}
/**
 * When a holder is active, a new one is added only if the top-most visible fragment is a holder of
 * a different type. Example: the top is a CURRENT holder and OLD is requested, so an OLD holder is
 * added; if CURRENT is requested, nothing happens. If the top is some other fragment, nothing
 * happens either.
 */
fun PLPDrawerActivityImpl.loadPublicationsHolderFragment(fromAnotherActivity: Boolean, type: PLPPublicationTypes) {
    if (activity.isFragmentActive(PublicationsHolderFragment::class)) {
        // The !! assumes that an active holder means some fragment is visible.
        val topFragment = activity.getTopMostVisibleFragment()!!
        when (topFragment) {
            is PublicationsHolderFragment -> {
                if (topFragment.type != type) {
                    publicationsHolderFragment = PublicationsHolderFragment.newInstance(type)
                    activity.addFragment(publicationsHolderFragment!!, false, !fromAnotherActivity, PublicationsTabsFragment.TAG)
                }
            }
        }
        
        return
    }

    publicationsHolderFragment = PublicationsHolderFragment.newInstance(type)
    activity.addFragment(publicationsHolderFragment!!, false, !fromAnotherActivity, PublicationsTabsFragment.TAG)
}
/**
 * When a details fragment is already active, it keeps showing its earlier publication; the
 * arguments passed here are not used.
 */
fun PLPDrawerActivityImpl.loadPublicationDetails(fromAnotherActivity: Boolean, user: User, publication: PLPPublication, publicationIssue: PLPPublicationIssue) {
    if (!activity.isFragmentActive(PublicationDetails::class)) {
        activity.addFragment(PublicationDetails.newInstance(user, publication, publicationIssue), false, !fromAnotherActivity, PublicationDetails.TAG)
    }
}
/**
 * The user passed to the fragment is the impl's current user, read at the moment of the call.
 */
fun PLPDrawerActivityImpl.loadMyPublicationsFragment(fromAnotherActivity: Boolean) {
    if (!activity.isFragmentActive(MyPublicationsFragment::class)) {
        activity.addFragment(MyPublicationsFragment.newInstance(user), false, !fromAnotherActivity, MyPublicationsFragment.TAG)
    }
}
fun PLPDrawerActivityImpl.loadShareQRFragment(fromAnotherActivity: Boolean) {
    if (!activity.isFragmentActive(ShareQRCodeFragment::class)) {
        activity.addFragment(ShareQRCodeFragment.newInstance(), false, !fromAnotherActivity, ShareQRCodeFragment.TAG)
    }
}
/**
 * Skipped when the current activity already is a NotificationsActivity or a subclass, so a second
 * copy is not stacked on top of it.
 */
fun PLPDrawerActivityImpl.loadNotificationsActivity() {
    if (!isCurrentActivity(NotificationsActivity::class)) {
        val intent = Intent(activity, NotificationsActivity::class.java)
        intent.putExtra("userParam", Parcels.wrap(user))
        activity.startActivity(intent)
    }
}
/**
 * Starts the scanner on this activity and closes it after a valid read, with autofocus on; this
 * function does not read the scan result.
 */
fun PLPDrawerActivityImpl.loadReadQRActivity() {
    QRAPI.QRScanBuilder(activity)
            .setCloseOnValidRead(true)
            .setScanMessage(R.string.qr_read_message)
            .setAutoFocusEnabled(true)
            .start()
}
fun PLPDrawerActivityImpl.loadContactFragment(fromAnotherActivity: Boolean) {
    if (!activity.isFragmentActive(ContactFragment::class)) {
        activity.addFragment(ContactFragment.newInstance(), false, !fromAnotherActivity, ContactFragment.TAG)
    }
}
/**
 * Opening the login view is left to PLPUtils with this activity; the drawer state does not change
 * here.
 */
fun PLPDrawerActivityImpl.initSession() {
    PLPUtils.openLoginView(activity)
}
fun PLPDrawerActivityImpl.signIn() {
    PLPUtils.openRegisterView(activity)
}
/**
 * Only the positive button closes the account session and then finishes this activity, in that
 * order; cancel just dismisses the dialog.
 */
fun PLPDrawerActivityImpl.closeSession() {
    MaterialDialog.Builder(activity)
            .title(R.string.close_session_dialog_title)
            .content(R.string.close_session_dialog_content)
            .onPositive { dialog, which ->
                activity.closeAccountSession()
                activity.finish()
            }
            .positiveText(R.string.close_session_dialog_close_label)
            .negativeText(R.string.cancel_text)
            .build().show()
}
