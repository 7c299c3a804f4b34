/*
 * Shows PDF page thumbnails, built on the same two interface delegates and the same lazy Kodein
 * setup as the reader screen. onCreate inflates the data-bound layout and then calls setup. Menu
 * creation, item selection and back presses are forwarded to handle functions from the controllers
 * package. Unlike the reader, a back press always ends with the default super behaviour once the
 * handler has run.
 */
package com.garbedor.pasalapagina.components.activities

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.components.activities.delegate.PLPPDFActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPPDFActivityImpl
import com.garbedor.pasalapagina.controllers.PLPPDFThumbnailsController
import com.garbedor.pasalapagina.controllers.handleOnBackPressed
import com.garbedor.pasalapagina.controllers.handleOnCreateOptionsMenu
import com.garbedor.pasalapagina.controllers.handleOnOptionsItemSelected
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.databinding.ActivityPlppdfThumbnailsBinding
import com.garbedor.pasalapagina.utils.delegation.DelegatedAppCompatActivity
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class PLPPDfThumbnailsActivity :
        DelegatedAppCompatActivity(),
        PLPDrawerActivityDef by PLPDrawerActivityImpl(),
        PLPPDFActivityDef by PLPPDFActivityImpl(),
        LazyKodeinAware {
    override val kodein: LazyKodein = LazyKodein(appKodein)

    companion object {
        // Holds the fully qualified class name.
        val TAG: String = PLPPDfThumbnailsActivity::class.java.name

        // These are the same key strings as the reader's extras, so an Intent built with either
        // class's constants reads the same here.
        const val PDF_PATH_FILE_EXTRA: String = "pdf_path_file_extra"
        const val PDF_TITLE_EXTRA: String = "pdf_title_extra"
        const val PDF_PAGE_INDEX_EXTRA: String = "pdf_page_index_extra"
        const val PDF_DOWNLOAD_PUBLICATION_ISSUE_EXTRA: String = "pdf_download_publication_issue_extra"
    }

    /**
     * The controller is injected lazily through a factory that takes this activity; unlike the
     * reader, this class does not assign it to the binding.
     */
    val controller: PLPPDFThumbnailsController by with(this).instance()

    lateinit var downloadedPublicationIssue: DownloadedPublicationIssue

    lateinit var binding: ActivityPlppdfThumbnailsBinding
    /**
     * This lateinit has no initialization check here, so reading it before it has been assigned
     * throws.
     */
    lateinit var menu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = this.setContentViewDataBinding(R.layout.activity_plppdf_thumbnails)

        this.setup()
    }

    override fun attachBaseContext(newBase: Context) {
        // The ViewPump wrapper makes inflated views pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = this.handleOnCreateOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = this.handleOnOptionsItemSelected(item) { super.onOptionsItemSelected(item) }

    override fun onBackPressed() {
        this.handleOnBackPressed()

        // The handler cannot stop the exit: super.onBackPressed runs afterwards every time and by
        // default finishes the activity.
        super.onBackPressed()
    }
}
