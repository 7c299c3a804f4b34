/*
 * Logs FirebaseAnalytics events from a Context or Fragment, packing name–value pairs into a
 * Bundle.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

fun Context.sendFirebaseLogEvent(eventName: String, vararg params: FirebaseLogParam) {
    val bundle = Bundle()
    for (param in params) {
        // Only String and Int values are kept; nulls and other types are silently dropped.
        when (param.value) {
            is String -> bundle.putString(param.name, param.value)
            is Int -> bundle.putInt(param.name, param.value)
        }
    }
    FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
}

/**
 * Logs nothing when the fragment has no context.
 */
fun Fragment.sendFirebaseLogEvent(eventName: String, vararg params: FirebaseLogParam) =
    context?.sendFirebaseLogEvent(eventName, *params)

data class FirebaseLogParam(val name: String, val value: Any?)
