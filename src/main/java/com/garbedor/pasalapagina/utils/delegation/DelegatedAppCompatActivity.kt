/*
 * AppCompatActivity base with the same flow as the plain Activity version. After super, each
 * lifecycle override passes this activity, plus any intent or result data, to its matching
 * delegate function. initialize runs in onCreate, but onCreateDelegate waits until
 * setContentView(Int) is called.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DelegatedAppCompatActivity : AppCompatActivity(), DelegatedActivityInterface<AppCompatActivity> {

    /**
     * A no-op until onCreate replaces it, so setting a layout before super.onCreate triggers no
     * delegate work.
     */
    override var onCreateCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(this, this)
        // The lambda keeps the savedInstanceState from this onCreate. It runs only from
        // setContentView(Int), so subclasses must set their layout that way for the delegates to
        // see creation.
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

    /**
     * Unlike the plain Activity version, the intent here is non-null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onNewIntentDelegate(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultDelegate(this, requestCode, resultCode, data)
    }

    override fun setContentView(layoutId: Int) {
        super.setContentView(layoutId)
        // The callback is kept after it runs, so calling this twice runs onCreateDelegate twice.
        onCreateCallback()
    }

    override fun <T : ViewDataBinding> setContentViewDataBinding(layoutId: Int): T =
        DataBindingUtil.setContentView(this, layoutId)
}
