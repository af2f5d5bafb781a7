/*
 * A horizontal carousel menu: a FrameLayout that builds and hosts a RecyclerView with a horizontal
 * LinearLayoutManager, all set up in init. Taps on an item view go from its ViewHolder to the
 * adapter's holderListener. That listener updates selection through SelectManager and then passes
 * the event on through ForwardingAdapterListener to whatever menuListener is current. Scroll-idle
 * events bypass the adapter and reach menuListener through RecyclerScrollListener. Drag events on
 * item views ask onItemDragListener whether a drop is allowed, so setOnItemDragListener must be
 * called before any drag reaches the items, because handleDragEvent dereferences it with !!.
 */
package ru.lantero.Prometheus.ui.widget.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import ru.lantero.Prometheus.ui.widget.ItemTouchHelperAdapter
import ru.lantero.Prometheus.ui.widget.SimpleHorizontalDragHelperCallback

class CaruselMenuBasedOnRecylerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Internal so ForwardingAdapterListener and RecyclerScrollListener can read it when each event
     * arrives; while it is null, those events are dropped.
     */
    internal var menuListener: AdapterListener? = null
    private var adapter: Adapter? = null
    protected var layoutManager: RecyclerView.LayoutManager? = null
    protected var recyclerView: RecyclerView? = null
    /**
     * Written by Adapter.onItemMove with the destination index of the latest move step, so after a
     * drag it holds where the dragged item last landed.
     */
    var lastMovedItemPosition: Int = 0
        private set
    /**
     * Read only in onAttachedToWindow, so it must be set before the view is attached to have any
     * effect.
     */
    private var needCenterPosition: Boolean = false
    private var onItemDragListener: OnItemDragListener? = null

    init {
        // The forwarder reads menuListener at event time, so setMenuListener can be called before
        // or after this line runs.
        adapter = Adapter().apply { adapterListener = ForwardingAdapterListener().also { it.view = this@CaruselMenuBasedOnRecylerView } }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = RecyclerView(context).apply {
            layoutManager = this@CaruselMenuBasedOnRecylerView.layoutManager
            adapter = this@CaruselMenuBasedOnRecylerView.adapter
            addOnScrollListener(RecyclerScrollListener().also { it.view = this@CaruselMenuBasedOnRecylerView })
        }
        // Starts at MATCH_PARENT width; onAttachedToWindow may switch it to WRAP_CONTENT when
        // centering is requested.
        addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * adapter is assigned in init, so these !! reads cannot fail after construction.
     */
    val count: Int
        get() = adapter!!.itemCount

    val selectedItem: CarouselMenuItemWrapper<*>?
        get() = adapter!!.selectedItem

    val selectedItemIndex: Int
        get() = adapter!!.selectedItemIndex

    /**
     * Keeps selected wrappers in the order they were added; the first one counts as "the" selected
     * item. Matching uses equals through contains and indexOf.
     */
    protected class SelectManager {
        private var allowDeselect: Boolean = false
        private var multiSelect: Boolean = false
        private var selectedItems: MutableList<CarouselMenuItemWrapper<*>> = ArrayList<CarouselMenuItemWrapper<*>>()

        val firstSelectedItem: CarouselMenuItemWrapper<*>?
            get() = if (selectedItems.isEmpty()) {
                null
            } else selectedItems[0]

        /**
         * Returns -1 both when nothing is selected and when the first selected wrapper is not in
         * items.
         */
        fun getSelectedIndex(items: List<CarouselMenuItemWrapper<*>>): Int {
            return if (selectedItems.isEmpty()) {
                -1
            } else items.indexOf(selectedItems[0])
        }

        fun isSelected(itemWrapper: CarouselMenuItemWrapper<*>): Boolean {
            return selectedItems.contains(itemWrapper)
        }

        /**
         * With both flags false, as initialized, the single-select branch runs and always re-adds
         * the tapped item. Tapping A while A is selected leaves [A]; tapping B then gives [B].
         * Deselection happens only when allowDeselect is true.
         */
        fun toggleSelection(itemWrapper: CarouselMenuItemWrapper<*>) {
            val contains = selectedItems.contains(itemWrapper)
            if (multiSelect) {
                if (contains && allowDeselect) {
                    selectedItems.remove(itemWrapper)
                } else if (!contains) {
                    selectedItems.add(itemWrapper)
                }
            } else {
                selectedItems.clear()
                if (!contains || !allowDeselect) {
                    selectedItems.add(itemWrapper)
                }
            }
        }
    }

    /**
     * Holds its own copy of the items and bridges RecyclerView binding, ItemTouchHelper reordering
     * and selection state.
     */
    protected inner class Adapter : RecyclerView.Adapter<ViewHolder>(), ItemTouchHelperAdapter {

        internal var adapterListener: AdapterListener? = null
        private var additionalButtonVisible: Boolean = false

        // Updates the selection before forwarding events to adapterListener
        private val holderListener: AdapterListener = object : AdapterListener {
            override fun onItemSelected(item: CarouselMenuItemWrapper<*>) {
                toggleSelection(item)
                if (adapterListener != null) {
                    adapterListener!!.onItemSelected(item)
                }
            }

            override fun onItemsChanged(items: List<CarouselMenuItemWrapper<*>>) {
                if (adapterListener != null) {
                    adapterListener!!.onItemsChanged(items)
                }
            }

            override fun onItemLongClick(item: CarouselMenuItemWrapper<*>) {
                if (adapterListener != null) {
                    adapterListener!!.onItemLongClick(item)
                }
            }

            override fun onItemClick(item: CarouselMenuItemWrapper<*>) {
                toggleSelection(item)
                if (adapterListener != null) {
                    adapterListener!!.onItemClick(item)
                }
            }

            override fun onScrollIdle() {
                if (adapterListener != null) {
                    adapterListener!!.onScrollIdle()
                }
            }
        }
        /**
         * Replaced by an ArrayList copy in setItems, so swaps in onItemMove never touch the
         * caller's list.
         */
        private var items: List<CarouselMenuItemWrapper<*>> = emptyList()
        private var maxLines: Int = 0
        private var selectManager = SelectManager()
        /**
         * When null, rows are reset with resetItemView instead of having unhovered mode applied.
         */
        private var unhoveredPositions: List<Int>? = null

        val selectedItem: CarouselMenuItemWrapper<*>?
            get() = selectManager.firstSelectedItem

        val selectedItemIndex: Int
            get() = selectManager.getSelectedIndex(items)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onItemDismiss(position: Int) {

        }

        /**
         * Swaps one step at a time so the items in between each shift by one. For example, a move
         * from 1 to 3 swaps (1,2) then (2,3), and a move from 3 to 1 swaps (3,2) then (2,1).
         */
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            lastMovedItemPosition = toPosition
            notifyItemMoved(fromPosition, toPosition)
        }

        /**
         * A selection from the touch helper at a position is reported to the listener as a long
         * click on the item there.
         */
        override fun onItemSelected(position: Int) {
            if (adapterListener != null) {
                adapterListener!!.onItemLongClick(items[position])
            }
        }

        override fun onItemClear() {
            if (adapterListener != null) {
                // Sends a snapshot copy, so the listener sees the order after the drag and cannot
                // change the adapter's list.
                adapterListener!!.onItemsChanged(items.toList())
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = items[position]
            holder.bind(item, selectManager.isSelected(item), additionalButtonVisible, maxLines)

            // Unhovered state is matched by adapter position, not by item, so these positions
            // refer to the current order.
            if (unhoveredPositions != null) {
                holder.setUnhovered(unhoveredPositions!!.contains(position))
            } else {
                holder.resetItemView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val carouselMenuItemView = CarouselMenuItemView(context)
            val viewHolder = ViewHolder(carouselMenuItemView, holderListener)
            // These holders are kept out of RecyclerView's recycled pool, so rows that scroll away
            // are not reused for other positions.
            viewHolder.setIsRecyclable(false)
            return viewHolder
        }

        /**
         * Requires i to be within 0 until items.size when the list is non-empty. It does not
         * notify; setSelectedItem refreshes afterwards.
         */
        internal fun selectAt(i: Int) {
            if (items.isNotEmpty()) {
                selectManager.toggleSelection(items[i])
            }
        }

        internal fun setItems(items: List<CarouselMenuItemWrapper<*>>?) {
            this.items = ArrayList(items)
            notifyDataSetChanged()
        }

        /**
         * Nothing is notified here, so the change shows on the next bind.
         */
        internal fun setUnhoveredPositions(integers: List<Int>?) {
            this.unhoveredPositions = integers
        }

        internal fun setMaxLines(maxLines: Int) {
            this.maxLines = maxLines
        }

        internal fun toggleSelection(wrapper: CarouselMenuItemWrapper<*>) {
            selectManager.toggleSelection(wrapper)
            // A full refresh is needed because a toggle can change the selected state of other
            // rows too, such as clearing a previous single selection.
            notifyDataSetChanged()
        }
    }

    /**
     * Each listener reports the item stored by the last bind, so callbacks must not fire before
     * bind has run.
     */
    protected inner class ViewHolder(
            itemView: CarouselMenuItemView,
            adapterListener: AdapterListener?
    ) : RecyclerView.ViewHolder(itemView), SimpleHorizontalDragHelperCallback.Draggable {

        private var item: CarouselMenuItemWrapper<*>? = null

        init {
            itemView.setBackgroundColor(Color.WHITE)

            // The wrapper passed by the view is ignored and the bound item is reported instead.
            itemView.setListener { wrapper ->
                if (adapterListener != null) {
                    adapterListener.onItemSelected(item!!)
                }
            }

            itemView.setOnClickListener {
                if (adapterListener != null) {
                    adapterListener.onItemClick(item!!)
                }
            }

            // The long click is consumed only when a listener exists, so otherwise the view's
            // default handling continues.
            itemView.setOnLongClickListener {
                if (adapterListener != null) {
                    adapterListener.onItemLongClick(item!!)
                    return@setOnLongClickListener true
                } else {
                    return@setOnLongClickListener false
                }
            }
            itemView.setOnDragListener { v, event ->
                handleDragEvent(this@ViewHolder, itemView,
                        v, event)
            }
        }

        /**
         * STARTED dims every row where a drop is not allowed. ENTERED and EXITED toggle hover only
         * on droppable rows, and ENDED clears dividers. Returning true for every action, including
         * STARTED, keeps this view receiving events for the rest of the drag.
         */
        private fun handleDragEvent(holder: ViewHolder, itemView: CarouselMenuItemView, v: View, event: DragEvent): Boolean {
            when (event.action) {
                DragEvent.ACTION_DRAG_ENTERED -> if (onItemDragListener!!.canDropAt(holder.adapterPosition)) {
                    itemView.setHoveredMode(true)
                }

                DragEvent.ACTION_DRAG_EXITED -> if (onItemDragListener!!.canDropAt(holder.adapterPosition)) {
                    itemView.setHoveredMode(false)
                }

                DragEvent.ACTION_DRAG_STARTED -> if (onItemDragListener!!.canDropAt(holder.adapterPosition)) {
                    itemView.setUnhoveredMode(false)
                } else {
                    itemView.setUnhoveredMode(true)
                }

                DragEvent.ACTION_DRAG_ENDED -> itemView.hideDividers()
            }
            return true
        }

        override fun isDraggable(): Boolean {
            // Only items with a non-null tag can be dragged, and neither can a holder with no
            // bound item.
            return item?.tag != null
        }

        /**
         * item must be non-null, because cornerRadius is read through !!. That value is applied as
         * the image size only when it is positive. The additional button shows only when the flag
         * is on and the row is selected.
         */
        fun bind(item: CarouselMenuItemWrapper<*>?, seleted: Boolean, additionalButtonVisibiled: Boolean, maxLines: Int) {
            this.item = item
            val itemView = itemView as CarouselMenuItemView
            itemView.item = item
            val imageSize = item?.cornerRadius
            if (imageSize!! > 0) {
                itemView.setImageSize(imageSize)
            }
            itemView.setMaxLines(maxLines)
            itemView.setSelected(seleted)
            itemView.setAdditionalButtonVisibility(if (additionalButtonVisibiled && seleted) View.VISIBLE else View.GONE)
        }

        fun resetItemView() {
            (itemView as CarouselMenuItemView).hideDividers()
        }

        fun setUnhovered(contains: Boolean) {
            (itemView as CarouselMenuItemView).setUnhoveredMode(contains)
        }
    }

    interface AdapterListener {

        fun onItemSelected(item: CarouselMenuItemWrapper<*>)

        fun onItemsChanged(items: List<CarouselMenuItemWrapper<*>>)

        fun onItemLongClick(item: CarouselMenuItemWrapper<*>)

        fun onItemClick(item: CarouselMenuItemWrapper<*>)

        fun onScrollIdle()
    }

    /**
     * When centering was requested, the RecyclerView wraps its content. With 3 or fewer items, for
     * example 2, it is centered horizontally; with 5 it is aligned left. This is decided once per
     * attach, so later setItems calls do not re-evaluate it.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var updatedLayoutParams: FrameLayout.LayoutParams? = null
        val layoutParams: ViewGroup.LayoutParams? = recyclerView?.getLayoutParams()
        if (layoutParams is FrameLayout.LayoutParams) {
            updatedLayoutParams = layoutParams
        }
        if (needCenterPosition && adapter != null && updatedLayoutParams != null) {
            updatedLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            updatedLayoutParams.gravity = if (adapter!!.getItemCount() <= 3) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
            recyclerView?.setLayoutParams(updatedLayoutParams)
        }
    }

    fun setItems(wrappers: List<CarouselMenuItemWrapper<*>>?) {
        adapter?.setItems(wrappers)
    }

    fun setMaxLines(maxLines: Int) {
        adapter?.setMaxLines(maxLines)
    }

    fun setMenuListener(adapterListener: AdapterListener?) {
        this.menuListener = adapterListener
    }

    fun setNeedCenterPosition(needCenterPosition: Boolean) {
        this.needCenterPosition = needCenterPosition
    }

    fun setOnItemDragListener(onItemDragListener: OnItemDragListener?) {
        this.onItemDragListener = onItemDragListener
    }

    /**
     * Goes through toggleSelection, so the outcome follows SelectManager's rules. The list is then
     * rebound and scrolled so position i is visible.
     */
    fun setSelectedItem(i: Int) {
        adapter?.selectAt(i)
        adapter?.notifyDataSetChanged()
        layoutManager?.scrollToPosition(i)
    }

    /**
     * Sets a fixed background resource and stores the positions; the rows change only when they
     * are next bound.
     */
    fun setUnhoveredPositions(integers: List<Int>?) {
        setBackgroundResource(2131100890)
        adapter?.setUnhoveredPositions(integers)
    }
}
