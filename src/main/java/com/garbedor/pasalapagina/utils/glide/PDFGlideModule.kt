package com.garbedor.pasalapagina.utils.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.garbedor.pasalapagina.vos.PDFImage
import java.nio.ByteBuffer

/**
 * Registers [PDFImageModelLoaderFactory] with Glide, so a [PDFImage] loads as its rendered page.
 * Glide finds this module through its meta-data entry (value "GlideModule") in the manifest.
 */
@Suppress("DEPRECATION")
class PDFGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(PDFImage::class.java, ByteBuffer::class.java, PDFImageModelLoaderFactory())
    }
}
