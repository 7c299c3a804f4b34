/*
 * Base that fills delegate1 from the subclass's delegate() during construction. It caches that
 * delegate and its AppCompatActivity from getActivity() on first read, so later reassignments of
 * delegate1 go unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

abstract class AppCompatActivityDelegateImpl1 : AppCompatActivityDelegate1 {

    override lateinit var delegate1: ActivityDelegateImpl<AppCompatActivity>
    private val activityLazy by lazy { delegate1.getActivity() }
    private val delegateLazy by lazy { delegate1 }

    init {
        delegate1 = delegate()
    }

    val activity: AppCompatActivity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<AppCompatActivity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<AppCompatActivity>
}
