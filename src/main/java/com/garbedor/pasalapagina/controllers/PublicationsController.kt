package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationsFragment
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublication

class PublicationsController(private val fragment: PublicationsFragment) : BasePublicationsController() {

    override fun onPublicationsClick(publication: PLPPublication) {
        // Tapping a publication always opens its first issue.
        fragment.context?.openPublicationIssueDetails(publication, publication.firstIssue)
    }

    fun onButtonComingPublicationsClick() {
        // Both buttons do nothing while the fragment is detached, because user info is read
        // through the activity.
        fragment.activity?.let {
            val userInfo = it.getUserInfo()
            // The dialog gets the current user info so it can act for that user.
            PLPPublicationsUtils.showNextPublicationsDialog(it, userInfo)
        }
    }

    fun onButtonChooseNextPublicationsClick() {
        fragment.activity?.let {
            val userInfo = it.getUserInfo()
            PLPPublicationsUtils.showChooseNextPublicationsWebView(it, userInfo)
        }
    }
}
