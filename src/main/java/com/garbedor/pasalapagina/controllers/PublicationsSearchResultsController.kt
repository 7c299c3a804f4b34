package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.PLPPublication

class PublicationsSearchResultsController(
        val publicationsSearchResultsFragment: PublicationsSearchResultsFragment
) : BasePublicationsController() {
    /**
     * Details open on the publication's first issue.
     */
    override fun onPublicationsClick(publication: PLPPublication) {
        // The cast throws if the fragment is detached (null activity) or its host is not a
        // PublicationsActivity.
        val activity = publicationsSearchResultsFragment.activity as PublicationsActivity
        val userInfo = activity.getUserInfo()
        // Adding to the back stack lets Back return to these search results instead of leaving the
        // screen.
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
