/*
 * Loads either current or discontinued publications into the holder screen and keeps them in step
 * with connectivity and resume events. It also installs the search menu and a Firebase listener on
 * the version node. The publicationsLoaded flag makes repeated load calls do nothing after one
 * success, and a disconnect clears the flag together with publicationsLoadDisposable so that the
 * next connection loads again. A session-expired failure sets invalidSession, and from then on
 * ordinary error dialogs are no longer shown.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.utils.extensions.openOldPublication
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.SearchView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment
import com.garbedor.pasalapagina.enums.ConnectionStatus
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.CurrentPublications
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PublicationsHolderFragmentController(private val fragment: PublicationsHolderFragment) {

    fun onLoadOldPublications() {
        fragment.context?.openOldPublication()
    }
}

fun PublicationsHolderFragment.startConnectionReceiver() {
    NetworkUtils.registerConnectionReceiver(this, true, R.string.blocking_connection_issue_dialog_title, R.string.non_blocking_connection_issue_dialog_content)
}

fun PublicationsHolderFragment.handleOnConnectionMessage(connectionMessage: ConnectionMessage) {
    when (connectionMessage.connectionStatus) {
        ConnectionStatus.CONNECTED -> {
            // Every connect event calls for a load. A load that has already succeeded is filtered
            // out inside loadPublications.
            loadPublications()
        }
        ConnectionStatus.MOBILE_CONNECTED -> {
            // On mobile, the load happens only when the message reports that mobile data is in
            // use.
            if (connectionMessage.usingMobileData) {
                loadPublications()
            }
        }
        ConnectionStatus.DISCONNECTED -> {
            // Clearing cancels any load in flight, and resetting publicationsLoaded lets the next
            // connection request the publications again.
            publicationsLoadDisposable.clear()
            publicationsFragment?.showNoConnection(true)
            publicationsFragment?.unloadPublications()
            publicationsLoaded = false
        }
        // Losing mobile data on its own changes nothing on screen.
        ConnectionStatus.MOBILE_DISCONNECTED -> {

        }
    }
}

fun PublicationsHolderFragment.handleOnResume() {
    // On resume, a missing context is treated the same as having no connection.
    if (context != null && NetworkUtils.isConnectionAvailable(context!!)) {
        loadPublications()
    } else {
        publicationsFragment?.showNoConnection(true)
        publicationsFragment?.unloadPublications()
    }
}

fun PublicationsHolderFragment.loadPublications() {
    activity?.let { currentActivity ->
        val userInfo = currentActivity.getUserInfo()
        // Only requests the publications while they have not been loaded yet
        publicationsLoadDisposable.add(Observable.just(publicationsLoaded)
                .filter { !it }
                .switchMap {
                    // Any type other than OLD, including CURRENT, requests the current
                    // publications.
                    when (type) {
                        PLPPublicationTypes.CURRENT -> publicationsRestServices.currentPublications(userInfo.privateKey ?: "").toObservable()
                        PLPPublicationTypes.OLD -> publicationsRestServices.discontinuedPublications(userInfo.privateKey ?: "").toObservable()
                        else -> publicationsRestServices.currentPublications(userInfo.privateKey ?: "").toObservable()
                    }

                }
                .doOnNext { checkPublicationsResponse(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The spinner appears only for a real first load.
                    if (!publicationsLoaded) {
                        publicationsFragment?.showProgress(true)
                    }
                    // Each new attempt starts with the error state cleared.
                    publicationsError = false
                }
                .subscribe({
                    publicationsFragment?.loadPublications(it.publications!!, it.cutoffDate)
                    // The field drives the load filter and the binding copy drives the layout, so
                    // both must be set.
                    publicationsLoaded = true
                    binding.publicationsLoaded = true
                    publicationsFragment?.showProgress(false)
                }, {
                    it.printStackTrace()
                    val isNotConnection = it is UnknownHostException || it is SocketTimeoutException
                    // The expired-session case matches only an IllegalStateException carrying
                    // exactly this message, such as the one checkPublicationsResponse throws from
                    // an ERROR response. It shows the session dialog in place of the retry state.
                    if (it is IllegalStateException && it.message == "La sesión del usuario ha expirado") {
                        invalidSession = true
                        MaterialUtils.showSessionExpiredDialog(currentActivity)
                    } else {
                        // After the session has expired, or while the activity is finishing, no
                        // error dialog is shown, but the retry state still appears.
                        if (!invalidSession && activity != null && !currentActivity.isFinishing) {
                            MaterialUtils.showErrorDialog(currentActivity, R.string.unexpected_error, it.message)
                        }
                        publicationsError = true
                        publicationsFragment?.showProgress(false)
                        publicationsFragment?.showRetry(true)
                    }
                }))
    }
}

// Turns an error status in the response into an error of the stream
private fun checkPublicationsResponse(fragment: PublicationsHolderFragment, publications: CurrentPublications) {
    // The response's own message becomes the exception message, so the subscriber's error handler
    // can recognise it.
    if (publications.status == PLPResponseStatusOld.ERROR) {
        throw IllegalStateException(publications.message)
    }
}

fun PublicationsHolderFragment.checkForApplicationVersion() {
    // addValueEventListener delivers the node's current value once and then every later change to
    // valueEventListener, until the listener is removed.
    versionRef = FirebaseDatabase.getInstance().getReference("version")
    versionRef.addValueEventListener(valueEventListener)
}

/**
 * A submitted search term opens its results in place of this list; Back returns to it.
 */
fun PublicationsHolderFragment.setupSearchMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_publications, menu)
    // The cast assumes action_search has a SearchView as its action view and throws otherwise.
    val searchView = menu.findItem(R.id.action_search).actionView as SearchView
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            (activity as? PublicationsActivity)?.addFragment(PublicationsSearchResultsFragment.newInstance(query),
                PublicationsSearchResultsFragment.TAG, true)
            // Returning true marks the submit as handled, so SearchView does not run its default
            // submit behaviour.
            return true
        }

        // Text changes are left to SearchView, so no search runs until a query is submitted.
        override fun onQueryTextChange(newText: String): Boolean = false
    })
}
