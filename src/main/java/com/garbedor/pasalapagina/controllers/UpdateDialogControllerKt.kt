@file:JvmName("UpdateDialogControllerKt")

package com.garbedor.pasalapagina.controllers

import android.app.Activity
import com.garbedor.pasalapagina.components.views.UpdateDialog
import org.joda.time.DateTime
import org.joda.time.Days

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
