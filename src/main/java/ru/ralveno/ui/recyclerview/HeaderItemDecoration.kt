/*
 * Draws a sticky header over a RecyclerView after its items are drawn. On each pass it asks the
 * StickyHeaderInterface for a freshly bound header view for the first attached child's adapter
 * position. It measures that view to the parent's width, lays it out at the top, then finds the
 * child under the header's bottom edge. If that child is itself a header, the sticky one is
 * shifted up so the incoming header appears to push it out; otherwise it is drawn at the top.
 */
package ru.ralveno.ui.recyclerview

import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.getChildMeasureSpec
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(
    private val listener: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val headerView = parent.getChildAt(0)?.run {
            parent.getChildAdapterPosition(this).takeIf { it != RecyclerView.NO_POSITION }
        }?.run {
            listener.getStickyHeaderView(this, parent)
        } ?: return
        layoutHeader(parent, headerView)
        // If no child spans the header's bottom line, nothing is drawn on this pass.
        findChildAtContactPoint(parent, headerView.bottom)?.run {
            if (listener.isHeader(parent.getChildAdapterPosition(this))) {
                drawPushedHeader(canvas, headerView, this)
            } else {
                drawHeader(canvas, headerView)
            }
        }
    }

    private fun drawPushedHeader(c: Canvas, fixedHeader: View, belowHeader: View) {
        c.save()
        // Example: header height 40 and next header top 25 give a shift of -15, so the sticky
        // header's bottom meets the next header's top.
        c.translate(0f, belowHeader.top.toFloat() - fixedHeader.height)
        fixedHeader.draw(c)
        c.restore()
    }

    private fun findChildAtContactPoint(parent: RecyclerView, contact: Int): View? {
        var foundChild: View? = null
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Picks the first child whose top <= contact < bottom, in child order.
            if (child.bottom > contact) {
                if (child.top <= contact) {
                    foundChild = child
                    break
                }
            }
        }
        return foundChild
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun layoutHeader(parent: ViewGroup, header: View) {
        val widthSpec = MeasureSpec.makeMeasureSpec(
            parent.width,
            MeasureSpec.EXACTLY
        )
        // Height is left unconstrained so a wrap_content header takes its natural height.
        val heightSpec = MeasureSpec.makeMeasureSpec(
            parent.height,
            MeasureSpec.UNSPECIFIED
        )
        val childWidth = getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeight = getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
