/*
 * Background intent service that runs only for a logged-in user. It builds a DeviceInfo from the
 * stored private key, the connection kind and the OS name. It then sends it through a Kodein
 * factory injected under PLPRestAccountActions.CHECK_CONNECTION. The send runs asynchronously on
 * the IO scheduler, and the wakeful intent is released straight after subscribing, without waiting
 * for the send to finish.
 */
package com.garbedor.pasalapagina.services

import android.content.Intent
import android.util.Log
import androidx.legacy.content.WakefulBroadcastReceiver
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.isUserLogged
import com.garbedor.pasalapagina.vos.DeviceInfo
import com.github.salomonbrys.kodein.android.KodeinIntentService
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DeviceInfoTrackingIntentService : KodeinIntentService("DeviceInfoTrackingIntentService") {

    /**
     * The factory is resolved lazily by argument type, return type and tag, and the two
     * TypeReference subclasses carry the generic types for that lookup.
     */
    private val sendDeviceInfoCompletable: (DeviceInfo) -> Completable by injector.Factory(
        DeviceInfoTypeReference(),
        CompletableTypeReference(),
        PLPRestAccountActions.CHECK_CONNECTION
    )

    override fun onHandleIntent(intent: Intent?) {
        if (baseContext.isUserLogged()) {
            // A missing key becomes an empty string, and the info is still sent.
            val privateKey = baseContext.getUserInfo().privateKey ?: ""
            // Anything that isMobileNetworkConnection does not report as mobile is labelled wifi.
            val connection = if (NetworkUtils.isMobileNetworkConnection(baseContext)) "mobile" else "wifi"
            val osName = PLPUtils.osName
            val msg = String.format(
                "DEVICE TRACKING INFO SENT with connection=%s, OS=%s",
                connection,
                osName
            )

            val deviceInfo = DeviceInfo(
                privateKey,
                connection,
                osName
            )
            sendDeviceInfoCompletable(deviceInfo)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
            WakefulBroadcastReceiver.completeWakefulIntent(intent!!)
            Log.d(TAG, msg)

        }
    }

    companion object {
        private val TAG = DeviceInfoTrackingIntentService::class.java.simpleName

        fun getTAG(): String = TAG
    }
}
