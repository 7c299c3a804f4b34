/*
 * Opens the issue list of an exclusive publication when it is tapped in the journals screen.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.ExclusiveJournalsFragment
import com.garbedor.pasalapagina.utils.extensions.openExclusivePublicationIssues
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.garbedor.pasalapagina.vos.PLPPublication

class ExclusivePublicationsController(private val fragment: ExclusiveJournalsFragment): BasePublicationsController() {

    override fun onPublicationsClick(publication: PLPPublication) {
        // Ignored without a context; the publication must be an ExclusivePublication, or the cast
        // throws.
        fragment.context?.let {
            // Opens the publication's issue list; an issue there opens its details.
            it.openExclusivePublicationIssues(publication as ExclusivePublication)
        }
    }

}
