/*
 * Loads the signed-in user's QR code into the share fragment's binding, with a progress indicator
 * shown around the request, and reports the device width.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.ShareQRCodeFragment
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.extensions.getDeviceDimensions
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.PLPQR
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun ShareQRCodeFragment.retrieveQRCode() {
    showProgress(true)
    // Throws if the fragment has no context or the stored user has no private key; the request
    // runs on a new thread and its result arrives on the main thread.
    context?.getUserInfo()!!.privateKey!!.let { privateKey ->
        qrServices.generateQRCode(privateKey).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doFinally {
            showProgress(false)
        }.subscribe({
            binding.qrCode = it.data as PLPQR
        }, {
            it.printStackTrace()
            // The error dialog is skipped once the fragment has no context.
            context?.also { context ->
                MaterialUtils.showErrorDialog(context, R.string.qr_sharing_error_dialog_content)
            }
        })
    }
}

class ShareQRCodeController(private val fragment: ShareQRCodeFragment) {
    fun getDeviceWidthDP(): Float {
        // First value of the device dimensions pair, or 0 when there is no context.
        return fragment.context?.getDeviceDimensions()?.first ?: 0F
    }
}
