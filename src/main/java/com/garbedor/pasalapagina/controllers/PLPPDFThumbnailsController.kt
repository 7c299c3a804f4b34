package com.garbedor.pasalapagina.controllers

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.Menu
import android.view.MenuItem

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PLPPDfThumbnailsActivity
import com.garbedor.pasalapagina.components.adapters.PLPPDFThumbnailsAdapter
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.utils.MaterialUtils

import org.parceler.Parcels

class PLPPDFThumbnailsController (private val activity: PLPPDfThumbnailsActivity) {

    /**
     * Regresa el Thumb seleccionado como resultado de la Activity y la cierra.
     *
     * @param pageID Posición del Thumb seleccionado.
     */
    fun onThumbnailClick (pageID: Int) {
        activity.apply {
            setupResult(pageID)
            finish()
        }
    }
}

fun PLPPDfThumbnailsActivity.setup() {
    // If setupPDF throws, the countdown never starts and only the error dialog shows.
    try {
        setupPDF()
        this.startCountdown()
    } catch (e: PDFOpeningException) {
        MaterialUtils.showErrorDialog(this, R.string.pdf_reader_opening_error_dialog_content)
    }
}

fun PLPPDfThumbnailsActivity.handleOnCreateOptionsMenu (menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_pdf_thumbs, menu)
    // Kept so showBookmarkedPages can toggle these items later.
    this.menu = menu
    showBookmarkedPages(false)
    return true
}

fun PLPPDfThumbnailsActivity.handleOnOptionsItemSelected (item: MenuItem, superCallback: () -> Boolean) =
    when (item.itemId) {
        R.id.hide_bookmarks_action -> {
            showBookmarkedPages(false)
            true
        }
        R.id.show_bookmarks_action -> {
            showBookmarkedPages(true)
            true
        }
        else                       -> superCallback()
    }

/**
 * Back returns the currently shown page, so the reader keeps its position.
 */
fun PLPPDfThumbnailsActivity.handleOnBackPressed () = setupResult(this.documentPageIndex)

@Throws(PDFOpeningException::class)
private fun PLPPDfThumbnailsActivity.setupPDF () {
    downloadedPublicationIssue = Parcels.unwrap(intent.getParcelableExtra(
        "pdf_download_publication_issue_extra"
    ))
    val pdfFilePath = intent.getStringExtra("pdf_path_file_extra")
    // Without this extra the grid starts at page 0.
    val pdfPageIndex = intent.getIntExtra(
        "pdf_page_index_extra", 0
    )
    val pdfTitle = intent.getStringExtra("pdf_title_extra")
    supportActionBar?.apply { subtitle = pdfTitle }
    // Title and path are required; a missing extra throws NullPointerException, which the
    // PDFOpeningException handler in setup does not catch.
    loadDocument(pdfTitle!!, pdfFilePath!!, pdfPageIndex)
    MaterialUtils.scrollToElementPositionInGrid(binding.thumbsGridView, pdfPageIndex)
}

/**
 * Ejecuta el llamado para mostrar páginas marcadas como favoritas para poder seleccionar
 * una como resultado.
 *
 * @param show Flag para saber si se muestran únicamente las páginas marcadas como favoritas o todas las páginas del PDF.
 */
private fun PLPPDfThumbnailsActivity.showBookmarkedPages (show: Boolean) {
    // Runs 100 ms later on this looper; items that findItem cannot find are skipped by the safe
    // calls.
    Handler().postDelayed({
        val showPagesItem = menu.findItem(R.id.show_bookmarks_action)
        val hidePagesItem = menu.findItem(R.id.hide_bookmarks_action)
        if (show) {
            showPagesItem?.isVisible = false
            hidePagesItem?.isVisible = true
        }
        else {
            showPagesItem?.isVisible = true
            hidePagesItem?.isVisible = false
        }
        // Hidden bookmarks list every page, e.g. 12 pages give 0..11; shown bookmarks list only
        // the issue's bookmarked page IDs.
        setupThumbsGridViewAdapter(
            if (!show) (0 until document.GetPageCount()).toMutableList()
            else DownloadedPublicationIssue.getBookmarkedPageIDsForIssue(downloadedPublicationIssue)
        )
    }, 100)
}

private fun PLPPDfThumbnailsActivity.setupThumbsGridViewAdapter (pdfThumbPageIDs: List<Int>) {
    val adapter = PLPPDFThumbnailsAdapter(
        this, downloadedPublicationIssue,
        document, pdfThumbPageIDs, controller
    )
    binding.thumbsGridView.adapter = adapter
}

/**
 * Prepara el Intent para enviar el resultado como resultado de la Activity.
 *
 * @param thumbnailID Página (Thumbnail) seleccionado del PDF que se regresa como resultado.
 */
internal fun PLPPDfThumbnailsActivity.setupResult (thumbnailID: Int) {
    // Only sets the result; the caller decides whether to finish.
    Intent().apply {
        putExtra("pdf_page_index_extra", thumbnailID)
        // The countdown text goes back with the page index.
        putExtra("current_countdown_text_extra", freemiumCountdownText)
        setResult(Activity.RESULT_OK, this)
    }
}
