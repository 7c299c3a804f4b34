/*
 * Declares what the PDF activity delegate exposes: the open document with its title, path and
 * page, its open or closed state, load, save and close operations, and a freemium countdown.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegate3
import com.radaee.pdf.Document

/**
 * Interface defining specific methods implemented in the PLPPDFActivity.
 */
internal interface PLPPDFActivityDef : AppCompatActivityDelegate3 {
    val documentTitle: String
    val documentPath: String
    val documentPageIndex: Int
    val document: Document
    var freemiumCountdownText: String

    val isDocumentOpened: Boolean
    val isDocumentClosed: Boolean

    fun closeDocument()
    @Throws(PDFOpeningException::class)
    fun loadDocument(title: String, path: String, pageIndex: Int = 0): Document?
    fun saveDocument(): Boolean
    fun startCountdown()
}
