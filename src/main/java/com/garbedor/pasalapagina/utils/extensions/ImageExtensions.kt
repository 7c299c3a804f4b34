/*
 * Loads images into ImageViews through Glide. Both loadImage overloads load the URL with the given
 * placeholder, or load only the placeholder when the URL is null; they differ only in the
 * placeholder type. loadLargeImage waits until the view has a measured size before loading.
 * loadPDFImage passes a PDFImage model for one page of a document.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.vos.PDFImage
import com.radaee.pdf.Document

fun ImageView.loadImage(url: String?, placeholderResId: Int) {
    val glide = Glide.with(this)
    if (url != null) {
        glide.load(url)
            .priority(Priority.HIGH)
            .fitCenter()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(placeholderResId)
            .into(this)
    } else {
        glide.load(placeholderResId).into(this)
    }
}

fun ImageView.loadImage(url: String?, placeholder: Drawable? = null) {
    val glide = Glide.with(this)
    if (url != null) {
        glide.load(url)
            .priority(Priority.HIGH)
            .fitCenter()
            .placeholder(placeholder)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(this)
    } else {
        glide.load(placeholder).into(this)
    }
}

fun ImageView.loadLargeImage(imageRes: Int) {

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every layout pass. The listener is removed at the first pass
            // with a nonzero size, so the load starts once. If the view never gets a size, nothing
            // loads.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                Glide.with(this@loadLargeImage)
                    .load(imageRes)
                    .priority(Priority.HIGH)
                    .fitCenter()
                    .into(this@loadLargeImage)
            }

        }
    })


}


fun ImageView.loadPDFImage(
    issue: DownloadedPublicationIssue, document: Document, page: Int,
    maxSizeDp: Int, placeholder: Int
) {
    Glide.with(this)
        .load(PDFImage(issue, document, page, maxSizeDp))
        .placeholder(placeholder)
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}
