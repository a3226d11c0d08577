/*
 * Spaces a two-column grid by splitting a 12dp gap between neighbouring cells: items with an even
 * span index get the half-gap on their right, and the others get it on their left.
 */
package com.lorbetor.app.ui.pay.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzf.easyfloat.utils.DisplayUtils

class PayOptionsItemDecoration(private val dialog: PayOptionsDialogBase): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        var middleSpace = 12
        // Half of the 12dp gap between the columns; e.g. at density 3 gives 36 / 2
        // = 18px.
        val middle = DisplayUtils.dp2px(parent.context,middleSpace.toFloat())/2
        val lp = view.layoutParams as GridLayoutManager.LayoutParams

        // The outer edges get zero offset, so space is added only between the columns.
        if(lp.spanIndex%2 == 0){
            outRect.right = middle
            outRect.left = 0
        } else {
            outRect.top = 0
            outRect.right = 0
            outRect.left = middle
        }

    }
}
