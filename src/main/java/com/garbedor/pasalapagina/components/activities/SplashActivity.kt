/*
 * Shows the splash layout, runs setupSplash, and passes the launching intent to
 * handleNotifications so a notification that opened the app can be handled. The activity stays
 * registered on the event bus from onResume until onStop. During that window, each
 * ConnectionMessage posted is forwarded to handleOnConnectionMessage.
 */
package com.garbedor.pasalapagina.components.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.handleNotifications
import com.garbedor.pasalapagina.controllers.handleOnConnectionMessage
import com.garbedor.pasalapagina.controllers.setupSplash
import com.garbedor.pasalapagina.databinding.ActivitySplashBinding
import com.garbedor.pasalapagina.rest.TrackingRestServices
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.android.appKodein
import org.greenrobot.eventbus.Subscribe

class SplashActivity : AppCompatActivity(), LazyKodeinAware
{
	override val kodein = LazyKodein(appKodein)

	// The field is internal so that code in the same module, including extension functions, can
	// reach it. Kodein resolves it lazily.
	internal val trackingRestServices: TrackingRestServices by instance()

	internal lateinit var binding: ActivitySplashBinding

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

		setupSplash()

		// The intent is the one that started this activity, so notification data arrives here on a
		// cold launch.
		handleNotifications(intent)
	}

	override fun onResume()
	{
		super.onResume()

		// Registration happens on resume and removal happens on stop. Messages are therefore still
		// received while the activity is paused but not yet stopped.
		registerToEventBus()
	}

	override fun onStop() {
		unregisterToEventBus()

		super.onStop()
	}

	// Uses the default thread mode, so this runs on whichever thread posted the message.
	@Subscribe
	fun onConnectionMessage(connectionMessage: ConnectionMessage)
	{
		handleOnConnectionMessage(connectionMessage)
	}
}
