package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.views.RateDialog
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Shown unless rated; an unset postpone time counts as now, so it shows.
 */
fun RateDialog.canShow() = if (userPreferences.getBoolean("applicationRated", false))
    false
else Days.daysBetween(DateTime(userPreferences.getLong("applicationRatePostponed", DateTime.now().millis)), DateTime.now()).days >= 0
