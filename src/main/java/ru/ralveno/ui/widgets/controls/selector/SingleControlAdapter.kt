/*
 * Tracks one selected radio-button row as a position and item pair, and both are null when nothing
 * is chosen. Taps arrive through onItemCheckedChanged, while code selects through setItemChecked
 * or setSelectedItem. Each path redraws the previously selected row and passes the new item, or
 * null, to every listener.
 */
package ru.ralveno.ui.widgets.controls.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.databinding.ItemCheckableListControlRadioButtonBinding
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.extensions.createBinding

class SingleControlAdapter : ControlAdapter() {
    /**
     * Starts as null, so no row reports as checked before any selection is made. Null means
     * nothing is selected.
     */
    var selectedPosition: Int? = null
        private set
    var selectedItem: Item.Control? = null
        private set
    private val checkedListeners: MutableList<SingleCheckedChangeListener> = mutableListOf()

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = parent.createBinding(ItemCheckableListControlRadioButtonBinding::inflate)
        return view
    }

    override fun isItemChecked(position: Int): Boolean {
        return selectedPosition == position
    }

    override fun onItemCheckedChanged(
        view: ControlView,
        item: Item,
        position: Int,
        isChecked: Boolean
    ) {
        if (item !is Item.Control) return
        // Re-checking the row that is already selected is ignored, so listeners are not called a
        // second time.
        if (isChecked && selectedPosition == position) return

        val previousSelectedPosition = selectedPosition

        if (isChecked) {
            selectedPosition = position
            selectedItem = item
        } else {
            selectedItem = null
            selectedPosition = null
        }
        // The tapped row itself is not redrawn; only the previously selected row is refreshed so
        // that it shows as unchecked.
        previousSelectedPosition?.let { notifyItemChanged(it) }
        dispatchCheckedChanged(selectedItem)
    }

    fun addCheckedChangeListener(listener: SingleCheckedChangeListener) {
        checkedListeners.add(listener)
    }

    /**
     * A position that is out of range or not an Item.Control is ignored, with no redraw and no
     * listener call. Otherwise both the old and the new rows are redrawn, since neither was
     * updated by a tap.
     */
    fun setItemChecked(position: Int) {
        val item = getDisplayItems().getOrNull(position)
        if (item is Item.Control) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            selectedItem = item

            previousSelectedPosition?.let { notifyItemChanged(it) }
            notifyItemChanged(position)
            dispatchCheckedChanged(selectedItem)
        }
    }

    /**
     * indexOf gives -1 for an item that is not in the display list, and getOrNull(-1) is null, so
     * nothing changes.
     */
    fun setSelectedItem(item: Item.Control) {
        setItemChecked(getDisplayItems().indexOf(item))
    }

    fun clearSelection() {
        selectedItem = null
        selectedPosition = null
        notifyDataSetChanged()
        dispatchCheckedChanged(selectedItem)
    }

    /**
     * Listeners are cleared on detach and must be re-registered after the adapter is attached
     * again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        checkedListeners.clear()
    }

    private fun dispatchCheckedChanged(checkedItem: Item.Control?) {
        checkedListeners.forEach {
            it.onCheckedChanged(checkedItem)
        }
    }

    fun interface SingleCheckedChangeListener {
        fun onCheckedChanged(checkedItem: Item.Control?)
    }
}
