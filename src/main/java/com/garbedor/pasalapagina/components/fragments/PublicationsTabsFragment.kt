/*
 * Hosts two child fragments, one for publications and one for exclusive journals, and opens the
 * tab named in its arguments. Each child is built with a callback that runs the matching load
 * helper on this fragment. onCreate builds the children and reads the user, and onViewCreated sets
 * up the tabs and starts the version check. onResume and onPause register and release the event
 * bus, the version listener and pending loads as a pair. Two loaded flags survive recreation
 * through the saved state, and a database listener shows a non-cancelable update dialog when the
 * published version differs.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.garbedor.pasalapagina.BuildConfig
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.views.RateDialog
import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.controllers.canShow
import com.garbedor.pasalapagina.controllers.checkForApplicationRating
import com.garbedor.pasalapagina.controllers.checkForApplicationVersion
import com.garbedor.pasalapagina.controllers.handleOnConnectionMessage
import com.garbedor.pasalapagina.controllers.handleOnResume
import com.garbedor.pasalapagina.controllers.loadExclusivePublications
import com.garbedor.pasalapagina.controllers.loadPublications
import com.garbedor.pasalapagina.controllers.moveToTab
import com.garbedor.pasalapagina.controllers.setupTabs
import com.garbedor.pasalapagina.controllers.show
import com.garbedor.pasalapagina.controllers.startConnectionReceiver
import com.garbedor.pasalapagina.controllers.SectionsPagerAdapter
import com.garbedor.pasalapagina.databinding.FragmentPublicationsTabsBinding
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.AppVersionCheck
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.Subscribe

class PublicationsTabsFragment : Fragment(), LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    lateinit var binding: FragmentPublicationsTabsBinding
    lateinit var sectionsPagerAdapter: SectionsPagerAdapter
    lateinit var versionRef: DatabaseReference

    /**
     * Both dialogs are injected lazily through Kodein and cached by the delegate, so the same
     * object is reused each time it is shown.
     */
    val rateDialog: RateDialog by with(this).instance()
    val updateDialog: UpdateDialog by with(this).instance()

    lateinit var user: User
    /**
     * Stays null when no arguments were given, and moveToTab then receives null.
     */
    var type: PLPPublicationTypes? = null
    var publicationsError = false
    var exclusiveJournalsError = false

    var publicationsFragment: PublicationsFragment? = null
    var exclusiveJournalsFragment: ExclusiveJournalsFragment? = null
    val publicationsRestServices: PublicationsRestServices = RestClient.client.create(PublicationsRestServices::class.java)

    var publicationsLoadDisposable = CompositeDisposable()

    var invalidSession = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to NORMAL, while a stored name matching no
            // PLPPublicationTypes constant makes valueOf throw IllegalArgumentException. For
            // example, newInstance(NORMAL) stores "NORMAL", and this line reads it back as the
            // same constant.
            val type = it.getString(CURRENT_TAB, "NORMAL")
            this.type = PLPPublicationTypes.valueOf(type)
        }

        // Needs an attached context and stored user info, because the cast to non-null User throws
        // when the safe call yields null.
        user = context?.getUserInfo() as User
        // Each child gets a lambda bound to this fragment that runs the matching load helper here.
        publicationsFragment = PublicationsFragment.newInstance { this.loadPublications() }
        exclusiveJournalsFragment = ExclusiveJournalsFragment.newInstance { this.loadExclusivePublications() }
        // once per fragment: its rate dialog is one instance, still added when the view is made again
        this.checkForApplicationRating()
    }

    internal var publicationsLoaded = false
    internal var exclusivePublicationsLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publications_tabs, container, false)

        // Only restored when the fragment is recreated; on a first creation both flags keep their
        // false defaults.
        savedInstanceState?.let {
            publicationsLoaded = it.getBoolean(PUBLICATIONS_LOADED_EXTRA, false)
            exclusivePublicationsLoaded = it.getBoolean(EXCLUSIVE_PUBLICATIONS_LOADED_EXTRA, false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Registering here and unregistering in onPause means onConnectionMessage is only
        // delivered while the fragment is resumed.
        this.registerToEventBus()
        this.handleOnResume()
    }

    override fun onPause() {
        // versionRef is lateinit, so it must be assigned before the first pause, or this access
        // throws UninitializedPropertyAccessException.
        versionRef.removeEventListener(valueEventListener)
        this.unregisterToEventBus()

        // clear disposes pending subscriptions but keeps the container usable, so loads added
        // after the next resume still work; dispose would reject them.
        publicationsLoadDisposable.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupTabs()
        this.moveToTab(type)
        this.checkForApplicationVersion()
    }

    override fun onStart() {
        super.onStart()
        this.startConnectionReceiver()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PUBLICATIONS_LOADED_EXTRA, publicationsLoaded)
        outState.putBoolean(EXCLUSIVE_PUBLICATIONS_LOADED_EXTRA, exclusivePublicationsLoaded)
    }

    // Shows the update dialog when the published version differs from this build
    val valueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val newVersion = dataSnapshot.getValue(AppVersionCheck::class.java)
            context?.run {
                // The check is plain inequality, so any differing published name, older or newer,
                // triggers the dialog. A snapshot with no value maps to null and does nothing.
                if (newVersion != null && newVersion.versionName != BuildConfig.VERSION_NAME) {
                    val preferences = UserPreferences(this)
                    // The hold-over days are saved before the canShow check, so they are stored
                    // even when the dialog is not shown.
                    preferences.put("applicationUpdateHoldOverDays", newVersion.holdOverDays)
                    if (updateDialog.canShow()) {
                        // An already added instance is dismissed first, because showing the same
                        // dialog fragment while it is still added fails.
                        if (updateDialog.isAdded) {
                            updateDialog.dismiss()
                        }
                        // Not cancelable, so back presses and outside taps cannot close it.
                        updateDialog.isCancelable = false
                        updateDialog.show(activity, newVersion.message)
                    }
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Cancellation is only logged; no dialog or retry follows.
            Log.d(TAG, "onCancelled->error=" + error.toException().message)
        }
    }

    @Subscribe
    fun onConnectionMessage(connectionMessage: ConnectionMessage) {
        this.handleOnConnectionMessage(connectionMessage)
    }

    companion object {
        val TAG = PublicationsTabsFragment::class.java.name
        private const val CURRENT_TAB = "currentTab"
        private const val PUBLICATIONS_LOADED_EXTRA = "publications_loaded_extra"
        private const val EXCLUSIVE_PUBLICATIONS_LOADED_EXTRA = "exclusive_publications_loaded_extra"

        fun newInstance(type: PLPPublicationTypes) = PublicationsTabsFragment().apply {
            arguments = Bundle().apply {
                putString(CURRENT_TAB, type.name)
            }
        }
    }
}
