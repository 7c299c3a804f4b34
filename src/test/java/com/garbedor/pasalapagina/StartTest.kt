package com.garbedor.pasalapagina

import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartReachesTheTutorial() {
        startDevice()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(AppTutorial::class.java.name, nextStartedActivity()?.component?.className)
    }
}
