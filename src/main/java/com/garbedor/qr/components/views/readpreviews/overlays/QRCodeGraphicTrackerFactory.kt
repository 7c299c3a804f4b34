/*
 * Builds one QRGraphicTracker each time the MultiProcessor asks for a tracker, giving it a new
 * QRGraphic on the shared overlay, the optional converter, and the scan options, which default to
 * a fresh QRAPI.QRScanOptions.
 */
package com.garbedor.qr.components.views.readpreviews.overlays

import com.garbedor.qr.QRAPI
import com.garbedor.qr.converters.QRConverter
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

class QRCodeGraphicTrackerFactory(val graphicOverlay : GraphicOverlay<QRGraphic>, val converter : QRConverter<*>? = null,
                                    val qrScanOptions: QRAPI.QRScanOptions = QRAPI.QRScanOptions()) : MultiProcessor.Factory<Barcode>{
    override fun create(barcode: Barcode?): Tracker<Barcode> {
        return QRGraphicTracker(graphicOverlay,
                                QRGraphic(graphicOverlay),
                                converter,
                                qrScanOptions)
    }
}
