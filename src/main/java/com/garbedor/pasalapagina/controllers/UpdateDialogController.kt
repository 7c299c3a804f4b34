package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.utils.extensions.openOnMarket
import org.joda.time.DateTime
import android.app.Activity
import org.joda.time.Days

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

/**
 * With no stored postpone time, the count starts from the epoch, so the dialog shows whatever the
 * hold-over. Postponed 3 full days ago with a hold-over of 7 gives 3 >= 7, so it is hidden.
 */
fun UpdateDialog.canShow(): Boolean {
    val updatePostponed = DateTime(userPreferences.getLong("applicationUpdatePostponed", 0))
    val applicationUpdateHoldOverDays = userPreferences.getInt("applicationUpdateHoldOverDays", 0)

    return Days.daysBetween(updatePostponed, DateTime.now()).days >= applicationUpdateHoldOverDays
}

fun UpdateDialog.show(context: Activity?, message: String) {
    this.message = message
    // A null context passes a null fragment manager.
    show(context?.fragmentManager, "UPDATE_DIALOG")
}
