/*
 * Shows a rating dialog whose layout is bound through data binding to a RateController injected
 * from the application Kodein container, with the title bar removed and a transparent window
 * background. Instances are meant to be built with newInstance, which hands over the
 * UserPreferences before the dialog is shown.
 */
package com.garbedor.pasalapagina.components.views

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.RateController
import com.garbedor.pasalapagina.databinding.DialogRateBinding
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class RateDialog: DialogFragment(), LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    lateinit var binding: DialogRateBinding

    lateinit var userPreferences: UserPreferences

    /**
     * Resolved lazily with this dialog passed as the factory argument.
     */
    val controller: RateController by with(this).instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rate, null, false)

        // Requested while the view is being created, before the dialog's window content is
        // installed, since window features must be set before that point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding.controller = controller

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val window = dialog.window

        // The window may be null, so the background is set only when one is present; the
        // transparent drawable leaves only the layout's own drawing visible.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        fun newInstance(userPreferences: UserPreferences): RateDialog {
            val rateDialog = RateDialog()
            rateDialog.userPreferences = userPreferences
            return rateDialog
        }
    }
}
