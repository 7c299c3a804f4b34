/*
 * Decides where the app goes after the splash screen and records incoming push notification text.
 * setupSplash draws the background and registers a connection receiver; each ConnectionMessage
 * then goes to handleOnConnectionMessage, which either closes the activity or calls
 * continueWithApp. That function runs a short Rx chain around the "PLPFDP" lock, waits, and then
 * routes to the tutorial, a freemium login or the publications view. Every route except the
 * publications view also finishes the splash activity.
 */
package com.garbedor.pasalapagina.controllers

import android.content.Intent
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.SplashActivity
import com.garbedor.pasalapagina.database.models.PLPNotification
import com.garbedor.pasalapagina.enums.ConnectionStatus
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.isFirstOpen
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.isUserLogged
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.utils.extensions.makeFreemiumLogin
import com.garbedor.pasalapagina.utils.extensions.loadLargeImage
import com.garbedor.pasalapagina.utils.extensions.openPublicationsView
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.PLPFreemiumInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun SplashActivity.setupSplash() {
    binding.splashImageView.loadLargeImage(R.drawable.background)

    // Example: a download count of 2 gives true, so the non-blocking content text is chosen with
    // the same title; a count of 0 picks the blocking text.
    val isDownloadingPubs = PLPPublicationsUtils.getDownloadCount(this) > 0
    NetworkUtils.registerConnectionReceiver(
        this,
        isDownloadingPubs,
        R.string.blocking_connection_issue_dialog_title,
        if (isDownloadingPubs) R.string.non_blocking_connection_issue_dialog_content else R.string.blocking_connection_issue_dialog_content
    )
}

fun SplashActivity.handleOnConnectionMessage(connectionMessage: ConnectionMessage) {
    when (connectionMessage.connectionStatus) {
        ConnectionStatus.CONNECTED -> {
            // The tracking call runs on the io scheduler and nothing waits for it, so the app
            // carries on at once and a failure is only printed.
            trackingRestServices.connectionInfo()
                .subscribeOn(Schedulers.io()).subscribe({ }, { it.printStackTrace() })
            continueWithApp()
        }
        ConnectionStatus.DISCONNECTED -> continueWithApp()
        ConnectionStatus.MOBILE_CONNECTED -> continueWithApp()
        // On every other status the app continues, offline included; only this status closes the
        // splash.
        ConnectionStatus.MOBILE_DISCONNECTED -> finish()
    }
}

private fun SplashActivity.continueWithApp() {
    // Unregisters from the event bus before routing starts.
    unregisterToEventBus()

    // While the lock is active, freemium info is saved and the lock released; then routing waits 2 seconds
    val timer = Observable.just(PLPUtils.checkLock(this, "PLPFDP"))
        .switchMap {
            // The Boolean from checkLock chooses the branch; when it is false, true flows on and
            // the lock is never touched.
            if (it) {
                PLPUtils.startLock(this, "PLPFDP")
                PLPUtils.saveFreemiumInfo(this)
            } else {
                Observable.just(true)
            }
        }
        .switchMap {
            // The lock is released only when the previous step emitted a PLPFreemiumInfo; any
            // other value passes on as true.
            if (it is PLPFreemiumInfo) {
                Observable.just(PLPUtils.releaseLock(this, "PLPFDP"))
            } else {
                Observable.just(true)
            }
        }
        .delay(2, TimeUnit.SECONDS).defaultIfEmpty(true)


    timer.subscribe({
        // Routing needs none of shared membership, login or freemium registration to reach the
        // anonymous path; any one of them opens the publications view.
        if (!isSharedMembership() && !isUserLogged() && !isUserRegisteredFreemium()) {
            if (isFirstOpen()) {
                openAppTutorial()
            } else {
                // Unfinished downloads are cleared before the freemium login starts.
                PLPPublicationsUtils.removeAllUnfinishedDownloadingPublications(this)
                makeFreemiumLogin()
                finish()
            }
        } else {
            PLPPublicationsUtils.clearAndFixPublications(this)
            openPublicationsView(getUserInfo())
        }
    }, {
        it.printStackTrace()
    })
}

private fun SplashActivity.openAppTutorial() {
    val tutorialIntent = Intent(this, AppTutorial::class.java)
    // Finishing straight after the start keeps the splash out of the back stack.
    tutorialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(tutorialIntent)
    finish()
}

fun SplashActivity.handleNotifications(intent: Intent) {
    val notification = intent.getStringExtra("body")
    // Only an intent with a "body" extra is saved; a missing "title" falls back to the app name.
    if (notification != null) {
        var title = intent.getStringExtra("title")
        PLPNotification().apply {
            notificationMessage = notification
            notificationTitle = if (title != null) title else getString(R.string.app_name)
        }.save()
    }
}
