@file:JvmName("PublicationsSearchResultsControllerKt")

package com.garbedor.pasalapagina.controllers

import android.app.SearchManager
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.SearchView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment

fun PublicationsSearchResultsFragment.setup() {
    // Without this flag the fragment's options menu is never created.
    setHasOptionsMenu(true)
    this.makeSearch()
}

fun PublicationsSearchResultsFragment.setupOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    inflater?.inflate(R.menu.menu_search, menu)
    // Throws if menu is null or R.id.action_search has no SearchView action view.
    val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
    searchView.setOnQueryTextListener(queryListener)
    // Throws when the fragment has no activity, since null cannot be cast to SearchManager.
    val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
    searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
}

fun PublicationsSearchResultsFragment.makeSearch(searchBy: String? = searchTerm) {

}
