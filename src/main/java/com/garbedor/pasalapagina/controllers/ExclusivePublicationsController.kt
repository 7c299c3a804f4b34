package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.ExclusiveJournalsFragment
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublication

class ExclusivePublicationsController(private val fragment: ExclusiveJournalsFragment): BasePublicationsController() {

    override fun onPublicationsClick(publication: PLPPublication) {
        fragment.context?.let {
            // Skips the issue list and opens the publication's first issue directly.
            it.openPublicationIssueDetails(publication, publication.firstIssue)
        }
    }

}
