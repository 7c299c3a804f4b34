package com.garbedor.pasalapagina

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartReachesTheTutorial() {
        useWifi()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(AppTutorial::class.java.name, nextStartedActivity()?.component?.className)
    }
}

/** Runs the main looper until the app starts another activity (the splash routes after its 2 s timer), or 10 s pass. */
fun nextStartedActivity(): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        app.nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** The device is on Wi-Fi, as a new user's usually is (Robolectric's default network is a mobile one). */
fun useWifi() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}
