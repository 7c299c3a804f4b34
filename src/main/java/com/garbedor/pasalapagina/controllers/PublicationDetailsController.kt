package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.utils.extensions.openPublicationHistory
import com.garbedor.pasalapagina.vos.Publication

/**
 * Controller dedicado para el Fragment que muestra los detalles de una publicación.
 */
class PublicationDetailsController (private val publicationDetails: PublicationDetails) {

    fun onDownloadButtonClick () {
        // forOpen decides whether the button starts a download or opens the already downloaded
        // file.
        if (!publicationDetails.forOpen) publicationDetails.startDownload()
        else publicationDetails.openDownloadedFile()
    }

    fun onDescriptionButtonClick () {
        publicationDetails.showPublicationDescriptionDialog()
    }

    fun onHistoryButtonClick () {
        with(publicationDetails) {
            // Does nothing when detached; a publication that is not a Publication makes the cast
            // throw.
            activity?.openPublicationHistory(this.publication as Publication)
        }
    }
}
