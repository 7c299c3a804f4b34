/*
 * Base that fills delegate1 from the subclass's delegate() during construction. It caches that
 * delegate and its getActivity() result on first read, so later reassignments of delegate1 go
 * unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

abstract class ActivityDelegateImpl1 : ActivityDelegate1 {

    override lateinit var delegate1: ActivityDelegateImpl<Activity>
    private val activityLazy by lazy { delegate1.getActivity() }
    private val delegateLazy by lazy { delegate1 }

    init {
        delegate1 = delegate()
    }

    val activity: Activity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<Activity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<Activity>
}
