/*
 * Hosts the QR camera screen. onCreate binds the preview, overlay and message views, then hands
 * setup to top-level controller functions that work on this activity. The camera starts in
 * onResume and stops in onPause. It is released in onDestroy, after the subscription is disposed
 * and the shared gesture detector is dropped. Permission results with the camera request code go
 * to handlePermissionResult, and all others go to the superclass.
 */
package com.garbedor.qr.components.activities

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garbedor.qr.QRAPI
import com.garbedor.qr.R
import com.garbedor.qr.components.views.readpreviews.QRCameraPreview
import com.garbedor.qr.components.views.readpreviews.overlays.GraphicOverlay
import com.garbedor.qr.components.views.readpreviews.overlays.QRGraphic
import com.garbedor.qr.controllers.CAMERA_PERMISSION_REQUEST_CODE
import com.garbedor.qr.controllers.gestureDetector
import com.garbedor.qr.controllers.handlePermissionResult
import com.garbedor.qr.controllers.setupEvents
import com.garbedor.qr.controllers.setupQRScanner
import com.garbedor.qr.controllers.startCameraSource
import com.google.android.gms.vision.CameraSource
import io.reactivex.disposables.Disposable

class QRScanActivity : AppCompatActivity() {

    companion object {
        val TAG = QRScanActivity::class.java.simpleName
        val QR_OPTIONS_EXTRA_PARAMS = "qr_options_extra_params"
    }

    lateinit var preview: QRCameraPreview
    lateinit var overlay: GraphicOverlay<QRGraphic>
    lateinit var scanMessageTextView: TextView
    var cameraSource: CameraSource? = null
    var subscription: Disposable? = null
    /**
     * Starts as default options; onTouchEvent reads closeOnValidRead from here.
     */
    var qrOptions: QRAPI.QRScanOptions = QRAPI.QRScanOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrscan)
        preview = findViewById<View>(R.id.preview) as QRCameraPreview
        overlay = findViewById<View>(R.id.overlay) as GraphicOverlay<QRGraphic>
        scanMessageTextView = findViewById<View>(R.id.scan_message_text_view) as TextView
        // These run only after the lateinit views are assigned, since reading those fields earlier
        // throws UninitializedPropertyAccessException.
        setupQRScanner()
        setupEvents()
    }

    override fun onResume() {
        super.onResume()
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        preview.stop()
    }

    override fun onDestroy() {
        subscription?.dispose()
        // The top-level detector holds this activity through its listener.
        gestureDetector = null
        preview.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) {
            return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var handled = false
        // When the scan closes on a valid read, gestures are ignored and only the default handling
        // runs.
        if (!qrOptions.closeOnValidRead) {
            // Parsed as (detector result ?: false) || super: if the detector consumes the event,
            // the superclass is skipped; if the detector is null or declines, the superclass
            // handles it.
            handled = gestureDetector?.onTouchEvent(event) ?: handled || super.onTouchEvent(event)
        } else {
            handled = super.onTouchEvent(event)
        }
        return handled
    }

}
