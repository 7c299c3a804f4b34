package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.utils.extensions.openOnMarket
import org.joda.time.DateTime

/**
 * Every button records the current time as the postpone moment before dismissing.
 */
class UpdateDialogController(private val dialog: UpdateDialog) {

    fun onCloseClick() {
        dialog.userPreferences.put("applicationUpdatePostponed", DateTime.now().millis)
        dialog.dismiss()
    }

    fun onRememberLaterClick() {
        dialog.userPreferences.put("applicationUpdatePostponed", DateTime.now().millis)
        dialog.dismiss()
    }

    fun onUpdateNowClick() {
        dialog.userPreferences.put("applicationUpdatePostponed", DateTime.now().millis)
        dialog.dismiss()
        // The store opens only after dismissing and saving the timestamp.
        dialog.activity.openOnMarket()
    }
}
