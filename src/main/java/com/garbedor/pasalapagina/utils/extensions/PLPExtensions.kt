/*
 * Navigation helpers for the publications screens. openPublicationsView restarts into
 * PublicationsActivity with the user parceled and, when needed, an enum ordinal naming the screen
 * to show. Most Context helpers add a fragment only when the receiver is a PublicationsActivity,
 * and do nothing otherwise. openMyPublications can instead relaunch through openPublicationsView
 * from another Activity. openOnMarket opens a store page and turns a failed launch into an error
 * dialog.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.ExclusivePublicationIssuesFragment
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationHistoryFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.Publication
import com.garbedor.pasalapagina.vos.User
import org.parceler.Parcels

fun Activity.openPublicationsView(user: User, fragmentToOpen: MenuOptionEnum = MenuOptionEnum.PUBLICATIONS_TAB_NORMAL){
    val newIntent = Intent(this, PublicationsActivity::class.java)
    // CLEAR_TOP drops any activities above an existing PublicationsActivity in the task, so the
    // user lands on one instance rather than a stack of copies.
    newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

    newIntent.putExtra("userParam", Parcels.wrap(user))

    // Without connection only downloaded publications can be shown
    if (!NetworkUtils.isConnectionAvailable(this)){
        // The screen travels as an ordinal, so reordering MenuOptionEnum changes which screen an
        // int refers to on the receiving side.
        newIntent.putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.MY_PUBLICATIONS.ordinal)
    } else if (fragmentToOpen != MenuOptionEnum.PUBLICATIONS_TAB_NORMAL) {
        // The default screen needs no extra; any other is named the same way.
        newIntent.putExtra("FRAGMENT_TO_OPEN_EXTRA", fragmentToOpen.ordinal)
    }

    startActivity(newIntent)
    // Finishing the caller keeps Back from returning to the screen that launched the switch.
    finish()
}

fun Context.openPublicationIssueDetails(publication: PLPPublication, issue: PLPPublicationIssue){
    // The smart cast gives access to addFragment and getUserInfo; any other Context is silently
    // ignored.
    if (this is PublicationsActivity){
        addFragment(PublicationDetails.newInstance(getUserInfo(),  publication, issue),
            PublicationDetails.TAG, true)
    }
}

fun Context.openOldPublication() {
    if (this is PublicationsActivity){
        getUserInfo()
        addFragment(PublicationsHolderFragment.newInstance(PLPPublicationTypes.OLD),
            PublicationsHolderFragment.TAG, true)
    }
}


fun Context.openPublicationHistory(publication: Publication) {
    (this as? PublicationsActivity)?.addFragment(PublicationHistoryFragment.newInstance(publication),
        tag = PublicationHistoryFragment.TAG)
}

fun Context.openMyPublications() {
    if (this is PublicationsActivity){
        // Users who are neither freemium-registered nor logged in get no fragment and no feedback.
        if (this.isUserRegisteredFreemium() || this.isUserLogged()){
            addFragment(MyPublicationsFragment.newInstance(getUserInfo()),
                tag = MyPublicationsFragment.TAG)
        }
    }  else if (this is Activity){
        // From another activity this relaunches PublicationsActivity; when offline it still lands
        // on MY_PUBLICATIONS, because openPublicationsView forces that screen.
        openPublicationsView(getUserInfo(), MenuOptionEnum.MY_PUBLICATIONS)
    }
}

fun Context.openExclusivePublicationIssues(publication: ExclusivePublication) {
    (this as? PublicationsActivity)?.addFragment(ExclusivePublicationIssuesFragment.newInstance(publication),
        tag = ExclusivePublicationIssuesFragment.TAG)
}
fun Context.openOnMarket(){

    try {
        // NEW_TASK is required when the receiver is not an Activity; starting an activity from
        // such a Context without it throws.
        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=org.dpvtech.com")
        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })

    } catch (e: Exception){
        // Reached when no installed app handles the market: scheme, which startActivity reports as
        // an exception.
        MaterialUtils.showErrorDialog(this,
            R.string.unexpected_error,
            "No se pudo abrir google play")
    }
}
