/*
 * Base that fills delegate3 from the subclass's delegate() during construction. It caches that
 * delegate and its AppCompatActivity from getActivity() on first read, so later reassignments of
 * delegate3 go unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

abstract class AppCompatActivityDelegateImpl3 : AppCompatActivityDelegate3 {

    override lateinit var delegate3: ActivityDelegateImpl<AppCompatActivity>
    private val activityLazy by lazy { delegate3.getActivity() }
    private val delegateLazy by lazy { delegate3 }

    init {
        delegate3 = delegate()
    }

    val activity: AppCompatActivity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<AppCompatActivity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<AppCompatActivity>
}
