/*
 * Hosts a PublicationsFragment child for one PLPPublicationTypes value and wires it to app-wide
 * concerns: a Firebase version check, connection events from the event bus and REST publication
 * loading. onCreate reads the type and the user and creates the child. onCreateView places the
 * child in the container and binds the controller, the type and the loaded flag. onViewCreated
 * starts the version check. Each resume creates the REST service and registers for events, and
 * each pause undoes the listener and bus registration and cancels pending loads. The
 * publicationsLoaded flag survives recreation through the saved instance state.
 */
package com.garbedor.pasalapagina.components.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.BuildConfig
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController
import com.garbedor.pasalapagina.controllers.canShow
import com.garbedor.pasalapagina.controllers.checkForApplicationVersion
import com.garbedor.pasalapagina.controllers.handleOnConnectionMessage
import com.garbedor.pasalapagina.controllers.handleOnResume
import com.garbedor.pasalapagina.controllers.loadPublications
import com.garbedor.pasalapagina.controllers.setupSearchMenu
import com.garbedor.pasalapagina.controllers.show
import com.garbedor.pasalapagina.controllers.startConnectionReceiver
import com.garbedor.pasalapagina.databinding.FragmentPublicationsHolderBinding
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

class PublicationsHolderFragment : Fragment(), LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    val updateDialog: UpdateDialog by with(this).instance()
    val controller: PublicationsHolderFragmentController by with(this).instance()


    lateinit var binding: FragmentPublicationsHolderBinding

    var invalidSession = false

    private var listener: OnFragmentInteractionListener? = null

    var publicationsError = false

    var publicationsFragment: PublicationsFragment? = null
    var publicationsLoaded = false


    /**
     * Runs on each snapshot of the version node. It acts only while attached to a context and only
     * when the stored versionName differs from BuildConfig.VERSION_NAME. The match is plain string
     * inequality, so the app at "1.9" with the server at "2.0" triggers it, and a lower server
     * value does too. Equal names do nothing.
     */
    val valueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val appVersionCheck = dataSnapshot.getValue(AppVersionCheck::class.java)

            context?.let { context ->

                appVersionCheck?.let { versionCheck ->
                    if (versionCheck.versionName != BuildConfig.VERSION_NAME) {

                        // The hold-over days are saved before any dialog decision, so they are
                        // recorded even when the dialog cannot be shown.
                        UserPreferences(context).put("applicationUpdateHoldOverDays", versionCheck.holdOverDays)

                        if (updateDialog.canShow()) {
                            // Dismisses an already added dialog first so show() does not add the
                            // same fragment twice.
                            if (updateDialog.isAdded) {
                                updateDialog.dismiss()
                            }
                            // Non-cancelable, so the user cannot dismiss the update prompt with
                            // back or an outside tap.
                            updateDialog.isCancelable = false
                            updateDialog.show(activity, versionCheck.message)
                        }
                    }
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            Log.d(PublicationsTabsFragment.TAG, "onCancelled1->error=${databaseError.toException().message}")
        }
    }
    /**
     * Holds the subscriptions of publication loads. It is cleared on pause rather than disposed,
     * so it can be reused.
     */
    var publicationsLoadDisposable = CompositeDisposable()
    lateinit var publicationsRestServices: PublicationsRestServices
    lateinit var type: PLPPublicationTypes

    lateinit var user: User

    /**
     * This is lateinit and is read in onPause, so it must be assigned earlier in the lifecycle or
     * the first pause throws.
     */
    lateinit var versionRef: DatabaseReference

    companion object {
        private const val PUBLICATIONS_TYPE_ARG = "publications_type_arg"
        private const val PUBLICATIONS_LOADED_EXTRA = "publications_loaded"

        val TAG = PublicationsHolderFragment::class.java.name

        @JvmStatic
        fun newInstance(type: PLPPublicationTypes) =
            PublicationsHolderFragment().apply {
                arguments = Bundle().apply {
                    // The enum is stored by name and turned back into the enum with valueOf in
                    // onCreate.
                    putString(PUBLICATIONS_TYPE_ARG, type.name)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument falls back to "NORMAL", and a name that is not an enum constant makes
        // valueOf throw. Without arguments at all, type stays uninitialized and onCreateView
        // throws when it reads it, so instances must come from newInstance.
        arguments?.let { args ->
            val typeName = args.getString(PUBLICATIONS_TYPE_ARG, "NORMAL")
            type = PLPPublicationTypes.valueOf(typeName)
        }

        // The cast requires stored user info. A null context or a null result makes the cast
        // throw.
        user = context?.getUserInfo() as User

        // The child's retry runs the controller's loadPublications on this holder.
        publicationsFragment = PublicationsFragment.newInstance {
            loadPublications()
        }
        // Needed so onCreateOptionsMenu is called and the search menu gets set up.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        setupSearchMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publications_holder, container, false)

        // Restores the flag before it is pushed into the binding below, so a recreated view keeps
        // the loaded state.
        savedInstanceState?.let {
            publicationsLoaded = it.getBoolean(PUBLICATIONS_LOADED_EXTRA, false)
        }

        // Runs on every view creation. It relies on onCreate having already created the child,
        // which makes the non-null assertion hold.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, publicationsFragment!!)
            .commit()

        binding.controller = controller
        binding.publicationsLoaded = publicationsLoaded
        binding.type = type

        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // Assigned before handleOnResume, so the lateinit service is set by the time the resume
        // handling runs.
        publicationsRestServices = RestClient.client.create(PublicationsRestServices::class.java)
        registerToEventBus()
        handleOnResume()
    }

    override fun onPause() {
        // Stops version snapshots while paused, which keeps the dialog from being shown to a
        // fragment that is not in the foreground.
        versionRef.removeEventListener(valueEventListener)
        unregisterToEventBus()
        // Cancels in-flight publication loads so their results are not delivered while paused; the
        // container stays usable for the loads of the next resume.
        publicationsLoadDisposable.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkForApplicationVersion()
    }

    override fun onStart() {
        super.onStart()
        startConnectionReceiver()
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag that onCreateView reads back when the fragment is recreated.
        outState.putBoolean(PUBLICATIONS_LOADED_EXTRA, publicationsLoaded)
    }

    /*
    * Event bus listener
    * */
    @Subscribe
    fun onConnectionMessage(connectionMessage: ConnectionMessage) {
        // Receives events only between onResume and onPause, while this fragment is registered on
        // the bus.
        handleOnConnectionMessage(connectionMessage)
    }
}
