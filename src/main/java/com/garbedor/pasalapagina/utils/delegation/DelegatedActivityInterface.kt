/*
 * Shared contract for the delegated activity bases: a deferred create callback and two content
 * setters.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity
import androidx.databinding.ViewDataBinding

interface DelegatedActivityInterface<T : Activity> {
    var onCreateCallback: () -> Unit
    fun setContentView(layoutId: Int)
    fun <T : ViewDataBinding> setContentViewDataBinding(layoutId: Int): T
}
