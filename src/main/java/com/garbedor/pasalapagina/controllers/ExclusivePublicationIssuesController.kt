/*
 * Fills the exclusive issues screen with a title and an issue list, and opens an issue's details
 * when one is tapped; the adapter gets the controller, so taps come back to
 * onPublicationIssueClick.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.adapters.ExclusivePublicationIssueAdapter
import com.garbedor.pasalapagina.components.fragments.ExclusivePublicationIssuesFragment
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublicationIssue

class ExclusivePublicationIssuesController(val fragment: ExclusivePublicationIssuesFragment) {

    fun onPublicationIssueClick(issue: PLPPublicationIssue) {
        // Skipped when the fragment has no context.
        fragment.context?.let {
            it.openPublicationIssueDetails(fragment.publication, issue)
        }
    }

}

fun ExclusivePublicationIssuesFragment.setup() {
    val adapter = ExclusivePublicationIssueAdapter(publication.issues, controller)

    // The title is formatted with the publication's name.
    binding.exclusivePublicationIssuesTitle.text = getString(R.string.exclusive_publication_issues_title, publication.name)
    binding.exclusivePublicationIssuesList.adapter = adapter

}
