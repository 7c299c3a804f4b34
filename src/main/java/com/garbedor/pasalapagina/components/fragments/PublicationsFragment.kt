/*
 * Shows a list of Publication items on top of BasePublicationsFragment, using a controller
 * injected through Kodein and a data-binding layout. onCreateView inflates the binding and runs
 * setup(). loadPublications runs setup() again after each new list and its cutoff date are stored,
 * so the binding must exist before loadPublications is called. Retries go to a callback supplied
 * through newInstance, which lets the parent reload the data.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.databinding.FragmentPublicationsBinding
import com.garbedor.pasalapagina.interfaces.PLPDownloadMessageReceiver
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.vos.Publication
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale

class PublicationsFragment : BasePublicationsFragment<Publication>(), PLPDownloadMessageReceiver,
    LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    /**
     * The controller is resolved lazily through the app-level Kodein container, with this fragment
     * as the context.
     */
    override val controller: BasePublicationsController by with(this).instance()

    /**
     * Formats dates in Spanish: a two-digit day, the full month name and a four-digit year, with a
     * literal "de" between each part.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd 'de' MMMM 'de' yyyy")
        .withLocale(Locale("es", "ES"))

    /**
     * Defaults to a no-op, so an instance not created through newInstance does nothing when a
     * retry is requested.
     */
    private var retryCallback: () -> Unit = {}

    lateinit var binding: FragmentPublicationsBinding

    var cutoffDate: DateTime? = null

    companion object {
        val TAG = PublicationsFragment::class.java.name

        fun newInstance(retryCallback: () -> Unit) = PublicationsFragment().apply {
            this.retryCallback = retryCallback
        }
    }

    init {
        // Tells the generic base class which element class it is handling.
        type = Publication::class.java
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without a parent, and the returned binding root becomes this
        // fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publications, null, false)
        setup()

        return binding.root

    }

    fun loadPublications(publications: List<Publication>, cutoffDate: DateTime?) {
        // The base class receives the list first, and the cutoff date is stored before setup()
        // runs, so setup() sees both values together.
        super.loadPublications(publications)
        this.cutoffDate = cutoffDate
        setup()
    }

    override fun onPLPDownloadMessage(downloadMessage: PLPDownloadMessage) {
    }

    override fun doOnRetry() {
        retryCallback()
    }


}
