/*
 * Shows the history of a single publication. newInstance stores the publication in the arguments
 * through Parceler, and onCreate unwraps it. onCreateView then binds the controller and the
 * publication to the layout and calls setup(), an extension function from the controllers package.
 * The Rx subscription kept in historySubscription is disposed in onDestroyView.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.PublicationHistoryController
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.databinding.FragmentPublicationHistoryBinding
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.vos.Publication
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.disposables.Disposable
import org.parceler.Parcels

class PublicationHistoryFragment: Fragment(),LazyKodeinAware {

    lateinit var binding:FragmentPublicationHistoryBinding

    override val kodein: LazyKodein = LazyKodein(appKodein)
    /**
     * with(this) passes this fragment to the controller binding. The controller and the REST
     * services are resolved lazily from the application Kodein container.
     */
    val controller:PublicationHistoryController by with(this).instance<PublicationHistoryController>()
    val publicationsRestServices: PublicationsRestServices by instance<PublicationsRestServices>()

    /**
     * Set only in onCreate. Without newInstance arguments it stays uninitialized, and onCreateView
     * then throws when it reads it.
     */
    lateinit var publication: Publication
    var selectedYear:Int? = null
    /**
     * Holds the current history request so onDestroyView can dispose it. It is null until one is
     * stored, which the safe call in onDestroyView allows for.
     */
    var historySubscription: Disposable? = null

    companion object {
        val TAG: String = PublicationHistoryFragment::class.java.simpleName
        /**
         * The key is private, so only newInstance can write it and only onCreate reads it.
         */
        private val PUBLICATION_PARAM = "publication_param"

        fun newInstance(publication: Publication):PublicationHistoryFragment{
            val fragment = PublicationHistoryFragment()

            val args = Bundle()
            args.putParcelable(PUBLICATION_PARAM, Parcels.wrap(publication))
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            publication = Parcels.unwrap(args.getParcelable<Parcelable>(PUBLICATION_PARAM))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container supplies layout parameters. attachToRoot is false because the fragment
        // manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_publication_history,container,false)
        binding.controller = controller
        binding.publication = publication
        // Runs after binding, the controller and the publication are all assigned, so setup() sees
        // them filled in.
        setup()
        return binding.root
    }

    override fun onDestroyView() {
        // setup() requests the history again when the view is made again.
        historySubscription?.dispose()
        super.onDestroyView()
    }
}
