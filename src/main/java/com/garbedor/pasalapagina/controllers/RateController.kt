/*
 * Records the user's answer to the rating prompt in userPreferences and decides whether the prompt
 * may appear.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.views.RateDialog
import com.garbedor.pasalapagina.utils.extensions.openOnMarket
import org.joda.time.DateTime
import org.joda.time.Days

class RateController(private val dialog: RateDialog) {

    //region Handlers
    fun onCloseClick() {
        // Once applicationRated is true, canShow returns false from then on.
        dialog.userPreferences.put("applicationRated", true)
        dialog.dismiss()
    }

    fun onRememberLaterClick() {
        dialog.userPreferences.put("applicationRatePostponed", DateTime.now().millis)
        dialog.dismiss()
    }

    fun onRateNowClick() {
        dialog.userPreferences.put("applicationRated", true)
        dialog.activity.openOnMarket()
    }
    //endregion
}

/**
 * An unset postpone time defaults to now, which gives 0 days and so true. A postponement made 3
 * days ago gives 3 >= 0, which is also true.
 */
fun RateDialog.canShow() = if (userPreferences.getBoolean("applicationRated", false))
    false
else Days.daysBetween(DateTime(userPreferences.getLong("applicationRatePostponed", DateTime.now().millis)), DateTime.now()).days >= 0
