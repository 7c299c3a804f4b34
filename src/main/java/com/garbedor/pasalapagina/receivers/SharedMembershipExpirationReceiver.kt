/*
 * Handles the shared-membership expiration broadcast by starting SharedMembershipExpirationService
 * under a wake lock, which stays held until completeWakefulIntent is called with the service
 * intent.
 */
package com.garbedor.pasalapagina.receivers

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.legacy.content.WakefulBroadcastReceiver

import com.garbedor.pasalapagina.services.SharedMembershipExpirationService

class SharedMembershipExpirationReceiver : WakefulBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action != null && action == EXPIRED_SHARED_MEMBERSHIP_ACTION) {
            Log.d(TAG, "SHARED MEMBERSHIP RECEIVER")
            val serviceIntent = Intent(context, SharedMembershipExpirationService::class.java)
            // Any exception from starting the service is only logged, so the broadcast finishes
            // normally and the service does not run for that broadcast.
            try {
                startWakefulService(context, serviceIntent)
            } catch (ex: Exception) {
                Log.e("DEBUG", "SharedMembershipExpirationReceiver->error=" + ex.message)
            }
        }
    }

    companion object {
        const val EXPIRED_SHARED_MEMBERSHIP_ACTION = "sharingMembershipAction"
        val TAG: String = SharedMembershipExpirationReceiver::class.java.simpleName
    }
}
