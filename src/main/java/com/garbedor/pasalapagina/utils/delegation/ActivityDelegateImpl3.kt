/*
 * Base that fills delegate3 from the subclass's delegate() during construction. It caches that
 * delegate and its getActivity() result on first read, so later reassignments of delegate3 go
 * unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

abstract class ActivityDelegateImpl3 : ActivityDelegate3 {

    override lateinit var delegate3: ActivityDelegateImpl<Activity>
    private val activityLazy by lazy { delegate3.getActivity() }
    private val delegateLazy by lazy { delegate3 }

    init {
        delegate3 = delegate()
    }

    val activity: Activity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<Activity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<Activity>
}
