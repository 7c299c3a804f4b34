/*
 * Shows a list of publications of type T in a RecyclerView, on top of the async states from
 * BaseAsyncFragment. Callers hand in data through loadPublications, which keeps the list and
 * builds an adapter with the subclass's controller. onResume rebuilds the adapter from the kept
 * list whenever the loaded flag is set. The scroll position is captured in onSaveInstanceState as
 * the first visible item plus a pixel offset, read back in onViewCreated along with the layout
 * manager's own state, and reapplied by restoreScrollPosition.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.adapters.PLPPublicationsAdapter
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.vos.PLPPublication

abstract class BasePublicationsFragment<T : PLPPublication> : BaseAsyncFragment() {

    var type: Class<T>? = null

    private var publicationsLoaded: Boolean = false

    private var publicationsRecyclerView: RecyclerView? = null

    var publications: List<T> = emptyList()

    /**
     * Pixel offset of the first visible child from the list's top padding, paired with
     * scrollPosition.
     */
    var top = 0

    private var scrollPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publicationsRecyclerView = view.findViewById(R.id.publications_recycler_view)
        if (savedInstanceState != null) {
            top = savedInstanceState.getInt(TOP_BUNDLE_EXTRA, 0)
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION_BUNDLE_EXTRA, 0)
            // The layout manager restores its own saved state here. top and scrollPosition are
            // applied only when restoreScrollPosition is called.
            val listState = savedInstanceState.getParcelable<Parcelable>(BUNDLE_RECYCLER_LAYOUT)
            publicationsRecyclerView?.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    override fun onResume() {
        super.onResume()
        if (publicationsLoaded) {
            setupPublicationsAdapter(publications)
            showProgress(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (publicationsRecyclerView != null) {
            saveScrollPosition()
            outState.putInt(TOP_BUNDLE_EXTRA, top)
            outState.putInt(SCROLL_POSITION_BUNDLE_EXTRA, scrollPosition)
            val listState = publicationsRecyclerView?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, listState)
        }
    }

    /**
     * The reified parameter turns the call site's R into its Class at runtime, e.g.
     * typeClass<ExclusivePublication>() gives ExclusivePublication::class.java.
     */
    inline fun <reified R : PLPPublication> typeClass(): Class<R> = R::class.java

    abstract val controller: BasePublicationsController

    /**
     * The list and the flag are kept even if the adapter was skipped while detached, so the next
     * onResume builds it.
     */
    fun loadPublications(publications: List<T>) {
        this.publications = publications
        setupPublicationsAdapter(publications)
        publicationsLoaded = true
    }

    /**
     * Only the flag is cleared. The list remains, but onResume no longer rebuilds the adapter from
     * it.
     */
    fun unloadPublications() {
        publicationsLoaded = false
    }

    private fun setupPublicationsAdapter(publications: List<T>?) {
        // Skipped when detached; loadPublications has kept the list for the next onResume.
        if (activity != null && isAdded && publications != null) {
            // The adapter gets its own mutable copy, so later changes to the caller's list do not
            // reach it.
            val adapter = PLPPublicationsAdapter(publications.toMutableList(), controller)
            publicationsRecyclerView?.adapter = adapter
            // Posting defers the refresh to the view's message queue instead of running it during
            // this call.
            publicationsRecyclerView?.post { publicationsRecyclerView?.adapter?.notifyDataSetChanged() }
        }
    }

    private fun saveScrollPosition() {
        val list = publicationsRecyclerView
        val view = list?.getChildAt(0)
        // Example: a first child at top -30 with paddingTop 16 gives top = -46. With no child laid
        // out, top is 0.
        top = view?.top?.minus(list.paddingTop) ?: 0
        // The list must use a GridLayoutManager; any other manager, or none, makes this cast
        // throw.
        val layoutManager = list?.layoutManager as GridLayoutManager
        scrollPosition = layoutManager.findFirstVisibleItemPosition()
    }

    fun restoreScrollPosition() {
        // After 200 ms, scrolls so that item scrollPosition starts top pixels from the list's top
        // padding.
        Handler().postDelayed({
            (publicationsRecyclerView?.layoutManager as GridLayoutManager).scrollToPositionWithOffset(scrollPosition, top)
        }, 200)
    }

    fun arePublicationsLoaded(): Boolean {
        return publicationsLoaded
    }

    companion object {
        val SCROLL_POSITION_BUNDLE_EXTRA = "scroll_position_bundle_extra"

        val TOP_BUNDLE_EXTRA = "top_bundle_extra"

        val BUNDLE_RECYCLER_LAYOUT = "bundle_recycler_layout"
    }

}
