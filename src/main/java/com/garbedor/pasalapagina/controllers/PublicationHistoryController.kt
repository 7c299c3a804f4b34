/*
 * Lets the user browse one publication's issues a year at a time. The controller answers the year
 * button with a year picker and answers issue taps by opening that issue's details. setup chooses
 * the starting year, and setupPublicationHistoryAdapter fetches that year's history off the main
 * thread, then shows either the issue list or the empty view. The chosen year is kept in both
 * binding.year and fragment.selectedYear, and historySubscription holds the one request that is
 * allowed to be in flight.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.PublicationHistoryFragment
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import android.view.View
import com.garbedor.pasalapagina.components.adapters.PublicationHistoryAdapter
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PublicationHistoryController(val fragment: PublicationHistoryFragment) {

    fun onPublicationYearButtonClick() {
        // When binding.year is null, the button does nothing, because the picker needs a starting
        // year. This happens when nothing was selected and the publication has no issues.
        fragment.binding.year?.let {
            MaterialUtils.showYearSelectDialog(fragment.activity!!, it, R.string.publication_history_select_year_dialog_title, R.string.publication_history_select_year_dialog_content) { year ->
                fragment.binding.year = year
                // Keeping the pick in selectedYear makes a later setup reuse it instead of falling
                // back to the first issue's year.
                fragment.selectedYear = year
                fragment.setupPublicationHistoryAdapter(year)
            }
        }
    }

    fun onPublicationIssueClick(issue: PLPPublicationIssue) {
        fragment.context?.openPublicationIssueDetails(fragment.publication, issue)
    }
}

fun PublicationHistoryFragment.setup() {
    // An earlier pick wins. Otherwise, if the first issue is dated 2015, the view opens on 2015.
    // With no issues, the year stays null and no request is made.
    binding.year = selectedYear ?: if (publication.issues.size > 0) publication.firstIssue.date.year else null
    binding.year?.let { year ->
        setupPublicationHistoryAdapter(year)
    }
}

fun PublicationHistoryFragment.setupPublicationHistoryAdapter(year: Int) {
    val binding = this.binding
    val context = this.context
    val publication = binding.publication
    val controller = binding.controller
    // If any of these is missing, nothing is requested, and any earlier request keeps running.
    if (context != null && publication != null && controller != null) {
        val userInfo = context.getUserInfo()
        // A new year's request replaces the pending one, so an earlier year cannot answer last.
        historySubscription?.dispose()
        // A user without a private key is sent an empty string as the key.
        historySubscription = publicationsRestServices.getPublicationHistory(publication.id, year, userInfo.privateKey.orEmpty())
                .doOnSubscribe {
                    activity?.runOnUiThread {
                        binding.publicationHistoryIssuesLayout.showProgress(true)
                    }
                }
                .doOnSuccess {
                    activity?.runOnUiThread {
                        binding.publicationHistoryIssuesLayout.showProgress(false)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val publications = it.publications
                    // A null list leaves the views exactly as they were before the request.
                    if (publications != null) {
                        // Only the first returned publication is looked at. The list appears only
                        // if it actually has issues in the requested year, and otherwise the empty
                        // view replaces it.
                        if (publications.isNotEmpty() && publications[0].hasPublicationsForYear(year)) {
                            binding.publicationHistoryEmpty.visibility = View.GONE
                            binding.publicationHistoryIssuesLayout.visibility = View.VISIBLE
                            val adapter = PublicationHistoryAdapter(publications[0], controller, year)
                            binding.publicationHistoryIssuesList.adapter = adapter
                        } else {
                            binding.publicationHistoryEmpty.visibility = View.VISIBLE
                            binding.publicationHistoryIssuesLayout.visibility = View.GONE
                        }
                    }
                }, {
                    // A failure ends the progress and is told in the error dialog.
                    it.printStackTrace()
                    binding.publicationHistoryIssuesLayout.showProgress(false)
                    activity?.let { currentActivity -> MaterialUtils.showErrorDialog(currentActivity, R.string.unexpected_error, it.message) }
                })
    }
}
