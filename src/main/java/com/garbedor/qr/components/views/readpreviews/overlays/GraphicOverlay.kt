package com.garbedor.qr.components.views.readpreviews.overlays

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.vision.CameraSource
import java.util.HashSet
import java.util.Vector

class GraphicOverlay<Grp : Graphic>(context: Context, attributes: AttributeSet) : View(context, attributes) {

    /**
     * Guards graphics, preview size and facing; onDraw holds it while drawing, so add/remove from
     * other threads wait for the frame to finish.
     */
    var lock = Any()
    var previewWidth: Int = 0
    var widthScaleFactor = 1.0f
    var heightScaleFactor = 1.0f
    var facing = CameraSource.CAMERA_FACING_BACK
    val graphics: MutableSet<Grp> = HashSet()

    /**
     * Eliminar todos los gráficos de la superposición.
     */
    fun clear() {
        synchronized(lock) {
            graphics.clear()
        }
        // postInvalidate works from any thread, so these methods can be called off the UI thread.
        postInvalidate()
    }

    /**
     * Agregar un gráfico a la superposición.
     */
    fun add(graphic: Grp) {
        synchronized(lock) {
            graphics.add(graphic)
        }
        postInvalidate()
    }

    /**
     * Eliminar un gráfico de la superposición.
     */
    fun remove(graphic: Grp) {
        synchronized(lock) {
            graphics.remove(graphic)
        }
        postInvalidate()
    }

    //<editor-fold desc="thread-safe copy of graphics">

    fun getGraphics(): List<Grp> {
        return synchronized(lock) {
             // The copy is taken under the lock so callers can iterate it while the set keeps
             // changing.
             Vector(graphics)
        }
    }

    //</editor-fold>

    var previewHeight: Int = 0

    /**
     * Establecer la información de la cámara para ajustar el tamaño y la posición de la vista previa.
     */
    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        synchronized(lock) {
            // A zero preview size keeps the previous factors (initially 1.0) and avoids division
            // by zero. Example: canvas width 1080 over previewWidth 480 gives 2.25.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = canvas.width.toFloat() / previewWidth.toFloat();
                heightScaleFactor = canvas.height.toFloat() / previewHeight.toFloat();
            }

            // Graphics draw in HashSet order; there is no z-order.
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
