/*
 * Base for fragments whose root view is a BaseAsyncLayout; it forwards progress, retry and
 * no-connection states to that layout. Subclasses may call the show methods at any time: each
 * update is posted to a Handler and applied only if onViewCreated has already stored the layout. A
 * tap on the layout's retry control reaches doOnRetry only while the last showRetry call passed
 * true.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.components.views.interfaces.BaseAsyncLayout

abstract class BaseAsyncFragment : Fragment() {
    private var viewCreated: Boolean = false

    private var forNoConnection: Boolean = false

    private var forRetry: Boolean = false

    private var forShowProgress: Boolean = false

    private lateinit var layout: BaseAsyncLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass's root view must implement BaseAsyncLayout, or this cast throws
        // ClassCastException.
        setupLayout(view as BaseAsyncLayout)
        viewCreated = true
        layout.retryCallback = {
            if (forRetry) {
                doOnRetry()
            }
        }
    }


    private fun setupLayout(layout: BaseAsyncLayout) {
        this.layout = layout
    }

    fun showProgress(show: Boolean) {
        // The Handler is bound to the calling thread's Looper. If the view is still not created
        // when the post runs, the update is lost, not queued.
        Handler().post {
            if (viewCreated) {
                layout.showProgress(show)
            }
        }
    }

    fun showRetry(retry: Boolean) {
        // Set at once rather than inside the post, so the retry gate follows the latest call even
        // before the view exists.
        forRetry = retry
        Handler().post {
            if (viewCreated) {
                layout.showRetry(retry)
            }
        }
    }

    fun showNoConnection(noConnection: Boolean) {
        Handler().post {
            if (viewCreated) {
                layout.showNoConnection(noConnection)
            }
        }
    }

    abstract fun doOnRetry()
}
