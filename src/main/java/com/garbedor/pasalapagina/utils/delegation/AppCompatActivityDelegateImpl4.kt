/*
 * Base that fills delegate4 from the subclass's delegate() during construction. It caches that
 * delegate and its AppCompatActivity from getActivity() on first read, so later reassignments of
 * delegate4 go unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

abstract class AppCompatActivityDelegateImpl4 : AppCompatActivityDelegate4 {

    override lateinit var delegate4: ActivityDelegateImpl<AppCompatActivity>
    private val activityLazy by lazy { delegate4.getActivity() }
    private val delegateLazy by lazy { delegate4 }

    init {
        delegate4 = delegate()
    }

    val activity: AppCompatActivity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<AppCompatActivity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<AppCompatActivity>
}
