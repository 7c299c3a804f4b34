/*
 * Wraps a RelativeLayout so its XML children sit inside a content frame next to a progress bar, a
 * retry panel and a no-connection panel, all inflated from base_async_relative_layout when the
 * view is built. onFinishInflate looks those views up and hides the three status views. onLayout
 * then moves every other child into the frame, and the show methods switch which status view is
 * visible while shrinking or restoring the frame. All of this is skipped in edit mode, so the
 * layout preview shows only the declared children.
 */
package com.garbedor.pasalapagina.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.views.interfaces.BaseAsyncLayout

class BaseAsyncRelativeLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle), BaseAsyncLayout {

    private lateinit var baseContent: FrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var retryLayout: LinearLayout
    private lateinit var noConnectionLayout: LinearLayout
    // Read at click time by the retry panel's listener, so a callback assigned after inflation
    // still takes effect; a null value makes the click do nothing.
    override var retryCallback: (() -> Unit)? = {}

    init {
        if (!isInEditMode) {
            initializeViews(context)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!isInEditMode) {
            progressBar = findViewById(R.id.progress_bar)
            retryLayout = findViewById(R.id.retry_layout)
            noConnectionLayout = findViewById(R.id.no_connection_layout)
            baseContent = findViewById(R.id.base_content)
            progressBar.visibility = View.GONE
            retryLayout.visibility = View.GONE
            noConnectionLayout.visibility = View.GONE
            retryLayout.setOnClickListener { retryCallback?.invoke() }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (!isInEditMode) {
            // Children declared in XML are moved into the content frame
            for (view in (0 until childCount).map { getChildAt(it) }) {
                // The inflated frame and status views are excluded, so only the caller's children
                // move; once moved they are no longer direct children, so later layout passes move
                // nothing.
                if (view != this && view != baseContent && view != progressBar &&
                    view != retryLayout && view != noConnectionLayout) {
                    removeView(view)
                    baseContent.addView(view)
                }
                baseContent.invalidate()
            }
        }
    }

    private fun initializeViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.base_async_relative_layout, this, true)
    }

    override fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        retryLayout.visibility = View.GONE
        noConnectionLayout.visibility = View.GONE
        showBaseContent(!show)
    }

    override fun showRetry(retry: Boolean) {
        progressBar.visibility = if (retry) View.GONE else View.VISIBLE
        retryLayout.visibility = if (!retry) View.GONE else View.VISIBLE
        noConnectionLayout.visibility = View.GONE
        showBaseContent(!retry)
    }

    override fun showNoConnection(noConnection: Boolean) {
        progressBar.visibility = if (noConnection) View.GONE else View.VISIBLE
        retryLayout.visibility = View.GONE
        noConnectionLayout.visibility = if (!noConnection) View.GONE else View.VISIBLE
        showBaseContent(!noConnection)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On ACTION_UP this layout's own click listener runs before the event reaches the
        // children, so it fires even when a child consumes the touch.
        if (event.action == MotionEvent.ACTION_UP && hasOnClickListeners()) {
            callOnClick()
        }

        return super.dispatchTouchEvent(event)
    }

    private fun showBaseContent(show: Boolean) {
        // The frame stays in the hierarchy but gets zero width while a status view is shown,
        // keeping its children attached; the new LayoutParams replace any RelativeLayout rules set
        // on it.
        baseContent.layoutParams = if (!show)
            LayoutParams(0, LayoutParams.MATCH_PARENT)
        else
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    companion object {
        val TAG: String = BaseAsyncRelativeLayout::class.java.name
    }
}
