/*
 * Base that fills delegate2 from the subclass's delegate() during construction. It caches that
 * delegate and its AppCompatActivity from getActivity() on first read, so later reassignments of
 * delegate2 go unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

abstract class AppCompatActivityDelegateImpl2 : AppCompatActivityDelegate2 {

    override lateinit var delegate2: ActivityDelegateImpl<AppCompatActivity>
    private val activityLazy by lazy { delegate2.getActivity() }
    private val delegateLazy by lazy { delegate2 }

    init {
        delegate2 = delegate()
    }

    val activity: AppCompatActivity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<AppCompatActivity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<AppCompatActivity>
}
