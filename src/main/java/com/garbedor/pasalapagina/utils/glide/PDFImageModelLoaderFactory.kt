/*
 * Gives Glide a fresh PDFModelLoader for each build call, mapping PDFImage models to ByteBuffer
 * data without using the multi-model factory; teardown has nothing to release.
 */
package com.garbedor.pasalapagina.utils.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.garbedor.pasalapagina.vos.PDFImage
import java.nio.ByteBuffer

class PDFImageModelLoaderFactory : ModelLoaderFactory<PDFImage, ByteBuffer> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PDFImage, ByteBuffer> =
        PDFModelLoader()

    override fun teardown() {
    }
}
