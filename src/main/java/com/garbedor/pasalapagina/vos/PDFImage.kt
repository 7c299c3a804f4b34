/*
 * Bundles a downloaded issue, its opened PDF document, a page index and a size in dp.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.radaee.pdf.Document

data class PDFImage(val issue: DownloadedPublicationIssue, val document: Document, val pageIndex: Int, val sizeInDp: Int)
