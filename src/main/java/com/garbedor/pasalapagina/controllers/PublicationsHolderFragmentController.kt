package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.utils.extensions.openOldPublication

class PublicationsHolderFragmentController(private val fragment: PublicationsHolderFragment) {

    fun onLoadOldPublications() {
        // Does nothing when the fragment has no context.
        fragment.context?.openOldPublication()
    }
}
