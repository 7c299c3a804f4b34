/*
 * Drives a publications screen with two tabs, one for normal publications and one for exclusive
 * journals. Connection events and resume both lead into loadPublications and
 * loadExclusivePublications. These fetch from the REST services on an IO thread and pass results
 * to the matching child fragment through loadPublicationsInTab. The loaded flags on the fragment
 * act as a shared cache: once set, later load calls make no request until a disconnect resets
 * them. Both loads are added to publicationsLoadDisposable, so clearing it cancels both requests
 * together.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.PublicationsTabsFragment
import com.garbedor.pasalapagina.enums.ConnectionStatus
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.garbedor.pasalapagina.vos.PLPCurrentPublications
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.Publication
import com.google.firebase.database.FirebaseDatabase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Tab order matters: publications come first and exclusive journals second, and moveToTab relies
 * on this when it selects index 0 or 1. Both child fragments must be set before this runs, since
 * the non-null assertions throw otherwise.
 */
fun PublicationsTabsFragment.setupTabs() {
    sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
    sectionsPagerAdapter.addFragment(
        resources.getString(R.string.publications_tab_title),
        publicationsFragment!!
    )
    sectionsPagerAdapter.addFragment(
        resources.getString(R.string.exclusive_journals_tab_title),
        exclusiveJournalsFragment!!
    )
    binding.containerViewPager?.adapter = sectionsPagerAdapter
    // Passing true makes the tab layout refresh its tabs when the adapter's content changes.
    binding.tabs.setupWithViewPager(binding.containerViewPager, true)
}

fun PublicationsTabsFragment.startConnectionReceiver() {
    NetworkUtils.registerConnectionReceiver(
        this,
        true,
        R.string.blocking_connection_issue_dialog_title,
        R.string.non_blocking_connection_issue_dialog_content
    )
}

/**
 * CONNECTED, and MOBILE_CONNECTED while mobile data is in use, both start both loads; the loaded
 * flags make repeated connection events skip tabs that already have data.
 */
fun PublicationsTabsFragment.handleOnConnectionMessage(connectionMessage: ConnectionMessage) {
    when (connectionMessage.connectionStatus) {
        ConnectionStatus.CONNECTED -> {
            loadPublications()
            loadExclusivePublications()
        }
        ConnectionStatus.DISCONNECTED -> {
            // Clearing cancels any in-flight fetch for both tabs, and resetting the flags below
            // lets the next connection reload both tabs.
            publicationsLoadDisposable.clear()
            publicationsFragment?.showNoConnection(true)
            publicationsFragment?.unloadPublications()
            exclusiveJournalsFragment?.showNoConnection(true)
            exclusiveJournalsFragment?.unloadPublications()
            publicationsLoaded = false
            exclusivePublicationsLoaded = false
        }
        ConnectionStatus.MOBILE_CONNECTED ->
            if (connectionMessage.usingMobileData) {
                loadPublications()
                loadExclusivePublications()
            }
        // Losing mobile data changes nothing on this screen.
        ConnectionStatus.MOBILE_DISCONNECTED -> {

        }
    }
}

/**
 * The offline branch clears the tab views and shows the no-connection state but leaves the loaded
 * flags as they are.
 */
fun PublicationsTabsFragment.handleOnResume() {
    if (context != null && NetworkUtils.isConnectionAvailable(context!!)) {
        loadPublications()
        loadExclusivePublications()
    } else {
        publicationsFragment?.showNoConnection(true)
        publicationsFragment?.unloadPublications()
        exclusiveJournalsFragment?.showNoConnection(true)
        exclusiveJournalsFragment?.unloadPublications()
    }
}

fun PublicationsTabsFragment.loadPublications() {
    activity?.let { currentActivity ->
        val userInfo = currentActivity.getUserInfo()
        // The flag's value is captured when this runs; if it is already true, filter drops it, so
        // no request is made and neither callback runs.
        publicationsLoadDisposable.add(Observable.just(publicationsLoaded)
            .filter { loaded -> !loaded }
            .flatMap {
                publicationsRestServices.currentPublications(userInfo.privateKey.orEmpty()).toObservable()
            }
            .doOnNext { response -> if (response.status == PLPResponseStatusOld.ERROR) throw IllegalStateException(response.message) }
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Runs on the subscribing thread before the request starts, and resets the error
                // flag so a new attempt starts clean.
                if (!publicationsLoaded) publicationsFragment?.showProgress(true)
                publicationsError = false
            }
            .subscribe({ publications ->
                loadPublicationsInTab(
                    publicationsTabsFragment=this,
                    currentPublications=publications,
                    publicationType=PLPPublicationTypes.NORMAL
                )
                publicationsLoaded = true
                publicationsFragment?.showProgress(false)
            }, { error ->
                error.printStackTrace()
                // A session-expired response is recognised by its exact message text. Setting
                // invalidSession stops both loads from showing further generic error dialogs.
                if (error is IllegalStateException && error.message == "La sesión del usuario ha expirado") {
                    invalidSession = true
                    MaterialUtils.showSessionExpiredDialog(currentActivity)
                } else {
                    // The generic dialog appears only while the session is valid and the activity
                    // is not finishing; the retry control is shown either way.
                    if (!invalidSession && activity != null && !currentActivity.isFinishing) {
                        MaterialUtils.showErrorDialog(currentActivity, R.string.unexpected_error, error.message)
                    }
                    publicationsError = true
                    publicationsFragment?.showProgress(false)
                    publicationsFragment?.showRetry(true)
                }
            }))
    }
}

/**
 * Same flow as loadPublications, using the exclusive tab's own loaded and error flags; the service
 * already returns an Observable, so no conversion is needed.
 */
fun PublicationsTabsFragment.loadExclusivePublications() {
    activity?.let { currentActivity ->
        publicationsLoadDisposable.add(Observable.just(exclusivePublicationsLoaded)
            .filter { loaded -> !loaded }
            .flatMap {
                publicationsRestServices.currentExclusivePublications(user.privateKey.orEmpty())
            }
            .doOnNext { response -> if (response.status == PLPResponseStatusOld.ERROR) throw IllegalStateException(response.message) }
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (!exclusivePublicationsLoaded) exclusiveJournalsFragment?.showProgress(true)
                exclusiveJournalsError = false
            }
            .subscribe({ journals ->
                loadPublicationsInTab(
                    publicationsTabsFragment=this,
                    currentPublications=journals,
                    publicationType=PLPPublicationTypes.EXCLUSIVE
                )
                exclusivePublicationsLoaded = true
                exclusiveJournalsFragment?.showProgress(false)
            }, { error ->
                error.printStackTrace()
                if (error is IllegalStateException && error.message == "La sesión del usuario ha expirado") {
                    invalidSession = true
                    MaterialUtils.showSessionExpiredDialog(currentActivity)
                } else {
                    if (!invalidSession && activity != null && !currentActivity.isFinishing) {
                        MaterialUtils.showErrorDialog(currentActivity, R.string.unexpected_error, error.message)
                    }
                    exclusiveJournalsError = true
                    exclusiveJournalsFragment?.showProgress(false)
                    exclusiveJournalsFragment?.showRetry(true)
                }
            }))
    }
}

/**
 * Sends a result to the tab for its type. The unchecked casts assume NORMAL results hold
 * Publication items and EXCLUSIVE results hold ExclusivePublication items. Only NORMAL passes the
 * cutoff date, and other types are ignored.
 */
@Suppress("UNCHECKED_CAST")
private fun <T: PLPPublication> loadPublicationsInTab(publicationsTabsFragment: PublicationsTabsFragment, currentPublications: PLPCurrentPublications<T>, publicationType: PLPPublicationTypes) {
    when(publicationType) {
        PLPPublicationTypes.NORMAL -> publicationsTabsFragment.publicationsFragment?.loadPublications(currentPublications.publications as List<Publication>, currentPublications.cutoffDate)
        PLPPublicationTypes.EXCLUSIVE -> publicationsTabsFragment.exclusiveJournalsFragment?.loadPublications(currentPublications.publications as List<ExclusivePublication>)
        else -> {}
    }
}

/**
 * The indices follow the order set in setupTabs; a null or any other type selects nothing.
 */
fun PublicationsTabsFragment.moveToTab(publicationType: PLPPublicationTypes?) {
    val tab = when(publicationType) {
        PLPPublicationTypes.NORMAL -> binding.tabs.getTabAt(0)
        PLPPublicationTypes.EXCLUSIVE -> binding.tabs.getTabAt(1)
        else -> null
    }
    tab?.select()
}

fun PublicationsTabsFragment.checkForApplicationRating() {
    if (rateDialog.canShow()) {
        // With cancel disabled, the user has to pick one of the dialog's options to leave it.
        rateDialog.isCancelable = false
        rateDialog.show(activity?.fragmentManager, "RATE_DIALOG")
    }
}

fun PublicationsTabsFragment.checkForApplicationVersion() {
    // addValueEventListener fires with the current value and then again on each change, until the
    // listener is removed.
    versionRef = FirebaseDatabase.getInstance().getReference("version")
    versionRef.addValueEventListener(valueEventListener)
}
