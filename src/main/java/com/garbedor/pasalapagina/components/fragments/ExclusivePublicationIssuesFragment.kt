/*
 * Shows the issues of one exclusive publication. newInstance stores the publication as a
 * Parceler-wrapped parcelable in the arguments, and onCreate unwraps it into publication.
 * onCreateView then inflates the data-binding layout and hands off to the setup extension from the
 * controllers package. The controller is resolved from the application Kodein, with this fragment
 * as its binding context.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.ExclusivePublicationIssuesController
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.databinding.FragmentExclusivePublicationIssuesBinding
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import org.parceler.Parcels

class ExclusivePublicationIssuesFragment : Fragment(), LazyKodeinAware {

    /**
     * LazyKodein defers building the container until an injected property such as controller is
     * first read.
     */
    override val kodein: LazyKodein = LazyKodein(this.appKodein)

    lateinit var binding: FragmentExclusivePublicationIssuesBinding

    /**
     * Bound with this fragment as context, so the provider of the controller receives this
     * instance.
     */
    val controller: ExclusivePublicationIssuesController by with(this).instance()

    lateinit var publication: ExclusivePublication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments publication is never set, and any later read throws
        // UninitializedPropertyAccessException, so instances should come from newInstance.
        arguments?.let {
            publication = Parcels.unwrap<ExclusivePublication>(
                it.getParcelable(PUBLICATION_PARAM)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToRoot false lets the root's layout parameters resolve
        // against the parent without attaching it; the fragment manager attaches the returned
        // view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_exclusive_publication_issues,
            container,
            false
        )
        // Must follow the binding assignment: binding is lateinit, so if setup read it earlier it
        // would throw.
        setup()
        return binding.root
    }

    companion object {
        private const val PUBLICATION_PARAM: String = "publication_param"

        fun newInstance(publication: ExclusivePublication): ExclusivePublicationIssuesFragment =
            ExclusivePublicationIssuesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PUBLICATION_PARAM, Parcels.wrap(publication))
                }
            }
        val TAG: String = ExclusivePublicationIssuesFragment::class.java.simpleName

    }
}
