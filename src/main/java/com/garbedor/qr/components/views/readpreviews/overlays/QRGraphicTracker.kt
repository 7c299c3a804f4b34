package com.garbedor.qr.components.views.readpreviews.overlays

import android.util.Log
import com.garbedor.qr.QRAPI
import com.garbedor.qr.RXQR
import com.garbedor.qr.converters.QRConverter
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import java.util.Timer
import java.util.TimerTask

/**
 * Tracker for a detected barcode.  This is used to receive newly detected items, add a graphical
 * representation to an overlay, update the graphics as the item changes, and remove the graphics
 * when the item goes away.
 */
class QRGraphicTracker(
    val graphicOverlay: GraphicOverlay<QRGraphic>,
    val qrGraphic: QRGraphic,
    val converter: QRConverter<*>? = null,
    val qrScanOptions: QRAPI.QRScanOptions
) : Tracker<Barcode>() {
    companion object {
        val TAG: String = QRGraphicTracker::class.java.simpleName
    }

    var publishTimer: Timer = Timer()
    /**
     * Ensures at most one delayed publish per tracker, even if onNewItem runs again for a later
     * item.
     */
    var capturedForClose: Boolean = false

    /**
     * Start tracking the detected item instance within the item overlay.
     */
    override fun onNewItem(id: Int, barcode: Barcode?) {
        Log.d(TAG, "onNewItem"+qrGraphic.qrCode)
        qrGraphic.id = id
        try {
            barcode?.run {
                // The converted value is discarded. The call only acts as a check: if it throws
                // IllegalArgumentException, valid is never set to true, and no publish is
                // scheduled. With no converter, every barcode counts as valid.
                converter?.run { this.convert(barcode.rawValue) }
                qrGraphic.valid = true
                if (qrScanOptions.closeOnValidRead && !capturedForClose) {
                    capturedForClose = true
                    // Publishes after 350 ms on the Timer's background thread, not the main
                    // thread.
                    publishTimer.schedule(object : TimerTask() {
                        override fun run() {
                            RXQR.publish(barcode.rawValue)
                            publishTimer.cancel()
                        }
                    }, 350)
                }
            }
        } catch (e: IllegalArgumentException) {
            qrGraphic.valid = false
        }
    }

    /**
     * Update the position/characteristics of the item within the overlay.
     */
    override fun onUpdate(detectionResults: Detector.Detections<Barcode>?, item: Barcode?) {
        Log.d(TAG, "onUpdate"+qrGraphic.qrCode)
        // onMissing removes the graphic, so each update adds it back before refreshing its code.
        graphicOverlay.add(qrGraphic)
        qrGraphic.updateCode(item)
    }

    /**
     * Hide the graphic when the corresponding item is not seen by the tracker.
     */
    override fun onMissing(detectionResults: Detector.Detections<Barcode>?) {
        Log.d(TAG, "onMissing"+qrGraphic.qrCode)
        graphicOverlay.remove(qrGraphic)
    }

    /**
     * Called when the item is assumed to be gone for good. Remove the graphic annotation from
     * the overlay.
     */
    override fun onDone() {
        Log.d(TAG, "onDone"+qrGraphic.qrCode)
        graphicOverlay.remove(qrGraphic)
        // A pending publish cancels the timer itself once it has run.
        if (!capturedForClose) publishTimer.cancel()
    }
}
