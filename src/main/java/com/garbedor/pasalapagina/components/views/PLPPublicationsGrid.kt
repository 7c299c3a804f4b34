/*
 * Sets up a RecyclerView as a grid from XML attributes: the column count (2 by default) builds a
 * GridLayoutManager and, together with the spacing attributes, a decorator that adds gaps only
 * between items. Nested scrolling is turned off in every constructor path.
 */
package com.garbedor.pasalapagina.components.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbedor.pasalapagina.R

class PLPPublicationsGrid: RecyclerView {

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    fun init(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) {
        // Only the XML constructors pass attrs; the context-only constructor gets no layout
        // manager or decoration here, only the nested-scrolling change.
        if (attrs != null) {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.PLPPublicationsGrid, defStyle, 0)

            if (typedArray != null) {
                val columns = typedArray.getInt(R.styleable.PLPPublicationsGrid_columns, 2)
                val columnWidth = typedArray.getDimensionPixelOffset(R.styleable.PLPPublicationsGrid_columnWidth, 0)
                val verticalSpacing = typedArray.getDimensionPixelOffset(R.styleable.PLPPublicationsGrid_verticalSpacing, 0)
                val horizontalSpacing = typedArray.getDimensionPixelOffset(R.styleable.PLPPublicationsGrid_horizontalSpacing, 0)

                layoutManager = GridLayoutManager(context, columns)
                addItemDecoration(SpacingItemDecorator(columns, verticalSpacing, horizontalSpacing))
            }

            typedArray?.recycle()
        }

        isNestedScrollingEnabled = false
    }

    class SpacingItemDecorator(val columns: Int, val verticalSpacing: Int, val horizontalSpacing: Int): ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val position = parent.getChildAdapterPosition(view)
            // With columns 2 and position 5 this gives column 1 and row 2, so both offsets apply,
            // while position 0 gets neither; a NO_POSITION of -1 gives column -1 and row 0, so it
            // also gets none.
            val column = position % columns
            val row = if (position > 0) Math.floor((position / columns).toDouble()).toInt() else 0

            // Offsets go only on the top of rows after the first and the left of columns after the
            // first, so the grid's outer edges get no extra gap.
            if (row > 0) {
                outRect.top = verticalSpacing
            }

            if (column > 0) {
                outRect.left = horizontalSpacing
            }
        }
    }
}
