package com.garbedor.qr.components.views.readpreviews.codes

import android.os.Parcelable
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.zzb

/**
 * Clase que contendrá los datos procesados por el scanner de Google Play Services
 *
 * El formato se asigna explícitamente como QR_CODE
 */

class QRCode : Barcode() {


    init {
        // Every instance reports QR_CODE, the only format QRGraphic.updateCode accepts.
        this.format = Barcode.QR_CODE
    }

    companion object {
        @SuppressWarnings("all")
        val CREATOR = zzb() as Parcelable.Creator<Barcode>
    }
}
