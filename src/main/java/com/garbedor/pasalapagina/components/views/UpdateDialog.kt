/*
 * Shows a message in a title-less dialog whose layout is inflated through data binding and tied to
 * a controller from the app's Kodein container. Callers build it with newInstance, set message,
 * then show it; onCreateView inflates and binds, onViewCreated writes the message, and onStart
 * clears the window background.
 */
package com.garbedor.pasalapagina.components.views

import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.UpdateDialogController
import com.garbedor.pasalapagina.databinding.DialogUpdateBinding
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class UpdateDialog : DialogFragment(), LazyKodeinAware {

    override val kodein: LazyKodein = LazyKodein(appKodein)

    /**
     * Resolved lazily from the container with this dialog passed as the argument, so it is first
     * built when onCreateView reads it.
     */
    val controller: UpdateDialogController by with(this).instance<UpdateDialogController>()

    /**
     * Read only once, in onViewCreated, so it must be set before the view is created.
     */
    var message: String = ""

    lateinit var userPreferences: UserPreferences

    lateinit var binding: DialogUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update, null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.controller = controller
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.updateDialogMessage.setText(message)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    companion object {

        fun newInstance(userPreferences: UserPreferences): UpdateDialog {
            val dialog = UpdateDialog()
            dialog.userPreferences = userPreferences
            return dialog
        }
    }

}
