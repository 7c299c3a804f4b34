/*
 * Shows the notifications screen. It inflates activity_notifications through the delegated
 * activity's data-binding helper, attaches a NotificationsController built for this activity, and
 * then calls setup. Drawer behaviour comes from PLPDrawerActivityDef, which is delegated to a
 * PLPDrawerActivityImpl created fresh for each activity instance.
 */
package com.garbedor.pasalapagina.components.activities

import android.content.Context
import android.os.Bundle

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.controllers.NotificationsController
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.databinding.ActivityNotificationsBinding
import com.garbedor.pasalapagina.utils.delegation.DelegatedAppCompatActivity
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Calls to PLPDrawerActivityDef are forwarded to the implementation object created when this
 * activity is constructed.
 */
class NotificationsActivity : DelegatedAppCompatActivity(), PLPDrawerActivityDef by PLPDrawerActivityImpl(), LazyKodeinAware {
    override val kodein = LazyKodein(appKodein)
    lateinit var binding: ActivityNotificationsBinding
    /**
     * The controller is resolved on its first read in onCreate, and this activity is passed to its
     * factory binding.
     */
    val controller: NotificationsController by with(this).instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewDataBinding(R.layout.activity_notifications)
        binding.controller = controller
        setup()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapping lets the default font set up in PLPApplication reach this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
