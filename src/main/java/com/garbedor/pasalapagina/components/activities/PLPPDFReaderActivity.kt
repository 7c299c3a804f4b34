/*
 * Hosts a full-screen PDF reading screen. Each Android callback does little more than call the
 * matching handle function from the controllers package, and the two interface delegates supply
 * further members. onCreate sets up the window, inflates the data-bound layout, gives the
 * controller to the binding and then calls setup, so setup and later handlers can rely on binding
 * and controller being ready. The public fields hold state for those handlers, such as the current
 * page, the lateinit issue, the listener and the mode flags.
 */
package com.garbedor.pasalapagina.components.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.components.activities.delegate.PLPPDFActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPPDFActivityImpl
import com.garbedor.pasalapagina.controllers.PLPPDFReaderController
import com.garbedor.pasalapagina.controllers.handleOnActivityResult
import com.garbedor.pasalapagina.controllers.handleOnBackPressed
import com.garbedor.pasalapagina.controllers.handleOnCountdownMessage
import com.garbedor.pasalapagina.controllers.handleOnCreateOptionsMenu
import com.garbedor.pasalapagina.controllers.handleOnDestroy
import com.garbedor.pasalapagina.controllers.handleOnOptionsItemSelected
import com.garbedor.pasalapagina.controllers.handleOnPause
import com.garbedor.pasalapagina.controllers.handleOnResume
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.databinding.ActivityPlppdfReaderBinding
import com.garbedor.pasalapagina.utils.ReadingAnalytics
import com.garbedor.pasalapagina.utils.delegation.DelegatedAppCompatActivity
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.radaee.view.ILayoutView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each Def interface is satisfied by forwarding to a fresh Impl object created along with the
 * activity, so those members come from the Impl and not from this class.
 */
class PLPPDFReaderActivity :
        DelegatedAppCompatActivity(),
        PLPDrawerActivityDef by PLPDrawerActivityImpl(),
        PLPPDFActivityDef by PLPPDFActivityImpl(),
        LazyKodeinAware {
    /**
     * LazyKodein waits until the first injected value is requested before reading the
     * application's Kodein container.
     */
    override val kodein: LazyKodein = LazyKodein(appKodein)

    companion object {
        // These are Intent extra keys; the thumbnails activity defines the same strings, so one
        // Intent can be read by either screen.
        const val PDF_PATH_FILE_EXTRA: String = "pdf_path_file_extra"
        const val PDF_TITLE_EXTRA: String = "pdf_title_extra"
        const val PDF_PAGE_INDEX_EXTRA: String = "pdf_page_index_extra"
        const val PDF_DOWNLOAD_PUBLICATION_ISSUE_EXTRA: String = "pdf_download_publication_issue_extra"
        const val CURRENT_COUNTDOWN_TEXT_EXTRA: String = "current_countdown_text_extra"

        // This Int constant has the value 1; onActivityResult passes every requestCode to the
        // handler without filtering.
        const val PLP_PDF_THUMBS_RESULT: Int = 1
    }

    lateinit var user: User
    /**
     * The controller is resolved on first access from a factory binding that takes this activity
     * as its argument, not while the activity is being constructed.
     */
    val controller: PLPPDFReaderController by with(this).instance()
    lateinit var readingAnalytics: ReadingAnalytics
    var currentPageIndex: Int = 0
    lateinit var downloadedPublicationIssue: DownloadedPublicationIssue
    lateinit var pdfListener: ILayoutView.PDFLayoutListener

    lateinit var binding: ActivityPlppdfReaderBinding
    lateinit var menu: Menu
    /**
     * Reading menu before it has been assigned throws, so this check lets callers test for it
     * first.
     */
    val isMenuInitialized: Boolean
        get() = this::menu.isInitialized
    /**
     * All four mode flags start false, and nothing in this class changes them.
     */
    var writing: Boolean = false
    var editing: Boolean = false
    var sharing: Boolean = false
    var documentModified: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Keep the screen on and remove notification bar
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        this.binding = this.setContentViewDataBinding(R.layout.activity_plppdf_reader)
        // This gives the layout's binding expressions the injected controller before setup runs.
        this.binding.controller = this.controller

        this.setup()
    }

    override fun onResume() {
        super.onResume()
        this.handleOnResume()
    }

    override fun onPause() {
        // The handler runs before super, while the activity is still resumed, which mirrors
        // onResume, where the handler runs after super.
        this.handleOnPause()
        super.onPause()
    }

    override fun onDestroy() {
        this.handleOnDestroy()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // ViewPump wraps the base context so that later view inflation passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = this.handleOnCreateOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = this.handleOnOptionsItemSelected(item) { super.onOptionsItemSelected(item) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = this.handleOnActivityResult(requestCode, resultCode, data)

    /**
     * The lambda is what leaves the screen: it returns RESULT_OK with an empty Intent to the
     * caller and finishes. Whether it runs is up to handleOnBackPressed.
     */
    override fun onBackPressed() = this.handleOnBackPressed {
        this.setResult(Activity.RESULT_OK, Intent())
        this.finish()
    }

    /**
     * EventBus calls this on the main thread for each PLPCountdownMessage posted while the
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownMessage(countdownMessage: PLPCountdownMessage) = this.handleOnCountdownMessage(countdownMessage)
}
