package com.garbedor.qr.components.views.readpreviews.overlays

import android.graphics.Canvas
import android.hardware.Camera

/**
 * Clase base para la creación de gráficos en un GraphicOverlay.
 */
abstract class Graphic(val graphicOverlay: GraphicOverlay<*>) {
    /**
     * Escala el ancho relativo a los tamaños utilizados para el tamaño de la vista previa
     * de la cámara.
     */
    fun scaleX(horizontal: Float): Float {
        // The factor is computed in the overlay's onDraw; before preview info has been drawn it is
        // 1.0.
        return horizontal * graphicOverlay.widthScaleFactor;
    }

    /**
     * Escala la altura relativa a los tamaños utilizados para el tamaño de la vista previa
     * de la cámara.
     */
    fun scaleY(vertical: Float): Float {
        return vertical * graphicOverlay.heightScaleFactor;
    }

    /**
     * Ajusta una coordenada horizontal desde el sistema de coordenadas de la vista previa al
     * sistema de coordenadas de vista visto en el GraphicsOverlay. Esto toma en cuenta la escala
     * y el espejo.
     */
    fun translateX(x: Float): Float {
        // The front camera image is mirrored, so x is flipped against the overlay width. Example:
        // width 1080, scaled x 100 gives 980.
        return if (graphicOverlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            graphicOverlay.width - scaleX(x);
        } else {
            scaleX(x);
        }
    }

    /**
     * Ajusta una coordenada vertical desde el sistema de coordenadas de la vista previa al
     * sistema de coordenadas de vista que se ve en esta superposición.
     */
    fun translateY(y: Float): Float {
        // There is no vertical mirroring, only scaling.
        return scaleY(y)
    }


    /**
     * Redibuja la superposición, lo que desencadena una nueva llamada a draw (Canvas).
     */
    fun postInvalidate() {
        graphicOverlay.postInvalidate();
    }

    /**
     * Dibuja la superposición celular con los gráficos.
     */
    abstract fun draw(canvas: Canvas)

}
