/*
 * Base that fills delegate2 from the subclass's delegate() during construction. It caches that
 * delegate and its getActivity() result on first read, so later reassignments of delegate2 go
 * unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

abstract class ActivityDelegateImpl2 : ActivityDelegate2 {

    override lateinit var delegate2: ActivityDelegateImpl<Activity>
    private val activityLazy by lazy { delegate2.getActivity() }
    private val delegateLazy by lazy { delegate2 }

    init {
        delegate2 = delegate()
    }

    val activity: Activity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<Activity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<Activity>
}
