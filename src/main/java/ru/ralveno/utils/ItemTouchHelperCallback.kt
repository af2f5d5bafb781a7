/*
 * Implements swipe-to-delete for a RecyclerView: items can only be swiped left and cannot be
 * dragged. While an item slides, onChildDraw paints a red strip over the uncovered area and draws
 * the optional icon at its right edge. A completed swipe passes the item's position to
 * Adapter.removeItem. The icon is not drawn until setIcon is called.
 */
package ru.ralveno.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperCallback(private val adapter: Adapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE,
        ItemTouchHelper.LEFT) {

    private val background: ColorDrawable = ColorDrawable()
    private val backgroundColor: Int = Color.RED
    /**
     * Uses the CLEAR transfer mode, so its rectangles erase pixels to transparent instead of
     * painting a colour.
     */
    private val clearPaint: Paint
    private var icon: Drawable? = null
    /**
     * Both sizes start at 0 because icon is still null here; setIcon keeps them in step with the
     * drawable.
     */
    private var iconWidth = icon?.intrinsicWidth ?: 0
    private var iconHeight = icon?.intrinsicHeight ?: 0

    init {
        clearPaint = Paint()
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun drawClearRect(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.removeItem(viewHolder.adapterPosition)
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }

    fun setIcon(value: Drawable?) {
        icon = value
        iconHeight = icon?.intrinsicHeight ?: 0
        iconWidth = icon?.intrinsicWidth ?: 0
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // When the item is at rest and not being touched, it draws with the clearing paint instead
        // of the background and icon.
        if (dX == 0f && !isCurrentlyActive) {
            drawClearRect(c, itemView.right + dX, itemView.top.toFloat(),
                itemView.right.toFloat(), itemView.bottom.toFloat())
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        background.color = backgroundColor
        // dX is negative for a left swipe, so the strip runs from the item's new right edge to its
        // original one: with right 1080 and dX -200 it covers 880..1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right,
            itemView.bottom)
        background.draw(c)

        // The icon is centred vertically, and its right margin equals its vertical gap. With item
        // height 120 and icon height 48 the margin is 36. Its position does not depend on dX.
        val iconTop = itemView.top + (itemHeight - iconHeight) / 2
        val iconMargin = (itemHeight - iconHeight) / 2
        val iconLeft = itemView.right - iconMargin - iconWidth
        val iconRight = itemView.right - iconMargin
        val iconBottom = iconTop + iconHeight
        icon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        icon?.draw(c)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    interface Adapter {
        fun removeItem(position: Int)
    }
}
