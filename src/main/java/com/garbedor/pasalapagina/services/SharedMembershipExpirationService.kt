/*
 * Background intent service that checks a shared membership again against the server. It calls
 * checkQRCode with the stored user's private key. An ERROR status stops the shared membership, and
 * any other status restarts it with the returned Membership. In both cases the user is then logged
 * in again through the injected LOGIN factory. A failure anywhere in the chain stops the
 * membership, blocks the registered freemium user and releases the wakeful intent. Without a
 * shared membership, the intent is released at once.
 */
package com.garbedor.pasalapagina.services

import android.content.Intent
import android.util.Log
import androidx.legacy.content.WakefulBroadcastReceiver
import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.receivers.SharedMembershipExpirationReceiver
import com.garbedor.pasalapagina.rest.QRRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.extensions.blockRegisteredFreemiumUser
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.startSharedMembership
import com.garbedor.pasalapagina.utils.extensions.stopSharedMembership
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.PLPQRSharedMembership
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.android.KodeinIntentService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SharedMembershipExpirationService : KodeinIntentService("SharedMembershipExpirationService") {

    /**
     * Kodein factory keyed by a User argument, an Observable<User> result and the LOGIN tag, and
     * resolved lazily on first use.
     */
    private val loginObservable: (User) -> Observable<User> by injector.Factory(
        UserTypeReference(),
        ObservableUserTypeReference(),
        PLPRestAccountActions.LOGIN
    )

    override fun onHandleIntent(intent: Intent?) {
        if (baseContext.isSharedMembership()) {
            val userInfo = baseContext.getUserInfo()
            // A new service proxy is created from RestClient.client each time an intent is
            // handled.
            RestClient.client.create(QRRestServices::class.java)
                .checkQRCode(userInfo.privateKey!!)
                .doOnNext {
                    if (it.status == PLPResponseStatus.ERROR) {
                        Log.d(SharedMembershipExpirationReceiver.TAG, "SHARED MEMBERSHIP EXPIRED")
                        baseContext.stopSharedMembership()
                    } else {
                        // Any status other than ERROR takes data to be a PLPQRSharedMembership.
                        // Any other data type throws a ClassCastException inside doOnNext, which
                        // RxJava sends to the error handler below.
                        val membership: Membership = (it.data as PLPQRSharedMembership).membership
                        Log.d(SharedMembershipExpirationReceiver.TAG, "SHARED MEMBERSHIP TOTAL TIME=" + membership.totalTime)
                        baseContext.startSharedMembership(membership)
                    }
                }
                .flatMap { loginObservable(userInfo).subscribeOn(Schedulers.io()) }
                .subscribe({
                }, {
                    // Failures from checkQRCode, from the doOnNext block or from the re-login all
                    // end up here.
                    it.printStackTrace()
                    baseContext.stopSharedMembership()
                    baseContext.blockRegisteredFreemiumUser()
                    WakefulBroadcastReceiver.completeWakefulIntent(intent)
                })
        } else {
            WakefulBroadcastReceiver.completeWakefulIntent(intent)
        }
    }

    companion object {
        private val TAG = SharedMembershipExpirationService::class.java.simpleName

        fun getTAG(): String = TAG
    }
}
