/*
 * FragmentActivity base with the same lifecycle forwarding as the other two delegated bases. Every
 * override calls super, then the delegate function with this activity. onCreate runs initialize
 * and stores onCreateDelegate in onCreateCallback, and setContentView(Int) runs it once the layout
 * is in place.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

abstract class DelegatedFragmentActivity :
    FragmentActivity(),
    DelegatedActivityInterface<FragmentActivity> {

    /**
     * An empty default, so it does nothing if setContentView(Int) comes before onCreate.
     */
    override var onCreateCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(this, this)
        // Defers onCreateDelegate with this call's savedInstanceState until setContentView(Int)
        // runs it. Without that call the delegates never get the create step.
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
        // It runs after super has set the layout and is not reset, so every call repeats
        // onCreateDelegate.
        onCreateCallback()
    }

    /**
     * Goes through DataBindingUtil and returns its binding instead of calling this override
     * directly.
     */
    override fun <T : ViewDataBinding> setContentViewDataBinding(layoutId: Int): T =
        DataBindingUtil.setContentView(this, layoutId)
}
