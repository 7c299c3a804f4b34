/*
 * Backs a PDF viewer screen: it holds one document's title, path, page index and open flag, and
 * hands the activity lifecycle to the object built in delegate(). In that object, onCreate runs
 * setup(), onResume subscribes to the event bus, and onPause unsubscribes and stops the freemium
 * countdown before calling super. While subscribed, PLPCountdownMessage events are delivered on
 * the main thread and passed to handleOnCountdownMessage. The public methods store state and call
 * imported functions from controllers.delegation (setupPDFRadaee, handleSaveDocument,
 * handleCloseDocument, startFreemiumCountDown), which do the actual PDF and countdown work.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.garbedor.pasalapagina.controllers.delegation.setup
import com.garbedor.pasalapagina.controllers.delegation.stopFreemiumCountDown
import com.garbedor.pasalapagina.controllers.delegation.handleOnCountdownMessage
import com.garbedor.pasalapagina.controllers.delegation.setupPDFRadaee
import com.garbedor.pasalapagina.controllers.delegation.handleSaveDocument
import com.garbedor.pasalapagina.controllers.delegation.handleCloseDocument
import com.garbedor.pasalapagina.controllers.delegation.startFreemiumCountDown
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.utils.delegation.ActivityDelegateImpl
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegateImpl3
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.radaee.pdf.Document
import com.radaee.util.PDFFileStream

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementación por defecto para [PLPPDFActivityDef].
 * Dicha implementación utiliza el dispatcher de eventos: [EventBus].
 */
class PLPPDFActivityImpl : AppCompatActivityDelegateImpl3(), PLPPDFActivityDef {

    companion object {
        val TAG: String = PLPPDFActivityImpl::class.java.simpleName
    }

    lateinit var pdfTitle: String
    lateinit var pdfFilePath: String
    /**
     * Both chronometer views are lateinit, so reading or writing freemiumCountdownText before
     * freemiumChronometerTextView is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var freemiumChronometerTextView: TextView
    lateinit var freemiumChronometerLayout: LinearLayout

    /**
     * The ad message views are nullable, so unlike the chronometer views they may stay unset
     * without an exception.
     */
    var pdfViewerAdMessageLayout: ConstraintLayout? = null
    var pdfViewerAdMessageTextView: TextView? = null
    /**
     * One Document and one PDFFileStream exist per instance, and loadDocument and document both
     * return this same Document.
     */
    val pdfDocument = Document()
    val pdfFileStream = PDFFileStream()
    var pdfPageIndex: Int = 0


    var countDownTimer: CountDownTimer? = null
    var assignedTime: Long = 0
    var timeConsumed: Long = 0
    var formattedTimeConsumedText: String? = ""

    /**
     * Only loadDocument sets this, and only to true; isDocumentOpened and isDocumentClosed both
     * read it and are always opposite, and nothing in this class sets it back to false.
     */
    var documentOpened = false

    override fun delegate(): ActivityDelegateImpl<AppCompatActivity> = object : ActivityDelegateImpl<AppCompatActivity>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setup()
        }

        override fun onResume() {
            super.onResume()
            registerToEventBus()
        }

        // Unsubscribing first means no further countdown messages reach this subscriber once the
        // countdown is stopped; super.onPause runs last.
        override fun onPause() {
            unregisterToEventBus()
            stopFreemiumCountDown()
            super.onPause()
        }

        /**
         * Método invocado cuando recibe desde el `EventBus` una notificación de tipo [PLPCountdownMessage].
         * Lo usa para inicializar y llevar el control de la cuenta regresiva.
         *
         * @param countdownMessage Mensaje con el Timer.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCountdownMessage(countdownMessage: PLPCountdownMessage) {
            handleOnCountdownMessage(countdownMessage)
        }
    }

    /**
     * Title, path and page index are stored before setupPDFRadaee is called; if that call throws,
     * those fields keep the new values but documentOpened keeps its previous value.
     */
    @Throws(PDFOpeningException::class)
    override fun loadDocument(title: String, path: String, pageIndex: Int): Document {
        this.pdfTitle = title
        this.pdfFilePath = path
        this.pdfPageIndex = pageIndex

        setupPDFRadaee()

        this.documentOpened = true

        return this.pdfDocument
    }

    override fun saveDocument(): Boolean {
        return handleSaveDocument()
    }

    override fun closeDocument() {
        handleCloseDocument()
    }

    override val isDocumentOpened: Boolean get() {
        return this.documentOpened
    }

    override val isDocumentClosed: Boolean get() {
        return !this.documentOpened
    }

    override val document: Document get() {
        return this.pdfDocument
    }

    override val documentTitle: String get() {
        // This throws UninitializedPropertyAccessException if called before loadDocument has
        // assigned pdfTitle. documentPath behaves the same way for pdfFilePath.
        return this.pdfTitle
    }

    override val documentPath: String get() {
        return this.pdfFilePath
    }

    override val documentPageIndex: Int get() {
        return this.pdfPageIndex
    }

    override fun startCountdown() {
        startFreemiumCountDown()
    }

    /**
     * Reads the chronometer text as a String; the setter writes the given countdown text straight
     * into the same TextView.
     */
    override var freemiumCountdownText: String get() {
        return this.freemiumChronometerTextView.text.toString()
    }
    set(countdown) {
        this.freemiumChronometerTextView.text = countdown
    }
}
