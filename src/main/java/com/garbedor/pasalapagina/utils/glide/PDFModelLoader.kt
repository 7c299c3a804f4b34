package com.garbedor.pasalapagina.utils.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.garbedor.pasalapagina.vos.PDFImage
import java.nio.ByteBuffer

/**
 * Loads a [PDFImage] with a [PDFImageDataFetcher], cached under its [PDFImageKey]. The requested
 * width and height are not used: the fetcher renders at the image's sizeInDp.
 */
class PDFModelLoader : ModelLoader<PDFImage, ByteBuffer> {

    override fun buildLoadData(model: PDFImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> =
        ModelLoader.LoadData(PDFImageKey(model), PDFImageDataFetcher(model))

    override fun handles(model: PDFImage): Boolean = true
}
