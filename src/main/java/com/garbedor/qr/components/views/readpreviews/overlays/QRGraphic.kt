package com.garbedor.qr.components.views.readpreviews.overlays

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import com.google.android.gms.vision.barcode.Barcode

/**
 * Dibuja el recuadro, las esquinas y las líneas centrales de un código QR detectado.
 */
class QRGraphic(graphicOverlay: GraphicOverlay<*>) : Graphic(graphicOverlay) {



    companion object {
        val TAG = "QRGraphic"
    }

    var qrCode: Barcode? = null
        private set
    var id: Int = 0 // id to be associated with the qr code
    private val rectPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint : Paint = Paint()

    /**
     * Variable interna que deberá de usarse en el renderizado
     * de las lineas a pintar en pantalla
     */
    var valid: Boolean = false
        set(value) {
            // Assigning valid, even to false, is what applies the paint setup.
            field = value
            setupColor()
        }

    /**
     * Configura los colores de relleno y de línea según el valor de valid.
     */
    fun setupColor() {
        // Alpha 70 of 255 keeps the fill about 27% opaque so the code stays visible; the lines are
        // opaque.
        val validFillColor = Color.argb(70, 43, 255, 102) // color green for filling the rect when qr is checked true, alpha = 70
        val validLineColor = Color.GREEN // color for valid lines in QR
        val invalidFillColor = Color.argb(70, 255, 39, 35) // color red for filling the rect when qr checked fails, alpha = 70
        val invalidLineColor = Color.RED // color for invalid lines in QR
        if(valid)
            this.rectPaint.color = validFillColor
        else
            this.rectPaint.color = invalidFillColor

        this.linePaint.color = if(valid) validLineColor else invalidLineColor
        this.linePaint.style = Paint.Style.STROKE
        // Round caps soften the stroke ends of the corner Ls and the center cross.
        this.linePaint.strokeWidth = 7.0f
        this.linePaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Renders the graphic from the QRCode, if it's null then it will not be rendered
     *
     * La funcion draw utilizará el valor VALID para decidir que colores utilizar, los porcentajes son fijos en el algoritmo,
     * por lo que hay que tener cuidado si se altera.
     */
    override fun draw(canvas: Canvas) {
        // Nothing is drawn until updateCode has supplied a code.
        qrCode?.let{
            // Our code is going to take the important points and connect them in a desired form by the algorithm
            val points : Array<Point> = it.cornerPoints
            // First thing we need to do is to translate the corner points to match the render because the render size asigned is different
            val pX : Point = Point ( translateX(points[0].x.toFloat()).toInt() , translateY(points[0].y.toFloat()).toInt() ) // top left corner
            val pY : Point = Point( translateX(points[1].x.toFloat()).toInt() , translateY(points[1].y.toFloat()).toInt() ) // top right corner
            val pZ : Point = Point( translateX(points[2].x.toFloat()).toInt() , translateY(points[2].y.toFloat()).toInt() ) // bottom right corner
            val pW : Point = Point( translateX(points[3].x.toFloat()).toInt() , translateY(points[3].y.toFloat()).toInt() ) // bottom left corner

            // once all the points are translated we need to get the side middle points and the general middle point
            val mXY : Point = middlePoint(pX, pY)
            val mYZ : Point = middlePoint(pY, pZ)
            val mWZ : Point = middlePoint(pW, pZ)
            val mXW : Point = middlePoint(pX, pW)
            // The center is the midpoint of the top and bottom side midpoints.
            val mZX : Point = middlePoint(mXY, mWZ) // general middle point

            // And we found 4 middle points from the externals points to the center points

            val sideFactor = 0.2f // line length on corners

            // now we have the 4 points between the center and each side middle point
            val mpXY = pointBetweenByPercent(mZX, mXY, sideFactor)
            val mpYZ = pointBetweenByPercent(mZX, mYZ, sideFactor)
            val mpWZ = pointBetweenByPercent(mZX, mWZ, sideFactor)
            val mpXW = pointBetweenByPercent(mZX, mXW, sideFactor)

            // Draw the big rectangle that contains the QRCode
            //<editor-fold desc="Draw giant Rect qr">
            val path : Path = Path()
            // The closed outline is filled with the translucent rectPaint.
            movePathToPoint(path, pX)
            movePathToPoint(path, pY, true)
            movePathToPoint(path, pZ, true)
            movePathToPoint(path, pW, true)
            movePathToPoint(path, pX, true)
            path.close()

            canvas.drawPath(path, this.rectPaint)
            //</editor-fold>

            // Paths for lines
            //<editor-fold desc="Draw lines to form corners">
            // Draw top left corner
            val pathCornerX : Path = Path()
            // Each corner is an L of two strokes, each 20% of an adjacent side; moving back to the
            // corner keeps the strokes from joining end to end.
            movePathToPoint(pathCornerX, pX)
            moveBetweenByPercent(pathCornerX, pX, pY , sideFactor,true)
            movePathToPoint(pathCornerX, pX)
            moveBetweenByPercent(pathCornerX, pX, pW, sideFactor, true)

            canvas.drawPath(pathCornerX, this.linePaint)

            // Draw top right corner
            val pathCornerY : Path = Path()
            movePathToPoint(pathCornerY, pY)
            moveBetweenByPercent(pathCornerY, pY, pX , sideFactor,true)
            movePathToPoint(pathCornerY, pY)
            moveBetweenByPercent(pathCornerY, pY, pZ, sideFactor, true)

            canvas.drawPath(pathCornerY, this.linePaint)


            // Draw bottom right corner
            val pathCornerZ : Path = Path()
            movePathToPoint(pathCornerZ, pZ)
            moveBetweenByPercent(pathCornerZ, pZ, pY , sideFactor,true)
            movePathToPoint(pathCornerZ, pZ)
            moveBetweenByPercent(pathCornerZ, pZ, pW, sideFactor, true)

            canvas.drawPath(pathCornerZ, this.linePaint)


            // Draw bottom left corner
            val pathCornerW : Path = Path()
            movePathToPoint(pathCornerW, pW)
            moveBetweenByPercent(pathCornerW, pW, pX , sideFactor,true)
            movePathToPoint(pathCornerW, pW)
            moveBetweenByPercent(pathCornerW, pW, pZ, sideFactor, true)

            canvas.drawPath(pathCornerW, this.linePaint)

            // Draw center lines
            val pathMidPoints : Path = Path()
            // Two separate segments crossing at the center; moveTo between them keeps them
            // unconnected.
            movePathToPoint(pathMidPoints, mpXY)
            movePathToPoint(pathMidPoints, mpWZ, true)
            movePathToPoint(pathMidPoints, mpXW)
            movePathToPoint(pathMidPoints, mpYZ, true)
            canvas.drawPath(pathMidPoints, this.linePaint)
        //</editor-fold>


        }
    }

    /**
     * Mueve el puntero del path especificado en la coordenada, necesitamos enviar el punto correspondiente
     */
    private fun movePathToPoint(path: Path, point: Point, line: Boolean = false) {

        // moveTo starts a new contour without drawing; lineTo draws from the current point.
        if(!line) path.moveTo(point.x.toFloat(), point.y.toFloat())
        else path.lineTo(point.x.toFloat(), point.y.toFloat())
    }

    /**
     * Mueve el puntero del path entre los punto A y B por su porcentaje especificado por el sideFactor,
     * consultar su funcionamiento en la funcion pointBetweenByPercent
     */
    private fun moveBetweenByPercent(path: Path, pointA: Point, pointB: Point, factor: Float, line: Boolean = false) {
        val betweenPoint : Point = pointBetweenByPercent(pointA, pointB, factor)
        if(!line) path.moveTo(betweenPoint.x.toFloat(), betweenPoint.y.toFloat())
        else path.lineTo(betweenPoint.x.toFloat(), betweenPoint.y.toFloat())
    }

    /**
     * Devuelve la posición del punto medio estricto entre los punto A y B.
     */
    private fun middlePoint(pointA: Point, pointB: Point) : Point {
        // Integer division truncates toward zero.
        return Point( (pointA.x + pointB.x ) / 2, (pointA.y + pointB.y ) / 2 )
    }

    /**
     * Devuelve una posición del punto medio (porcentaje) entre los punto A y B.
     * @param pointA centro de referencia del algoritmo.
     * @param pointB punto de calculo.
     * @param factor porcentaje de desplazamiento horizontal y vertical de punto A hacia punto B.
     */
    private fun pointBetweenByPercent(pointA: Point, pointB: Point, factor: Float) : Point {
        // Factor 0 gives A and 1 gives B. Example: A(0,0), B(50,10), 0.2 gives (10,2), truncated
        // by toInt.
        val betweenX : Float = ( pointA.x + (factor * (pointB.x - pointA.x)))
        val betweenY : Float = ( pointA.y + (factor * (pointB.y - pointA.y)))

        return Point(betweenX.toInt(), betweenY.toInt())
    }

    @Throws(IllegalArgumentException::class)
    fun updateCode(qrCode: Barcode?) {
        // Null or non-QR input throws and keeps the previously shown code.
        if(qrCode != null && qrCode.format == Barcode.QR_CODE) {
            this.qrCode = qrCode
            postInvalidate()
        }
        else {
            throw IllegalArgumentException("the barcode supplied must be in QR format")
        }
    }
}
