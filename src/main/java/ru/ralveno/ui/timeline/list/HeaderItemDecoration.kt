/*
 * Draws a pinned section header over the top of a RecyclerView. On each draw pass it asks the
 * StickyHeaderInterface for the header that belongs to the top visible item, then inflates and
 * binds a fresh header view and measures it to the list width. It then looks at the child under
 * the header's bottom edge. If that child is itself a header, the pinned one is drawn shifted up
 * so the incoming header pushes it out; otherwise the pinned header is drawn at the top.
 */
package ru.ralveno.ui.timeline.list

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    private fun drawStickyHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0.0f, 0.0f)
        header.draw(c)
        c.restore()
    }

    /**
     * Width is forced to the list width. Height is unspecified, so the header takes its own
     * height. The list padding is subtracted in both directions.
     */
    private fun measureAndLayoutHeader(parent: ViewGroup, header: View) {
        header.apply {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

            measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, layoutParams.width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height)
            )

            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Returns the first child whose vertical span contains the point, with the top inclusive and
     * the bottom exclusive, or null when none does.
     */
    private fun findHeaderAtContactPoint(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    return child
                }
            }
        }

        return null
    }

    private fun createHeaderView(itemPosition: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderPositionForItem(itemPosition)
        val headerLayoutRes = listener.getHeaderLayoutRes(headerPosition)
        val headerView = LayoutInflater.from(parent.context)
            .inflate(headerLayoutRes, parent, false)

        listener.bindHeader(headerView, headerPosition)

        return headerView

    }

    private fun drawPushedHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Shifts up by the overlap: a 40 px header with the next header's top at 25 gives a
        // translation of -15.
        c.translate(0.0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        parent.getChildAt(0)?.also { topChild ->
            val topChildPosition = parent.getChildAdapterPosition(topChild)
            if (topChildPosition == RecyclerView.NO_POSITION) {
                return
            }

            // No header is drawn while the top child is itself one of the header view types.
            if (listener.getHeaderTypes().isNotEmpty() && parent.adapter != null) {
                val viewType = parent.adapter?.getItemViewType(topChildPosition)

                listener.getHeaderTypes().forEach {
                    if (viewType != null && viewType == it) {
                        return
                    }
                }
            }

            val header = createHeaderView(topChildPosition, parent)

            measureAndLayoutHeader(parent, header)
            val childInContact = findHeaderAtContactPoint(parent, header.bottom)

            // If no child spans the header's bottom edge, nothing is drawn this frame.
            if (childInContact != null) {
                val contactPosition = parent.getChildAdapterPosition(childInContact)
                if (contactPosition != RecyclerView.NO_POSITION && listener.isStickyHeader(contactPosition)) {
                    drawPushedHeader(c, header, childInContact)
                    return
                }
                drawStickyHeader(c, header)
            }
        }
    }
}
