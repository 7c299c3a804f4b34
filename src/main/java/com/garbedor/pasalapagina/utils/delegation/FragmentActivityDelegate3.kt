/*
 * Declares a settable delegate3 slot holding a FragmentActivity-typed ActivityDelegateImpl.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.fragment.app.FragmentActivity

interface FragmentActivityDelegate3 : ActivityDelegate {
    var delegate3: ActivityDelegateImpl<FragmentActivity>
}
