/*
 * Shows the contact screen by inflating a data-binding layout and handing it a ContactController.
 * The controller comes from the application's Kodein container. It is resolved lazily on first
 * access, with this fragment as context, which happens during onCreateView.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.ContactController
import com.garbedor.pasalapagina.databinding.FragmentContactBinding
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class ContactFragment : Fragment(), LazyKodeinAware {
    /**
     * Lazy, so the app-level container is looked up only when first needed, after the fragment has
     * a Context.
     */
    override val kodein: LazyKodein = LazyKodein(appKodein)

    lateinit var binding: FragmentContactBinding

    internal val controller: ContactController by with(this).instance()

    companion object {
        val TAG: String = ContactFragment::class.java.simpleName

        fun newInstance(): ContactFragment {
            return ContactFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact, null, false)
        // The layout's binding expressions reach the controller through this variable.
        binding.controller = controller
        return binding.root
    }
}
