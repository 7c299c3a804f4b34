/*
 * Sample AppCompat delegate whose delegate() returns an anonymous ActivityDelegateImpl that calls
 * the base onCreate before reading its activity.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ActivityDelegateSampleImpl1: AppCompatActivityDelegateImpl1(), ActivityDelegateSample1 {

    /**
     * Runs from the base class constructor, before this class's own initialisers.
     */
    override fun delegate(): ActivityDelegateImpl<AppCompatActivity> {
        return object : ActivityDelegateImpl<AppCompatActivity>() {

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                val activity: AppCompatActivity? = getActivity()
            }
        }
    }

    override fun sayHello() {

    }
}
