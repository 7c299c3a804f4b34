package com.garbedor.pasalapagina.utils.delegation

import androidx.fragment.app.FragmentActivity

/**
 * init calls delegate() before subclass initializers run, so delegate() must not read subclass
 * fields. activity and delegate are lazy and keep their first value.
 */
abstract class FragmentActivityDelegateImpl4 : FragmentActivityDelegate4 {

    override lateinit var delegate4: ActivityDelegateImpl<FragmentActivity>

    init {
        /** This value will be initialized while the delegate class is being initialized **/
        delegate4 = delegate()
    }

    /** Activity will never be null **/
    val activity: FragmentActivity by lazy { delegate4.activity }

    /** Returns delegate4 when "delegate" is requested **/
    val delegate: ActivityDelegateImpl<FragmentActivity> by lazy { delegate4 }

    /**
     * By this way the properties will be lazy initialized and the Delegated Activities won't need
     * to set them
     **/
    abstract fun delegate(): ActivityDelegateImpl<FragmentActivity>

}
