@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.github.salomonbrys.kodein.android

import android.app.Application
import android.content.Context
import com.github.salomonbrys.kodein.ClassTypeToken
import com.github.salomonbrys.kodein.Kodein

// Uses a bound Context if there is one, otherwise the application context.
private class AutoAndroidContextProvider(private val app: Application) : Function1<Kodein, Context> {
    /**
     * A Context bound in this Kodein wins; otherwise the application context is returned.
     */
    override fun invoke(kodein: Kodein): Context
            = kodein.InstanceOrNull(ClassTypeToken(Context::class.java)) ?: app.applicationContext
}
