/*
 * Shows publication search results for a term that arrives either through the fragment arguments
 * or from a SearchView submit. newInstance puts the term in a Bundle, onCreate reads it back into
 * searchTerm, and the query listener overwrites it just before calling makeSearch, so each search
 * runs on the latest term. The injected controller, the binding and the setup and options-menu
 * helpers from the controllers package do the loading and view work. Retries requested by the base
 * class run the same search again.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.controllers.makeSearch
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.controllers.setupOptionsMenu
import com.garbedor.pasalapagina.databinding.FragmentPublicationsSearchResultsBinding
import com.garbedor.pasalapagina.vos.SearchPublication
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class PublicationsSearchResultsFragment : BasePublicationsFragment<SearchPublication>(), LazyKodeinAware {
    override val kodein = LazyKodein(appKodein)
    /**
     * Resolved lazily from the app-wide Kodein container with this fragment as context, so the
     * lookup happens on first access rather than at construction.
     */
    override val controller: BasePublicationsController by with(this).instance()
    lateinit var binding: FragmentPublicationsSearchResultsBinding
    internal var invalidSession: Boolean = false
    internal var lastSearch: String? = null
    internal var searchTerm: String? = null

    /**
     * Returning false on submit leaves SearchView's default handling in place after the search
     * starts; text changes are ignored, so a search only ever starts on submit.
     */
    internal val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            searchTerm = query
            this@PublicationsSearchResultsFragment.makeSearch()
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            searchTerm = it.getString(SEARCH_TERM_EXTRA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and without attaching, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publications_search_results, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setup()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.setupOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search item is consumed here, so it never reaches the base class handler.
        if (item.itemId == R.id.action_search) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun doOnRetry() {
        makeRetry()
    }

    fun makeRetry() {
        this.makeSearch()
    }

    companion object {
        val TAG = PublicationsSearchResultsFragment::class.java.name
        private const val SEARCH_TERM_EXTRA = "searchTerm"

        fun newInstance(searchTerm: String) = PublicationsSearchResultsFragment().apply {
            arguments = Bundle().apply {
                putString(SEARCH_TERM_EXTRA, searchTerm)
            }
        }
    }
}
