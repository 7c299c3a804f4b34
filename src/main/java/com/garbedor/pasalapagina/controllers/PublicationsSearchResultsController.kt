/*
 * Runs a publication search for PublicationsSearchResultsFragment and opens a tapped result in a
 * details screen. Setup turns on the options menu and starts a search with the fragment's current
 * term. The menu's SearchView sends typed queries to the fragment's queryListener. makeSearch
 * calls the REST service off the main thread and shows progress, results or errors on the main
 * thread. The fragment's lastSearch and invalidSession fields carry state between calls.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.PLPPublication
import android.app.SearchManager
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.SearchView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.enums.PLPRestPublicationActions
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.MaterialUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PublicationsSearchResultsController(
        val publicationsSearchResultsFragment: PublicationsSearchResultsFragment
) : BasePublicationsController() {
    /**
     * Opens the publication's details, starting at its first issue, for the current user, and adds
     * it to the back stack so Back returns to the results.
     */
    override fun onPublicationsClick(publication: PLPPublication) {
        // The cast throws if the fragment is detached (null activity) or its host is not a
        // PublicationsActivity.
        val activity = publicationsSearchResultsFragment.activity as PublicationsActivity
        val userInfo = activity.getUserInfo()
        activity.addFragment(
                PublicationDetails
                        .newInstance(
                                user = userInfo,
                                publication = publication,
                                publicationIssue = publication.firstIssue
                        ),
                PublicationDetails.Companion.TAG,
                backStack = true
        )
    }

}

/**
 * The menu must be enabled before the first search starts, so the search bar appears for that
 * search.
 */
fun PublicationsSearchResultsFragment.setup() {
    setHasOptionsMenu(true)
    this.makeSearch()
}

fun PublicationsSearchResultsFragment.setupOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    inflater?.inflate(R.menu.menu_search, menu)
    // menu must not be null here, and the inflated layout must contain action_search with a
    // SearchView action view.
    val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
    searchView.setOnQueryTextListener(queryListener)
    // Requires an attached fragment, since casting a null service to SearchManager throws.
    val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
    searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
}

/**
 * Searches the catalogue for searchBy and shows the results; the term whose results are already
 * shown is not searched again.
 */
fun PublicationsSearchResultsFragment.makeSearch(searchBy: String? = searchTerm) {
    // A detached fragment cannot show results or dialogs, so nothing is done.
    val currentActivity = activity ?: return
    // For example, searching the same term twice after results have loaded makes no second
    // request. If results never loaded, the same term is requested again.
    if (searchBy == null || (searchBy == lastSearch && arePublicationsLoaded())) return
    lastSearch = searchBy
    // A response with ERROR status becomes an IllegalStateException carrying the server's message,
    // so it reaches the error handler below.
    RestClient.client.create(PublicationsRestServices::class.java)
        .searchPublications(searchBy, currentActivity.getUserInfo().privateKey.orEmpty(), PLPRestPublicationActions.SEARCH.toString())
        .doOnNext { response -> if (response.status == PLPResponseStatusOld.ERROR) throw IllegalStateException(response.message) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            showRetry(false)
            showProgress(true)
        }
        .subscribe({ results ->
            loadPublications(results.publications.orEmpty())
            showProgress(false)
        }, { error ->
            error.printStackTrace()
            // Clearing the term lets a retry with the same term pass the duplicate check.
            lastSearch = null
            showProgress(false)
            // Only this exact server message counts as an expired session. It sets invalidSession,
            // so later failures show only the retry option and no error dialog.
            if (error is IllegalStateException && error.message == "La sesión del usuario ha expirado") {
                invalidSession = true
                MaterialUtils.showSessionExpiredDialog(currentActivity)
            } else {
                if (!invalidSession) MaterialUtils.showErrorDialog(currentActivity, R.string.unexpected_error, error.message.orEmpty())
                showRetry(true)
            }
        })
}
