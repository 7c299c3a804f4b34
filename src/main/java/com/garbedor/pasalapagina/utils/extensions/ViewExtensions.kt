/*
 * Each of these extensions defers a callback until a global layout pass shows that a view is
 * ready, meaning a RecyclerView with at least one adapter item, or any view with a nonzero
 * measured size. Each listener removes itself just before calling the callback, so the callback
 * runs at most once.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.afterItemsInitialized(crossinline f: (RecyclerView) -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // An adapter must be set by the first layout pass, because a null adapter makes !!
                // throw. Until items exist, the check repeats on every layout pass.
                if (this@afterItemsInitialized.adapter?.itemCount!! > 0) {
                    this@afterItemsInitialized.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f(this@afterItemsInitialized)
                }
            }
        })


}

inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Both dimensions must be positive. A view that stays zero-sized keeps its listener
            // registered.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}
