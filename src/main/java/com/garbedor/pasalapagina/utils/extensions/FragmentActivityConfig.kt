/*
 * Mutable holder for a fragment host: a setup flag, the container layout, a default fragment
 * factory and factories keyed by fragment class.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import kotlin.reflect.KClass

class FragmentActivityConfig(
        var isFragmentActivityInitialized: Boolean = false,
        var frameLayout: FrameLayout? = null,
        var defaultFragment: (() -> Fragment)? = null,
        var fragments: Map<KClass<out Fragment>, () -> Fragment> = mapOf()
)
