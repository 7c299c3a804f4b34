/*
 * Hosts a SurfaceView that shows a CameraSource preview and starts the camera only once a start
 * has been requested and the surface exists, whichever happens last. start sets startRequested,
 * the surface callback sets surfaceAvailable, and both paths end in startIfReady. startIfReady
 * starts the camera, gives the overlay the preview size and lens facing, and clears its graphics.
 * onLayout sizes every child to the preview's aspect ratio and centers it. stop halts the camera
 * but keeps the reference, while release frees it and drops it.
 */
package com.garbedor.qr.components.views.readpreviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import com.garbedor.qr.components.views.readpreviews.overlays.GraphicOverlay
import com.garbedor.qr.components.views.readpreviews.overlays.QRGraphic
import com.google.android.gms.vision.CameraSource
import java.io.IOException

/**
 * Clase personalizada para mostrar una vista del preview de la cámara
 * @see GraphicOverlay
 */
class QRCameraPreview(context: Context, attributes: AttributeSet)
    : ViewGroup(context, attributes) {

    /**
     * startIfReady needs both flags to be true; startRequested is reset after a successful start,
     * and surfaceAvailable follows the surface's lifetime.
     */
    var startRequested = false
    var surfaceAvailable = false
    var surfaceView = SurfaceView(context)
    var cameraSource: CameraSource? = null
    var overlay: GraphicOverlay<QRGraphic>? = null

    // <editor-fold desc="Interface override">
    inner class SurfaceViewCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder?) {
            surfaceAvailable = true
            startIfReady()
        }

        override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {}

        /**
         * Only lowers the flag, and a later surfaceCreated restarts the camera only if
         * startRequested is still set.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder?) {
            surfaceAvailable = false
        }
    }

    init {
        surfaceView.holder.addCallback(SurfaceViewCallback())
        setBackgroundColor(Color.BLACK) // black surface color
        addView(surfaceView)
    }

    // </editor-fold>

    // <editor-fold desc="Función override para que la cámara pueda mostrarse correctamente en pantalla">
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Calculate preview size
        var width = 320
        var height = 240
        // 320x240 is used while the source reports no preview size.
        if(cameraSource != null && cameraSource!!.previewSize != null) {
            width = cameraSource!!.previewSize!!.width
            height = cameraSource!!.previewSize!!.height
        }
        if (!isPortraitMode()) {
            // swap values
            val temp = width
            width = height
            height = temp
        }

        // Calculate new preview size
        val viewWidth = right - left
        val viewHeight = bottom - top
        // Aspect fit in integer math: a 640x480 preview in portrait on a 1080x1920 view gives
        // 1080*640/480 = 1440, which is not above 1920, so the child is 1080x1440 with yOffset 960
        // - 720 = 240. On a 1080x1200 view, 1440 exceeds 1200, so the child becomes 480*1200/640 =
        // 900 wide by 1200 high.
        if (viewWidth * width / height > viewHeight) {
            width = height * viewHeight / width
            height = viewHeight
        } else {
            height = viewWidth * width / height
            width = viewWidth
        }

        // Update preview view
        val lastChild = childCount - 1
        for(i in 0..lastChild) {
            // align
            val xOffset = viewWidth / 2 - width / 2
            val yOffset = viewHeight / 2 - height / 2

            // set pos
            val child = getChildAt(i)
            child.layout(xOffset, yOffset, xOffset + width, yOffset + height)
        }
    }

    private fun isPortraitMode(): Boolean {
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true
        }

        // Any orientation other than portrait, including undefined, counts as landscape.
        return false
    }
    // </editor-fold>

    // <editor-fold desc="Funciones propias de la clase">
    @Throws(IOException::class, SecurityException::class)
    fun start(cameraSource: CameraSource?, overlay: GraphicOverlay<QRGraphic>) {
        this.overlay = overlay

        // A null source stops the previous camera before the field is cleared, but it does not
        // release it.
        if(cameraSource == null) {
            stop()
        }

        this.cameraSource = cameraSource

        if(this.cameraSource != null) {
            startRequested = true
            startIfReady()
        }
    }

    /**
     * Keeps cameraSource; only release frees it and sets the field to null.
     */
    fun stop() {
        cameraSource?.let {
            it.stop()
        }
    }

    fun release() {
        cameraSource?.let {
            it.release()
        }
        cameraSource = null
    }

    @Throws(IOException::class, SecurityException::class)
    private fun startIfReady() {
        // Verify if the surface and the camera can start
        if(startRequested && surfaceAvailable) {
            // If it.start throws IOException or SecurityException, startRequested stays true and
            // the overlay is not updated.
            cameraSource?.let {
                it.start(surfaceView.holder)
                overlay?.let {
                    val previewSize = cameraSource!!.previewSize
                    // Portrait passes (min, max), so the overlay's width maps to the preview's
                    // short side and matches the rotated image.
                    val min = Math.min(previewSize!!.width, previewSize.height)
                    val max = Math.max(previewSize.width, previewSize.height)
                    if (isPortraitMode()) {
                        // Swap width and height sizes when in portrait, since it will be rotated by
                        // 90 degrees
                        it.setCameraInfo(min, max, cameraSource!!.cameraFacing)
                    } else {
                        it.setCameraInfo(max, min, cameraSource!!.cameraFacing)
                    }

                    // Removes graphics from a previous session so they are not drawn over the new
                    // preview.
                    it.clear()
                }
                startRequested = false
            }
        }
    }
    // </editor-fold>
}
