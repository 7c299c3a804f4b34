package com.garbedor.pasalapagina.controllers

import android.view.View
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.PublicationsFragment
import com.garbedor.pasalapagina.utils.extensions.getUserInfo

fun PublicationsFragment.setup() {
    binding.tigoOptions?.controller = controller as PublicationsController
    context?.run {
        val userInfo = getUserInfo()
        // The options are shown only for bargain memberships and hidden for everyone else.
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
