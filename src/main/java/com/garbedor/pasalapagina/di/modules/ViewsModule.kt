/*
 * Registers the rate and update dialogs with Kodein. Each dialog is built from a UserPreferences
 * store opened on the requesting fragment's context.
 */
package com.garbedor.pasalapagina.di.modules

import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.components.views.RateDialog
import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.github.salomonbrys.kodein.*
import com.github.salomonbrys.kodein.android.androidSupportFragmentScope

val viewsModule = Kodein.Module {

    // One RateDialog is kept per support fragment. The fragment must be attached, because a null
    // context makes !! throw.
    bind<RateDialog>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment ->
        RateDialog.newInstance(
            UserPreferences(
                fragment.context!!
            )
        )
    }

    // Follows the same scope and attached-fragment rule as the RateDialog binding.
    bind<UpdateDialog>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment ->
        UpdateDialog.newInstance(
            UserPreferences(
                fragment.context!!
            )
        )
    }
}
