/*
 * Shows a QR code screen: the view is inflated through data binding with an injected
 * ShareQRCodeController bound to it, and retrieveQRCode, an extension imported from the
 * controllers package, runs once the view exists and again each time the base class asks for a
 * retry. Dependencies come from the application-wide Kodein container and are resolved lazily, on
 * first access of each delegated property.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.ShareQRCodeController
import com.garbedor.pasalapagina.controllers.retrieveQRCode
import com.garbedor.pasalapagina.databinding.FragmentShareQrCodeBinding
import com.garbedor.pasalapagina.rest.QRRestServices
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class ShareQRCodeFragment: BaseAsyncFragment(), LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    lateinit var binding: FragmentShareQrCodeBinding

    /**
     * Resolved with this fragment passed as the factory argument, so the controller is tied to
     * this fragment; its first read happens in onCreateView.
     */
    val controller: ShareQRCodeController by with(this).instance()

    val qrServices: QRRestServices by kodein.instance()

    companion object {
        val TAG: String = ShareQRCodeFragment::class.java.simpleName

        fun newInstance(): ShareQRCodeFragment {
            return ShareQRCodeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_qr_code, null, false)
        binding.controller = controller
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super.onViewCreated, so the binding and its views are in place before
        // retrieval starts.
        retrieveQRCode()
    }

    override fun doOnRetry() {
        retrieveQRCode()
    }
}
