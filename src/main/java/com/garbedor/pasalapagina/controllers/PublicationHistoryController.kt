package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.PublicationHistoryFragment
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublicationIssue

class PublicationHistoryController(val fragment: PublicationHistoryFragment) {

    fun onPublicationYearButtonClick() {
        // Nothing happens until a year is set, which setup() only does when the publication has at
        // least one issue.
        fragment.binding.year?.let {
            MaterialUtils.showYearSelectDialog(fragment.activity!!, it, R.string.publication_history_select_year_dialog_title, R.string.publication_history_select_year_dialog_content) { year ->
                fragment.binding.year = year
                // Kept on the fragment so setup() restores this year instead of falling back to
                // the first issue's year.
                fragment.selectedYear = year
                fragment.setupPublicationHistoryAdapter(year)
            }
        }
    }

    fun onPublicationIssueClick(issue: PLPPublicationIssue) {
        fragment.context?.openPublicationIssueDetails(fragment.publication, issue)
    }
}
