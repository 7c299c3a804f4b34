/*
 * Base Activity that calls a matching delegate function after each platform lifecycle callback,
 * always running super first. The onCreate delegate step is held back until a layout is set
 * through setContentView(Int).
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DelegatedActivity : Activity(), DelegatedActivityInterface<Activity> {

    /**
     * Starts as a no-op, so a setContentView(Int) call made before onCreate assigns it runs
     * nothing.
     */
    override var onCreateCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(this, this)
        // Captures this call's savedInstanceState. onCreateDelegate does not run here; it runs
        // only when setContentView(Int) invokes this lambda, and never if no layout is set that
        // way.
        onCreateCallback =
            {
                onCreateDelegate(this, savedInstanceState)
            }
    }

    override fun onStart() {
        super.onStart()
        onStartDelegate(this)
    }

    override fun onRestart() {
        super.onRestart()
        onRestartDelegate(this)
    }

    override fun onResume() {
        super.onResume()
        onResumeDelegate(this)
    }

    override fun onPause() {
        super.onPause()
        onPauseDelegate(this)
    }

    override fun onStop() {
        super.onStop()
        onStopDelegate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyDelegate(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onNewIntentDelegate(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultDelegate(this, requestCode, resultCode, data)
    }

    override fun setContentView(layoutId: Int) {
        super.setContentView(layoutId)
        // The callback runs after the layout is set. It is not cleared, so each later call runs
        // onCreateDelegate again.
        onCreateCallback()
    }

    override fun <T : ViewDataBinding> setContentViewDataBinding(layoutId: Int): T =
        DataBindingUtil.setContentView(this, layoutId)
}
