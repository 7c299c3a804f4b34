package com.garbedor.pasalapagina.utils.delegation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** You can use the DelegatedAppCompatActivity class (java it's @DelegatedAppCompatActivity) with a lot of delegations **/
class AppCompatActivityDelegationSample : DelegatedAppCompatActivity(), ActivityDelegateSample1, ActivityDelegateSample2 {

    /** Use the delegate class for each delegation **/
    private val impl1 = ActivityDelegateSampleImpl1()
    /**
     * Both impls must stay above the delegated properties, which bind to them during construction
     * and would otherwise read null.
     */
    private val impl2 = ActivityDelegateSampleImpl2()

    /** Override the callbacks that you need **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This onCreate sets no content view, so onCreateDelegate is not reached here.
        sayHello()
    }

    /**
     * Each delegate property is read from and written to its own delegate class
     * instead of the activity
     **/
    override var delegate1: ActivityDelegateImpl<AppCompatActivity> by impl1::delegate1
    override var delegate2: ActivityDelegateImpl<AppCompatActivity> by impl2::delegate2

    /** Forwards to the first delegate class **/
    override fun sayHello() {
        impl1.sayHello()
    }

}
