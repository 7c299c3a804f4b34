/*
 * Handles the publications screen. Tapping a publication opens its first issue's details, and two
 * buttons pass the current user info to PLPPublicationsUtils to show upcoming publications or to
 * choose the next ones in a web view. setup binds the controller into the options section and
 * shows that section only to bargain members, filling in the cutoff date when one is known.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationsFragment
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.openPublicationIssueDetails
import com.garbedor.pasalapagina.vos.PLPPublication
import android.view.View
import com.garbedor.pasalapagina.R

class PublicationsController(private val fragment: PublicationsFragment) : BasePublicationsController() {

    override fun onPublicationsClick(publication: PLPPublication) {
        fragment.context?.openPublicationIssueDetails(publication, publication.firstIssue)
    }

    fun onButtonComingPublicationsClick() {
        // A fragment with no activity ignores the click.
        fragment.activity?.let {
            val userInfo = it.getUserInfo()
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

fun PublicationsFragment.setup() {
    // The cast throws ClassCastException if the fragment's controller is of another type.
    binding.tigoOptions?.controller = controller as PublicationsController
    context?.run {
        val userInfo = getUserInfo()
        if (userInfo.membership.bargain) {
            enableTigoOptions(true)
            binding.tigoOptions?.textCutoffDate?.let { textView ->
                if (cutoffDate != null && isAdded) {
                    textView.text = this@setup.resources.getString(R.string.cut_off_date_format, cutoffDate?.toString(dateFormatter))
                }
            }
        } else {
            enableTigoOptions(false)
        }
    }
}

fun PublicationsFragment.enableTigoOptions(enable: Boolean) {
    binding.tigoOptions?.tigoOptionsLayout?.visibility = if (enable) View.VISIBLE else View.GONE
}
