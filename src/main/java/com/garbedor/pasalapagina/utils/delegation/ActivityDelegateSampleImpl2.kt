/*
 * Supplies a delegate that overrides no hooks, so every lifecycle call forwarded to it runs the
 * empty base methods.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

class ActivityDelegateSampleImpl2: AppCompatActivityDelegateImpl2(), ActivityDelegateSample2 {

    override fun delegate(): ActivityDelegateImpl<AppCompatActivity> {
        return object : ActivityDelegateImpl<AppCompatActivity>() {}
    }
}
