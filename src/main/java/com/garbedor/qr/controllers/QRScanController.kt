package com.garbedor.qr.controllers

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.garbedor.qr.QRAPI
import com.garbedor.qr.R
import com.garbedor.qr.RXQR
import com.garbedor.qr.components.activities.QRScanActivity
import com.garbedor.qr.components.views.readpreviews.overlays.QRCodeGraphicTrackerFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import kotlin.properties.Delegates

/**
 * Sets up tap selection of a code, or closes the activity on the first published read when
 * the options ask to close on a valid read.
 */

fun QRScanActivity.setupEvents() {
    // Tap selection is only set up when reads do not close the screen. Otherwise any published
    // value finishes the activity, whether it came from a tracker or a tap.
    if (!qrOptions.closeOnValidRead) {
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                if (e != null) {
                    return this@setupEvents.onTap(e)
                }
                return false
            }
        })
    } else {
        subscription = RXQR.observe()
            .doOnNext {
                finish()
            }.subscribe()
    }
}

/**
 * Reads the scan options and creates the camera source, or requests the camera permission first.
 */
fun QRScanActivity.setupQRScanner() {
    // createCameraSource and handlePermissionResult both read qrOptions, so it must be set before
    // either runs.
    qrOptions = intent.getParcelableExtra<QRAPI.QRScanOptions>(QRScanActivity.QR_OPTIONS_EXTRA_PARAMS)

    scanMessageTextView.setText(qrOptions.scanMessage)

    // Check for the camera permission before accessing the camera.  If the
    // permission is not granted yet, request permission.
    val cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
    if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
        createCameraSource(qrOptions)
    } else {
        requestCameraPermission()
    }
}

fun QRScanActivity.createCameraSource(qrScanOptions: QRAPI.QRScanOptions) {
    // A barcode detector is created to track barcodes.  An associated multi-processor instance
    // is set to receive the barcode detection results, track the barcodes, and maintain
    // graphics for each barcode on screen.  The factory is used by the multi-processor to
    // create a separate tracker instance for each barcode.
    val context = applicationContext
    val barcodeDetector = BarcodeDetector.Builder(context)
        .setBarcodeFormats(Barcode.QR_CODE)
        .build()
    val barcodeFactory = QRCodeGraphicTrackerFactory(overlay, RXQR.converter, qrOptions)
    barcodeDetector.setProcessor(
        MultiProcessor.Builder(barcodeFactory).build())

    if (!barcodeDetector.isOperational) {
        // Note: The first time that an app using the barcode or face API is installed on a
        // device, GMS will download a native libraries to the device in order to do detection.
        // Usually this completes before the app is run for the first time.  But if that
        // download has not yet completed, then the above call will not detect any barcodes
        // and/or faces.
        //
        // isOperational() can be used to check if the required native libraries are currently
        // available.  The detectors will automatically become operational once the library
        // downloads complete on device.
        Log.w(QRScanActivity.TAG, "Detector dependencies are not yet available.")

        // Query the sticky low-storage broadcast.  If there is low storage, the native library
        // will not be downloaded, so detection will not become operational.
        val lowStorageFilter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
        // A null receiver registers nothing and only returns the current sticky intent, which is
        // unused here.
        registerReceiver(null, lowStorageFilter)
    }
    val builder = CameraSource.Builder(context, barcodeDetector)
        .setFacing(CameraSource.CAMERA_FACING_BACK)
        .setRequestedPreviewSize(1600, 1024)
        .setAutoFocusEnabled(qrScanOptions.autoFocusEnabled)
        .setRequestedFps(15.0f)

    cameraSource = builder
        .build()
}

/**
 * Starts or restarts the camera source, if it exists.
 */
fun QRScanActivity.startCameraSource() {

    // check that the device has play services available.
    val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        applicationContext)
    // Showing the dialog does not stop the start attempt below.
    if (code != ConnectionResult.SUCCESS) {
        val errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, code, GMS_REQUEST_CODE)
        errorDialog.show()
    }

    if (cameraSource != null) {
        try {
            preview.start(cameraSource!!, overlay)
        } catch (e: IOException) {
            // Releases the camera when the preview fails to start, so the device is not left held.
            Log.e(QRScanActivity.TAG, "Unable to start camera source.", e)
            cameraSource?.run {
                release()
            }
        }
    }
}

fun QRScanActivity.onTap(motionEvent: MotionEvent): Boolean {
    val location = IntArray(2)
    overlay.getLocationOnScreen(location)
    // Converts screen pixels to overlay-local pixels, then to detector frame coordinates so they
    // match the bounding boxes. For example, rawX 700 with the overlay at x 100 and a factor of
    // 2.0 gives 300.
    val frameX = (motionEvent.rawX - location[0]) / overlay.widthScaleFactor
    val frameY = (motionEvent.rawY - location[1]) / overlay.heightScaleFactor
    var bestQRCode: Barcode? = null
    var bestDistance = java.lang.Float.MAX_VALUE
    // Only valid graphics can be chosen. A tap inside a box wins at once. Otherwise the nearest
    // box centre wins, compared by squared distance, which keeps the order without a square root:
    // offsets 3 and 4 give 25.
    val validGraphics = overlay.graphics.filter{it.valid}
    for (graphic in validGraphics) {
        var qrCode = graphic.qrCode
        if (qrCode!!.boundingBox.contains(frameX.toInt(), frameY.toInt())) {
            bestQRCode = qrCode
            break
        }
        val distanceX = frameX - qrCode.boundingBox.centerX()
        val distanceY = frameY - qrCode.boundingBox.centerY()
        val distance = distanceX * distanceX + distanceY * distanceY  // (distance*distance)
        if (distance < bestDistance) {
            bestQRCode = qrCode
            bestDistance = distance
        }
    }
    // With no valid graphics, nothing is published and the tap is not consumed.
    bestQRCode?.run {
        RXQR.publish(rawValue)
        finish()
        return true
    }
    return false
}

/**
 * Handles the requesting of the camera permission.
 */
fun QRScanActivity.requestCameraPermission() {
    val permissions = arrayOf(Manifest.permission.CAMERA)

    // When no rationale is needed, permission is requested at once. Otherwise it is requested from
    // the snackbar action.
    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        ActivityCompat.requestPermissions(this, permissions,
            CAMERA_PERMISSION_REQUEST_CODE
        )
        return
    }

    val listener = View.OnClickListener {
        ActivityCompat.requestPermissions(this, permissions,
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    Snackbar.make(overlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.ok, listener)
        .show()
}

/**
 * Handles the result of the camera permission request: creates the camera source when the
 * permission was granted, otherwise shows a dialog that closes the activity.
 *
 * An empty results array is treated as a denial.
 *
 * @param requestCode  The request code of the permission request.
 * @param permissions  The requested permissions.
 * @param grantResults The grant results for the corresponding permissions.
 */
fun QRScanActivity.handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    // Only the camera permission is requested, so only the first result is checked.
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        createCameraSource(qrOptions)
        return
    }

    Log.e(QRScanActivity.TAG, "Permission not granted: results len = " + grantResults.size +
            " Result code = " + if (grantResults.isNotEmpty()) grantResults[0] else "(empty)")

    // Without the camera the scanner cannot work, so confirming the dialog closes the activity.
    val listener = DialogInterface.OnClickListener { _, _ -> finish() }

    val builder = AlertDialog.Builder(this)
    builder.setMessage(R.string.no_camera_permission)
        .setPositiveButton(R.string.ok, listener)
        .show()
}

/**
 * The veto handler rejects every change, so the code always stays 1.
 */
val QRScanActivity.CAMERA_PERMISSION_REQUEST_CODE: Int by Delegates.vetoable(1) { prop, old, new ->
    false
}

/**
 * Fixed at 9001 by the same veto rule. Passed to the Play services error dialog.
 */
val QRScanActivity.GMS_REQUEST_CODE: Int by Delegates.vetoable(9001) { prop, old, new ->
    false
}

/**
 * Top-level, so one detector is shared by all activity instances. Each setupEvents call without
 * closeOnValidRead replaces it.
 */
var gestureDetector: GestureDetector? by Delegates.observable<GestureDetector?>(null) { prop, oldValue, newValue ->

}
