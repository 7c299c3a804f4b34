package com.garbedor.pasalapagina.utils.glide

import com.bumptech.glide.load.Key
import com.garbedor.pasalapagina.vos.PDFImage
import java.security.MessageDigest

data class PDFImageKey(private val pdfImage: PDFImage) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key uses only the issue id, page index and size, so changing the rendering alone
        // still reuses cached images. The separators keep issue 1 page 12 apart from issue 11
        // page 2.
        messageDigest.update((pdfImage.issue.issueId.toString() + "/" +
                pdfImage.pageIndex.toString() + "/" +
                pdfImage.sizeInDp.toString()).toByteArray())
    }
}
