/*
 * Drives SplashActivity under Robolectric after startDevice has set up Wi-Fi, Firebase and the
 * stub backend, then checks where the start leads. The first test expects the splash to launch
 * AppTutorial. The second switches to mobile data and waits for the additional-charges dialog,
 * then drops the network and expects the splash to finish.
 */
package com.garbedor.pasalapagina

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartReachesTheTutorial() {
        startDevice()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // nextStartedActivity gives null if nothing starts within its 5 s, so the class name
        // compared is then null and the assertion fails.
        assertEquals(AppTutorial::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun losingMobileDataWhileItsChargesAreAskedClosesTheStart() {
        startDevice()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Makes a mobile network the active one; the detailed state is looked up by the same name
        // as the state, so CONNECTED gives CONNECTED and DISCONNECTED gives DISCONNECTED.
        fun mobile(state: NetworkInfo.State) = connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_MOBILE, 0, true, state))
        // Polls done() up to 100 times and idles the main looper 50 ms and sleeps 50 ms after each
        // miss, so it waits about 5 s at most; it never fails by itself, so only the assertion
        // that follows it reports a timeout.
        fun until(done: () -> Boolean) = repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        // Replaces the Wi-Fi network startDevice set, so the splash starts on mobile data.
        mobile(NetworkInfo.State.CONNECTED)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { (ShadowDialog.getLatestDialog() as MaterialDialog?)?.titleView?.text == app.getString(R.string.additional_charges_dialog_title) }
        mobile(NetworkInfo.State.DISCONNECTED)
        // Callbacks the app registered are told of the loss directly, each with a shadow network
        // of id 0.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(0)) }
        until { splash.get().isFinishing }
        assertTrue(splash.get().isFinishing)
        splash.pause()
    }
}
