/*
 * Base that fills delegate4 from the subclass's delegate() during construction. It caches that
 * delegate and its getActivity() result on first read, so later reassignments of delegate4 go
 * unseen.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

abstract class ActivityDelegateImpl4 : ActivityDelegate4 {

    override lateinit var delegate4: ActivityDelegateImpl<Activity>
    private val activityLazy by lazy { delegate4.getActivity() }
    private val delegateLazy by lazy { delegate4 }

    init {
        delegate4 = delegate()
    }

    val activity: Activity
        get() = activityLazy

    val delegate: ActivityDelegateImpl<Activity>
        get() = delegateLazy

    abstract fun delegate(): ActivityDelegateImpl<Activity>
}
