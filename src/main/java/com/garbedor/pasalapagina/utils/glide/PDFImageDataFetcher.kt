/*
 * Renders one page of a PDF document into a bitmap whose longer side is sizeInDp, compresses it to
 * JPEG and hands the bytes to Glide as a ByteBuffer. loadData runs this render-and-compress
 * pipeline on the computation scheduler and reports success or failure to Glide's callback on the
 * main thread. The kept subscription is the only shared state, and cancel disposes it. A missing
 * page or bitmap reaches the callback as a load failure.
 */
package com.garbedor.pasalapagina.utils.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.garbedor.pasalapagina.exceptions.GlidePDFImageException
import com.garbedor.pasalapagina.vos.PDFImage
import com.radaee.pdf.Matrix
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class PDFImageDataFetcher(private val pdfImage: PDFImage) : DataFetcher<ByteBuffer> {

    /**
     * Set by loadData and disposed by cancel; null until the first load.
     */
    private var subscription: Disposable? = null

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in ByteBuffer>
    ) { subscription = getPDFPageImage()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .subscribe({ callback.onDataReady(it) }, { t ->
            t.printStackTrace()
            // onLoadFailed takes an Exception, so any Throwable from the pipeline is wrapped.
            callback.onLoadFailed(Exception(t))
        })
    }

    override fun cleanup() {
    }

    override fun cancel() {
        // The safe call makes cancel a no-op when loadData has not run.
        subscription?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun getDataClass(): Class<ByteBuffer> =
        ByteBuffer::class.java

    override fun getDataSource(): DataSource =
        DataSource.LOCAL

    private fun getPDFPageImage(): Observable<ByteBuffer> = Observable.create<Bitmap> { emitter ->
        // get PDF page
        val page = pdfImage.document.GetPage(pdfImage.pageIndex)
        if (page == null) {
            emitter.onError(GlidePDFImageException("page {${pdfImage.pageIndex}} not found or document error"))
            return@create
        }

        val pdfPageWidth = pdfImage.document.GetPageWidth(pdfImage.pageIndex)
        val pdfPageHeight = pdfImage.document.GetPageHeight(pdfImage.pageIndex)
        val width: Int
        val height: Int
        // The longer page side maps to sizeInDp and the other side keeps the aspect ratio: a 600
        // by 800 page at sizeInDp 300 gives a 225 by 300 bitmap.
        if (pdfPageWidth == pdfPageHeight) { // square
            width = pdfImage.sizeInDp
            height = pdfImage.sizeInDp
        } else if (pdfPageWidth > pdfPageHeight) { // landscape
            width = pdfImage.sizeInDp
            height = (pdfImage.sizeInDp * (pdfPageHeight / pdfPageWidth)).toInt()
        } else {
            height = pdfImage.sizeInDp
            width = (pdfImage.sizeInDp * (pdfPageWidth / pdfPageHeight)).toInt()
        }

        val bmpBackground = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        if (bmpBackground == null) {
            emitter.onError(GlidePDFImageException("bitmap for page {${pdfImage.pageIndex}} can't be created"))
            return@create
        }
        bmpBackground.eraseColor(0xffffff)
        val scaleWidth = width / pdfPageWidth
        val scaleHeight = height / pdfPageHeight
        // Taking the smaller scale keeps the page inside the truncated bitmap; for 600 by 800 into
        // 225 by 300 both scales are 0.375.
        val scale = if (scaleWidth > scaleHeight) scaleHeight else scaleWidth
        val canvas = Canvas(bmpBackground)
        val paint = Paint()
        paint.setARGB(255, 255, 255, 255)
        canvas.drawRect(
            (width - pdfPageWidth * scale) / 2,
            (height - pdfPageHeight * scale) / 2,
            (width + pdfPageWidth * scale) / 2,
            (height + pdfPageHeight * scale) / 2,
            paint)
        // The negative vertical scale flips PDF coordinates, whose y axis points up, and the
        // offset puts the page's origin at the bottom edge of the centred rectangle.
        val mat = Matrix(scale, -scale, (width - pdfPageWidth * scale) / 2, (height + pdfPageHeight * scale) / 2)
        page.RenderToBmp(bmpBackground, mat)
        mat.Destroy()
        if (!page.RenderIsFinished()) bmpBackground.recycle()
        page.Close()
        emitter.onNext(bmpBackground)
        emitter.onComplete()
    }.map {
        val baos = ByteArrayOutputStream()
        it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bis = ByteArrayInputStream(baos.toByteArray())
        baos.close()
        val bytes = bis.readBytes()
        bis.close()
        ByteBuffer.wrap(bytes)
    }
}
