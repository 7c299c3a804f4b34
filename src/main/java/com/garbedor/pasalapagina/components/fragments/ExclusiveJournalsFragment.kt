/*
 * Concrete publications screen for ExclusivePublication items; it inflates its own data-binding
 * layout and gets its BasePublicationsController from Kodein. Loading, scroll handling and async
 * states come from BasePublicationsFragment. This class supplies only the layout, the controller
 * and the retry action, which is a callback passed to newInstance.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.databinding.FragmentExclusiveJournalsBinding
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class ExclusiveJournalsFragment : BasePublicationsFragment<ExclusivePublication>(), LazyKodeinAware {
    lateinit var binding: FragmentExclusiveJournalsBinding

    override val kodein: LazyKodein = LazyKodein(appKodein)

    override val controller: BasePublicationsController by with(this).instance()

    /**
     * Defaults to doing nothing. Only newInstance sets it, and it is not put in the arguments
     * Bundle, so an instance the framework recreates from its arguments keeps this no-op.
     */
    private var retryCallback: (() -> Unit) = {}

    companion object {
        fun newInstance(retryCallback: (() -> Unit)): ExclusiveJournalsFragment {
            val args = Bundle()
            val fragment = ExclusiveJournalsFragment()
            fragment.retryCallback = retryCallback
            fragment.arguments = args
            return fragment
        }
    }

    init {
        // Records the element class for code that needs T at runtime, since the generic type is
        // erased.
        type = ExclusivePublication::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exclusive_journals, null, false)
        return binding.root
    }

    /**
     * Runs only through BaseAsyncFragment's retry callback, and only while the last showRetry call
     * passed true.
     */
    override fun doOnRetry() {
        retryCallback.invoke()
    }
}
