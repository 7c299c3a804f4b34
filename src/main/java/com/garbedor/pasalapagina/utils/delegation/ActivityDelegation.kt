/*
 * Forwards an activity's lifecycle calls to its delegates. The private delegates helper checks
 * each numbered delegate interface in slot order, 1 to 4, and within a slot the Activity,
 * AppCompat and Fragment variants, dropping nulls with listOfNotNull. Each forwarding function
 * rebuilds that list and calls the same hook on every delegate in that order. initialize has to
 * run first, or getActivity returns null inside the hooks.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The delegates of an activity, in slot order: each numbered delegate interface it implements gives one.
 */
private fun Activity.delegates(): List<ActivityDelegateImpl<*>> = listOfNotNull(
    (this as? ActivityDelegate1)?.delegate1, (this as? AppCompatActivityDelegate1)?.delegate1, (this as? FragmentActivityDelegate1)?.delegate1,
    (this as? ActivityDelegate2)?.delegate2, (this as? AppCompatActivityDelegate2)?.delegate2, (this as? FragmentActivityDelegate2)?.delegate2,
    (this as? ActivityDelegate3)?.delegate3, (this as? AppCompatActivityDelegate3)?.delegate3, (this as? FragmentActivityDelegate3)?.delegate3,
    (this as? ActivityDelegate4)?.delegate4, (this as? AppCompatActivityDelegate4)?.delegate4, (this as? FragmentActivityDelegate4)?.delegate4)

/**
 * Gives every delegate the activity so that its getActivity works. An activity with no delegate
 * interface yields an empty list, so nothing happens.
 */
fun initialize(activity: Activity, delegatedActivity: DelegatedActivityInterface<*>) =
    activity.delegates().forEach { it.setActivity(activity) }

/**
 * Slot order decides the call order: the slot 1 delegate's onCreate runs before the slot 2
 * delegate's.
 */
fun onCreateDelegate(activity: Activity, savedInstanceState: Bundle?) = activity.delegates().forEach { it.onCreate(savedInstanceState) }

fun onStartDelegate(activity: Activity) = activity.delegates().forEach { it.onStart() }

fun onRestartDelegate(activity: Activity) = activity.delegates().forEach { it.onRestart() }

fun onResumeDelegate(activity: Activity) = activity.delegates().forEach { it.onResume() }

fun onPauseDelegate(activity: Activity) = activity.delegates().forEach { it.onPause() }

fun onStopDelegate(activity: Activity) = activity.delegates().forEach { it.onStop() }

fun onDestroyDelegate(activity: Activity) = activity.delegates().forEach { it.onDestroy() }

fun onNewIntentDelegate(activity: Activity, intent: Intent?) = activity.delegates().forEach { it.onNewIntent(intent) }

/**
 * The request code, result code and data are passed unchanged to every delegate.
 */
fun onActivityResultDelegate(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
    activity.delegates().forEach { it.onActivityResult(requestCode, resultCode, data) }
