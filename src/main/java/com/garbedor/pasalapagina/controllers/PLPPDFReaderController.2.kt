package com.garbedor.pasalapagina.controllers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.components.activities.PLPPDfThumbnailsActivity
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.PublicationIssueBookmark
import com.garbedor.pasalapagina.enums.PDFSelectionActions
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.ReadingAnalytics
import com.garbedor.pasalapagina.utils.extensions.blockPublicationsForFreemiumUser
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.showPdfViewerAdPopup
import com.garbedor.pasalapagina.utils.extensions.sendToBus
import com.garbedor.pasalapagina.vos.PDFImage
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.garbedor.pasalapagina.vos.PLPPDFExceptionMessage
import com.garbedor.pasalapagina.vos.ReadingInfo
import com.radaee.pdf.Page
import com.radaee.view.ILayoutView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import org.parceler.Parcels

fun PLPPDFReaderActivity.setup() {
    user = getUserInfo()
    downloadedPublicationIssue = Parcels.unwrap<DownloadedPublicationIssue>(intent.getParcelableExtra("pdf_download_publication_issue_extra"))
    readingAnalytics = ReadingAnalytics(user, ReadingInfo(issueId = downloadedPublicationIssue.issueId), kodein.value)
    pdfListener = object : ILayoutView.PDFLayoutListener {
        override fun OnPDFBlankTapped(pageno: Int) {
            // While ink mode is on, taps draw instead of toggling the menu.
            if (writing) {
                return
            }
            val menu = binding.pdfMenu
            if (menu.isMenuButtonHidden) {
                menu.showMenuButton(true)
            } else {
                menu.hideMenuButton(true)
            }
        }

        override fun OnPDFAnnotTapped(pno: Int, annot: Page.Annotation?) {}
        override fun OnPDFDoubleTapped(pagebo: Int, x: Float, y: Float) = false
        override fun OnPDFOpen3D(path: String?) {}
        override fun OnPDFLongPressed(pagebo: Int, x: Float, y: Float) {}
        override fun OnPDFOpenJS(js: String?) {}
        override fun OnPDFOpenAttachment(path: String?) {}
        override fun OnPDFSearchFinished(found: Boolean) {}
        override fun OnPDFZoomEnd() {}
        override fun OnPDFOpenMovie(path: String?) {}
        override fun OnPDFZoomStart() {}
        override fun OnPDFOpenSound(paras: IntArray?, path: String?) {}
        override fun OnPDFOpenURI(uri: String?) {}

        override fun OnPDFOpenRendition(path: String?) {}

        override fun OnPDFSelectEnd(textSelected: String?) {
            // Flips editing on each selection end, hiding or showing the screenshot label.
            toggleShowMenuOptionsLabels()
            if (textSelected != null) {
                val d = MaterialDialog.Builder(this@setup)
                        .title(R.string.pdf_reader_selection_dialog_title)
                        .content(R.string.pdf_reader_selection_dialog_content)
                        .items(R.array.pdf_reader_selection_dialog_options)
                        .itemsCallbackSingleChoice(1) { dialog, itemView, which, text ->
                            val action = PDFSelectionActions.values()[which]
                            when (action) {
                                PDFSelectionActions.COPY_TO_CLIPBOARD -> {
                                    MaterialUtils.copyTextToClipboard(this@setup, textSelected)
                                    MaterialUtils.showToast(this@setup, R.string.text_copied_clipboard, MaterialUtils.ToastType.INFO, Gravity.CENTER, 0)
                                }

                                PDFSelectionActions.SHARE -> {
                                    // Marks the pause caused by the share sheet, so the reader is
                                    // not closed and reopened.
                                    sharing = true
                                    MaterialUtils.shareText(this@setup, textSelected)
                                }

                                // Markup is only applied when the document can be saved. The flag
                                // makes the back press save it.
                                PDFSelectionActions.HIGHLIGHT -> if (binding.pdfReader.PDFCanSave()) {
                                    binding.pdfReader.PDFSetSelMarkup(0)
                                    documentModified = true
                                } else {
                                    showUnsupportedPublicationOperationToast()
                                }

                                PDFSelectionActions.UNDERLINE -> if (binding.pdfReader.PDFCanSave()) {
                                    binding.pdfReader.PDFSetSelMarkup(1)
                                    documentModified = true
                                } else {
                                    showUnsupportedPublicationOperationToast()
                                }

                                PDFSelectionActions.STRIKEOUT -> if (binding.pdfReader.PDFCanSave()) {
                                    binding.pdfReader.PDFSetSelMarkup(2)
                                    documentModified = true
                                } else {
                                    showUnsupportedPublicationOperationToast()
                                }
                            }
                            // Runs after every choice and on the negative button alike.
                            binding.pdfReader.PDFSetSelect()
                            true
                        }
                        .onNegative { dialog, which -> binding.pdfReader.PDFSetSelect() }
                        .positiveText(R.string.yes_option)
                        .negativeText(R.string.no_option)
                        .build()
                d.show()
            }
        }

        override fun OnPDFPageRendered(vpage: ILayoutView.IVPage?) {}
        override fun OnPDFPageModified(pageno: Int) {
            documentModified = true
        }

        // The page being left is counted before the index moves, so each page is recorded on exit.
        // It is 1-based, so index 4 is reported as page 5. Repeat events for the same page add
        // nothing.
        override fun OnPDFPageChanged(pageno: Int) {
            if (pageno != currentPageIndex) {
                readingAnalytics.addPageRead(currentPageIndex + 1)
            }
            currentPageIndex = pageno
            checkBookmarkForPage()
        }

        override fun OnPDFPageDisplayed(canvas: Canvas, vpage: ILayoutView.IVPage?) {}
    }
}

/**
 * While sharing, onPause skipped closePDF, so the document is still open. Only the countdown
 * restarts; setupPDF and startReading are skipped.
 */
fun PLPPDFReaderActivity.handleOnResume() {
    if (!sharing) {
        setupPDF()
        readingAnalytics.startReading(currentPageIndex + 1)
    } else {
        startCountdown()
    }
    showPdfViewerAdPopup(downloadedPublicationIssue.publicationId)
    // Reset only after the branch has read it, so the next resume opens the PDF normally again.
    sharing = false
}

fun PLPPDFReaderActivity.handleOnPause() {
    // Keeps the document open while the share sheet covers the reader.
    if (!sharing) {
        readingAnalytics.addPageRead(currentPageIndex + 1)
        closePDF()
    }
}

fun PLPPDFReaderActivity.handleOnDestroy() {
    if (!sharing) {
        readingAnalytics.addPageRead(currentPageIndex + 1)
        readingAnalytics.endReading()
    }
}

fun PLPPDFReaderActivity.handleOnOptionsItemSelected(item: MenuItem, superCall: () -> Boolean): Boolean {
    return when (item.itemId) {
        R.id.thumbnails_action -> {
            // Reading time stops while thumbnails are shown. It restarts via startReading when
            // this activity resumes.
            readingAnalytics.pauseReading()
            openThumbsView()
            true
        }
        R.id.add_bookmark_action -> {
            addBookmarkToCurrentPage()
            true
        }
        R.id.remove_bookmark_action -> {
            removeBookmarkToCurrentPage()
            true
        }
        else -> superCall()
    }
}

fun PLPPDFReaderActivity.handleOnCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_plpreader, menu)
    this.menu = menu
    checkBookmarkForPage()
    return true
}

fun PLPPDFReaderActivity.handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 1 matches openThumbsView. The chosen page is picked up by setupPDF in the
    // onResume that follows.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
        currentPageIndex = data.getIntExtra("pdf_page_index_extra", 0)
        // The thumbnails result must carry the countdown text or this throws.
        freemiumCountdownText = data.getStringExtra("current_countdown_text_extra")!!
    }
}

fun PLPPDFReaderActivity.handleOnBackPressed(backCall: () -> Unit) {
    if (documentModified) {
        val d = MaterialUtils.showProgressDialog(this,
                R.string.my_publications_save_pdf_dialog_title,
                R.string.my_publications_save_pdf_dialog_content)
        // saveDocument() runs as soon as savePDF() builds the chain, on the calling thread. Only
        // the subscription is moved to the io scheduler.
        savePDF()
                .doOnSubscribe { d.show() }
                .doFinally { d.dismiss() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // backCall runs after a successful save. On failure it runs only once the
                    // error dialog is dismissed, so the user always leaves.
                    backCall()
                }, {
                    it.printStackTrace()
                    MaterialUtils.showErrorDialog(this, R.string.pdf_reader_operation_not_supported).builder.onAny { dialog, which -> backCall() }
                })
    } else {
        backCall()
    }
}

private fun PLPPDFReaderActivity.setupPDF() {
    val path = intent.getStringExtra("pdf_path_file_extra")
    // The current index is only the fallback when the starting intent has no page extra.
    currentPageIndex = intent.getIntExtra("pdf_page_index_extra", currentPageIndex)
    val title = intent.getStringExtra("pdf_title_extra")
    actionBar?.subtitle = title
    setupRadaeePDFMenu()

    try {
        with(binding) {
            pdfReader.PDFOpen(loadDocument(title!!, path!!, currentPageIndex), pdfListener)
            if (!pdfReader.PDFIsOpen()) {
                throw PDFOpeningException("Not opened")
            }
            // Index 0 needs no jump.
            if (currentPageIndex > 0) {
                pdfReader.PDFGotoPage(currentPageIndex)
            }
            startCountdown()
        }
    } catch (pdfOpeningException: PDFOpeningException) {
        pdfOpeningException.printStackTrace()
        pdfOpeningException.downloadedPublicationIssue = downloadedPublicationIssue
        // Open failures are not rethrown. They go out on the bus with the issue attached.
        binding.sendToBus(PLPPDFExceptionMessage(pdfOpeningException))
    }
}

private fun PLPPDFReaderActivity.setupRadaeePDFMenu() {
    setupRaddaePDFMenuAnimation()
    with(binding.pdfMenu) {
        isClosedOnTouchOutside = true
        setOnMenuToggleListener { menuIsOpen ->
            menuIconView.setImageResource(if (menuIsOpen) R.drawable.ic_cancel else R.drawable.ic_menu)
            // Opening or closing the menu always leaves ink mode if it was on.
            if (writing) {
                toggleEditing()
            }
        }
    }
}

private fun PLPPDFReaderActivity.setupRaddaePDFMenuAnimation() {
    val iconToggleAnimatorSet = AnimatorSet()
    with(binding.pdfMenu) {
        val scaleOutX = ObjectAnimator.ofFloat(menuIconView, "scaleX", 1.0f, 0.2f)
        val scaleOutY = ObjectAnimator.ofFloat(menuIconView, "scaleY", 1.0f, 0.2f)
        val scaleInX = ObjectAnimator.ofFloat(menuIconView, "scaleX", 0.2f, 1.0f)
        val scaleInY = ObjectAnimator.ofFloat(menuIconView, "scaleY", 0.2f, 1.0f)
        scaleOutX.duration = 50
        scaleOutY.duration = 50
        scaleInX.duration = 150
        scaleInY.duration = 150
        // Icon shrinks for 50 ms, then grows for 150 ms, 200 ms in all. Overshoot makes it bounce
        // past full size.
        iconToggleAnimatorSet.play(scaleOutX).with(scaleOutY)
        iconToggleAnimatorSet.play(scaleInX).with(scaleInY).after(scaleOutX)
        iconToggleAnimatorSet.interpolator = OvershootInterpolator(2f)
        setIconToggleAnimatorSet(iconToggleAnimatorSet)
    }
}

private fun PLPPDFReaderActivity.showUnsupportedPublicationOperationToast() {
    Toast.makeText(this, getString(R.string.pdf_reader_operation_not_supported), Toast.LENGTH_LONG).show()
}

internal fun PLPPDFReaderActivity.takePageScreenshotAndShare() {
    // submit().get() blocks, hence the computation scheduler.
    Observable.create<Bitmap> { subscriber ->
        val bitmap = Glide.with(this)
                .asBitmap()
                .load(PDFImage(downloadedPublicationIssue, document, currentPageIndex, 1200))
                .submit().get()
        subscriber.onNext(bitmap)
        subscriber.onComplete()
    }.map { bitmap -> // Guardar la imagen de la página en un archivo temporal para compartir
        val file = MaterialUtils.createTempScreenshotFile(this, "screenshot", ".jpg")
        val fos = FileOutputStream(file)
        // Quality 100 keeps the shared page at full JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        file
    }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe({ file: File ->
                sharing = true
                MaterialUtils.shareImage(this, file, resources.getString(R.string.plp_screenshot_sharing))
            }) { obj: Throwable -> obj.printStackTrace() }
}

private fun PLPPDFReaderActivity.toggleEditing() {
    writing = !writing
    val draw: Int
    with(binding) {
        // 0 is passed when entering writing and 1 when leaving. Screenshot and menu stay disabled
        // while writing.
        draw = if (writing) 0 else 1
        pdfReader.PDFSetInk(draw)
        // Opciones del menu correspondientes al modo edicion:
        screenshotMenuOption.isEnabled = !writing
        pdfMenu.isEnabled = !writing
    }
}

private fun PLPPDFReaderActivity.openThumbsView() {
    val intent = Intent(this, PLPPDfThumbnailsActivity::class.java)
    intent.putExtra("pdf_title_extra", documentTitle)
    intent.putExtra("pdf_path_file_extra", documentPath)
    intent.putExtra("pdf_page_index_extra", currentPageIndex)
    intent.putExtra("pdf_download_publication_issue_extra", Parcels.wrap(downloadedPublicationIssue))
    intent.putExtra("userParam", Parcels.wrap(user))
    // Request code 1 is what handleOnActivityResult expects.
    startActivityForResult(intent, 1)
}

private fun PLPPDFReaderActivity.checkBookmarkForPage() {
    // The 100 ms delay lets the menu be created first. The page is read when the delay ends, so it
    // follows later page changes.
    Handler().postDelayed({
        // Skipped if the activity is closing or the menu was never inflated.
        if (!isFinishing && isMenuInitialized()) {
            val bookmark = PublicationIssueBookmark.findByPageAndIssue(currentPageIndex, downloadedPublicationIssue)
            (menu.findItem(R.id.add_bookmark_action)).isVisible = bookmark == null
            (menu.findItem(R.id.remove_bookmark_action)).isVisible = bookmark != null
        }
    }, 100)
}

private fun PLPPDFReaderActivity.addBookmarkToCurrentPage() {
    val bookmark = PublicationIssueBookmark(currentPageIndex)
    bookmark.issue = downloadedPublicationIssue
    bookmark.save()
    checkBookmarkForPage()
    MaterialUtils.showToast(this, R.string.publication_bookmark_added, MaterialUtils.ToastType.INFO, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0)
}

private fun PLPPDFReaderActivity.removeBookmarkToCurrentPage() {
    val bookmark = PublicationIssueBookmark.findByPageAndIssue(currentPageIndex, downloadedPublicationIssue)
    // With no bookmark this does nothing, but the removed toast is still shown.
    bookmark?.delete()
    checkBookmarkForPage()
    MaterialUtils.showToast(this, R.string.publication_bookmark_removed, MaterialUtils.ToastType.INFO, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0)
}

private fun PLPPDFReaderActivity.closePDF() {
    binding.pdfReader.PDFClose()
    closeDocument()
}

private fun PLPPDFReaderActivity.savePDF(): Completable {
    return Observable.just(saveDocument())
            .flatMapCompletable { saved ->
                if (saved) {
                    PLPUtils.saveChangesPDFFileAndEncrypt(this, downloadedPublicationIssue)
                } else {
                    // A false from saveDocument skips the encrypted copy and ends in the error
                    // dialog.
                    Completable.error(IllegalStateException())
                }
            }
}

private fun PLPPDFReaderActivity.toggleShowMenuOptionsLabels() {
    editing = !editing
    val visibility = if (editing) View.GONE else View.VISIBLE
    binding.screenshotMenuOption.setLabelVisibility(visibility)
}

fun PLPPDFReaderActivity.handleOnCountdownMessage(countdownMessage: PLPCountdownMessage) {
    // Safe calls leave this a no-op when the chronometer layout is absent.
    binding.freemiumChronometerLayout?.freemiumChronometerTextView?.text = countdownMessage.formattedTime

    // Once time runs out, publications are blocked and the blocking dialog is shown.
    if (countdownMessage.finished) {
        blockPublicationsForFreemiumUser()
        MaterialUtils.showFreemiumBlockingDialog(this)
    }
}
