/*
 * Data binding adapters that let layout XML load an image from a URL with a placeholder, set a
 * view's layout width or height from a dp value, and pass checked-state changes on to a bound
 * listener.
 */
package com.garbedor.pasalapagina.utils.bindings

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.garbedor.pasalapagina.utils.extensions.loadImage

object ViewBindings {

    @BindingAdapter(value = ["imageUrl", "placeholder"])
    @JvmStatic
    fun loadImageFromUrl(imageView: ImageView, imageUrl: String?, placeholder: Drawable? = null) {
        imageView.loadImage(imageUrl, placeholder)
    }

    @BindingAdapter("android:minWidth")
    @JvmStatic
    fun setLayoutWidth(view: View, width: Float) {
        val lp = view.layoutParams
        // Converts dp to pixels and truncates the result: 48 at density 2.0 gives 96 px, and 48.5
        // at density 1.5 gives 72 px. The view must already have layoutParams.
        lp.width = (width * view.resources.displayMetrics.density).toInt()
        view.layoutParams = lp
        view.invalidate()
    }

    @BindingAdapter("android:minHeight")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float) {
        val lp = view.layoutParams
        lp.height = (height * view.resources.displayMetrics.density).toInt()
        view.layoutParams = lp
        view.invalidate()
    }

    interface OnCheckListener {
        fun apply(view: CompoundButton, checked: Boolean): Unit
    }

    @BindingAdapter("onCheckChanged")
    @JvmStatic
    fun setCheckedChangedListener(view: CompoundButton, listener: OnCheckListener) {
        // Replaces any listener set earlier on this button.
        view.setOnCheckedChangeListener { button, check -> listener.apply(button, check) }
    }
}
