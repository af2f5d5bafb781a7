/*
 * Adds a fixed right-side offset in pixels to each RecyclerView item except the last.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VGap(
    private val horizontalMarginInPx: Int
) : RecyclerView.ItemDecoration() {

    // Gap after every item except the last one
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Last index; with no adapter the method returns early and leaves offsets unchanged. E.g.
        // 5 items give 4, so only position 4 gets no gap.
        val itemCount = parent.adapter?.itemCount?.minus(1) ?: return
        if (position == itemCount) return
        outRect.right = horizontalMarginInPx
    }
}
