/*
 * Drives ItemTouchHelper for a list: it decides per holder which drag and swipe directions are
 * allowed and forwards moves, dismissals, selection and clearing to an ItemTouchHelperAdapter by
 * adapter position. Holders may opt out through Draggable; others are always movable.
 */
package ru.lantero.Prometheus.ui.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleHorizontalDragHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    interface Draggable {
        fun isDraggable(): Boolean
    }

    /**
     * Long-press dragging is off, so a drag has to be started explicitly through the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = true

    override fun getMovementFlags(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags: Int
        val swipeFlags: Int

        // A Draggable holder that reports false gets 0 for both flags, so it can be neither
        // dragged nor swiped.
        if (viewHolder is Draggable) {
            if (viewHolder.isDraggable()) {
                dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                swipeFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                dragFlags = 0
                swipeFlags = 0
            }
        } else {
            dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            swipeFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only the target's draggability is checked; when it is false, the move is refused and the
        // adapter is not told.
        if (target is Draggable) {
            if (!target.isDraggable()) {
                return false
            }
        }

        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Dragging reports the selected position and going idle clears it; swipe state changes are
        // ignored.
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                adapter.onItemClear()
            }

            ItemTouchHelper.ACTION_STATE_DRAG -> {
                viewHolder?.let {
                    val position = it.adapterPosition
                    adapter.onItemSelected(position)
                }
            }

            else -> {}
        }
    }
}
