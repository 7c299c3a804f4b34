/*
 * Receives the device-info tracking broadcast and hands it to DeviceInfoTrackingIntentService as a
 * wakeful start, so a wake lock covers the handoff until completeWakefulIntent is called with the
 * service intent.
 */
package com.garbedor.pasalapagina.receivers

import android.content.Context
import android.content.Intent

import androidx.legacy.content.WakefulBroadcastReceiver

import com.garbedor.pasalapagina.services.DeviceInfoTrackingIntentService

class DeviceInfoTrackingReceiver : WakefulBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Broadcasts with any other action, or with no action, are ignored.
        if (action != null && action == DEVICE_INFO_TRACKING_ACTION) {
            val serviceIntent = Intent(context, DeviceInfoTrackingIntentService::class.java)
            startWakefulService(context, serviceIntent)
        }
    }

    companion object {
        const val DEVICE_INFO_TRACKING_ACTION = "device_info_tracking_action"
    }
}
