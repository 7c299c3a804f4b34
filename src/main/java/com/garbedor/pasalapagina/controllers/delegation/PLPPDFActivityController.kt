/*
 * Extension functions on PLPPDFActivityImpl that run a PDF reader screen. They look up the
 * freemium chronometer and sponsor ad views, reopen the document through the Radaee library, and
 * track freemium reading time. Countdown messages write the running time into timeConsumed.
 * stopFreemiumCountDown then adds that value to the total stored in UserPreferences and saves the
 * freemium info. setupPDFRadaee also calls setupAdMessage, so the ad banner is set up each time
 * the document is reopened.
 */
package com.garbedor.pasalapagina.controllers.delegation

import android.util.Log
import android.view.View
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.components.activities.delegate.PLPPDFActivityImpl
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.blockPublicationsForFreemiumUser
import com.garbedor.pasalapagina.utils.extensions.canFreemiumUserViewPublications
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.isSponsoredMembership
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.radaee.pdf.Global
import java.io.File

/**
 * Looks up the four views by id. The countdown and ad-message functions below later read these
 * views.
 */
fun PLPPDFActivityImpl.setup() {
  freemiumChronometerLayout = activity.findViewById(R.id.freemium_chronometer_layout)
  freemiumChronometerTextView = activity.findViewById(R.id.freemium_chronometer_text_view)
  pdfViewerAdMessageLayout = activity.findViewById(R.id.pdf_reader_ad_message_layout)
  pdfViewerAdMessageTextView = activity.findViewById(R.id.pdf_reader_ad_message_text_view)
}

@Throws(PDFOpeningException::class)
internal fun PLPPDFActivityImpl.setupPDFRadaee() {
  // Initializes Radaee's global state with the activity before any document call.
  Global.Init(activity)

  // Reopen the pdf document from the file stream without password
  pdfDocument.Close()
  pdfFileStream.open(pdfFilePath)
  // Opens the stream with a null password; the integer result selects a branch below.
  val openStreamResult = pdfDocument.OpenStream(pdfFileStream, null)
  Log.i(PLPPDFActivityImpl.TAG, "openStream result: $openStreamResult")
  // Runs for every open result, before the checks below, so the ad view is set even when the
  // activity is about to finish.
  setupAdMessage()

  // 0 continues normally. -1 and -10 only finish the activity. -3, -2 and any other code delete
  // the local copy, finish, and throw so the caller sees the failure.
  when (openStreamResult) {
    0 -> {
    }
    -1 -> activity.finish()
    -3 -> {
      // deleteFile takes a bare name inside the app's private files directory, so only the last
      // path segment is passed. For example, ".../files/issue.pdf" becomes "issue.pdf".
      activity.deleteFile(File(pdfFilePath).name)
      activity.finish()
      throw PDFOpeningException("Corrupted or invalid format")
    }
    -2 -> {
      activity.deleteFile(File(pdfFilePath).name)
      activity.finish()
      throw PDFOpeningException("Unknown encryption")
    }
    -10 -> activity.finish()
    else -> {
      activity.deleteFile(File(pdfFilePath).name)
      activity.finish()
      throw PDFOpeningException("Unknown error")
    }
  }
}

internal fun PLPPDFActivityImpl.startFreemiumCountDown() {
  val activity = activity
  // Non-freemium users get the chronometer hidden. Freemium users see it, and the timer starts
  // only if viewing is allowed and time remains; otherwise the blocking dialog appears instead.
  if (activity.isUserRegisteredFreemium()) {
    freemiumChronometerLayout.visibility = View.VISIBLE
    if (activity.canFreemiumUserViewPublications() && !PLPUtils.isAllFreemiumTimeConsumed(activity)) {
      // Kept in a field so stopFreemiumCountDown can cancel it.
      countDownTimer = PLPUtils.startUserFreemiumCountDownTimer(activity)
    } else {
      MaterialUtils.showFreemiumBlockingDialog(activity)
    }
  } else {
    freemiumChronometerLayout.visibility = View.GONE
  }
}

internal fun PLPPDFActivityImpl.setupAdMessage() {
  val activity = activity
  // Safe calls tolerate a missing ad layout.
  if (!activity.isSponsoredMembership()) {
    pdfViewerAdMessageLayout?.visibility = View.GONE
    return
  }
  // If the PDF viewer ad message exists show it
  activity.getUserInfo().membership.sponsor?.let { sponsor ->
    val shouldHideAdMessage = sponsor.pdfViewerExcludedIds?.contains((activity as? PLPPDFReaderActivity)?.downloadedPublicationIssue?.publicationId)
      ?: false
    // The banner is hidden if this publication is excluded or if the sponsor lacks a message or a
    // name.
    if (shouldHideAdMessage || sponsor.pdfViewerAdMessage == null || sponsor.name == null) {
      pdfViewerAdMessageLayout?.visibility = View.GONE
      return@let
    }
    pdfViewerAdMessageLayout?.visibility = View.VISIBLE
    // For example, message "Offered by" and name "X" show "Offered by X".
    pdfViewerAdMessageTextView?.text = "${sponsor.pdfViewerAdMessage} ${sponsor.name}"
  }
}

internal fun PLPPDFActivityImpl.stopFreemiumCountDown() {
  val activity = activity
  countDownTimer?.cancel()
  // Save consumed countdown time
  val userPreferences = UserPreferences(activity)
  val totalFreemiumConsumedTimePreviously = userPreferences.getLong(
      "freemiumConsumedTimePref",
      0L
  )
  // This local shadows the field. For example, a stored 120000 plus 30000 from this session saves
  // 150000.
  val timeConsumed = totalFreemiumConsumedTimePreviously + timeConsumed
  userPreferences.put("freemiumConsumedTimePref", timeConsumed)

  // Save freemium info
  PLPUtils.saveFreemiumInfo(activity)
      .doOnSubscribe { PLPUtils.startLock(activity, "PLPFDP") }
      .doOnComplete { PLPUtils.releaseLock(activity, "PLPFDP") }
      .subscribe({
      }, { throwable ->
        throwable.printStackTrace()
      }
      )
}

internal fun PLPPDFActivityImpl.handleSaveDocument(): Boolean {
  // Returns Save's own result, or false when the document cannot be saved.
  return if (pdfDocument.CanSave()) {
    pdfDocument.Save()
  } else {
    false
  }
}

internal fun PLPPDFActivityImpl.handleCloseDocument() {
  pdfDocument.Close()
  documentOpened = false
}

internal fun PLPPDFActivityImpl.handleOnCountdownMessage(
  countdownMessage: PLPCountdownMessage
) {
  // Overwrites rather than adds, because each message carries the running time for this session.
  timeConsumed = countdownMessage.time
  freemiumChronometerTextView.text = countdownMessage.formattedTime
  // When the countdown ends, publications are blocked for the freemium user and the blocking
  // dialog is shown.
  if (countdownMessage.finished) {
    activity.apply {
      blockPublicationsForFreemiumUser()
      MaterialUtils.showFreemiumBlockingDialog(this)
    }
  }
}
