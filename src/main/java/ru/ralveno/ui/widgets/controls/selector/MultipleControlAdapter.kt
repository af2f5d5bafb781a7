/*
 * Keeps a multi-choice checkbox list's selection as two lists that are filled in step: one holds
 * the checked items and the other holds their positions. Row taps arrive through
 * onItemCheckedChanged, and the public setters go through updateCheckedItem. Every change ends
 * with a full notifyDataSetChanged and a call to every registered listener with the current
 * checked items. Listeners are dropped when the adapter leaves its RecyclerView.
 */
package ru.ralveno.ui.widgets.controls.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.databinding.ItemCheckableListControlCheckBoxBinding
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.extensions.createBinding

class MultipleControlAdapter : ControlAdapter() {

    /**
     * Each add or remove touches this list and checkedPositions together, so entry i here belongs
     * with entry i there. Listeners receive this same list instance, not a copy.
     */
    val checkedItems: ArrayList<Item.Control> = arrayListOf()
    val checkedPositions: ArrayList<Int> = arrayListOf()
    private val checkedListeners: MutableList<MultipleCheckedChangeListener> = mutableListOf()

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = parent.createBinding(ItemCheckableListControlCheckBoxBinding::inflate)
        return view
    }

    override fun isItemChecked(position: Int): Boolean {
        return position in checkedPositions
    }

    override fun onItemCheckedChanged(
        view: ControlView,
        item: Item,
        position: Int,
        isChecked: Boolean
    ) {
        val item = item as? Item.Control ?: return
        // Returns when the row is already in the requested state, so a repeated event adds no
        // duplicate and causes no redraw or listener call.
        if (isChecked && item in checkedItems || !isChecked && item !in checkedItems) return
        if (isChecked) {
            checkedItems.add(item)
            checkedPositions.add(position)
        } else {
            checkedItems.remove(item)
            checkedPositions.remove(position)
        }
        notifyDataSetChanged()
        dispatchCheckedChanged(checkedItems)
    }

    fun addCheckedChangeListener(listener: MultipleCheckedChangeListener) {
        checkedListeners.add(listener)
    }

    /**
     * Takes the same path as one entry of setItemsChecked. A position past the end, or on a row
     * that is not an Item.Control, changes nothing, but listeners are still called.
     */
    fun setItemChecked(checkedPosition: Int, isChecked: Boolean) {
        updateCheckedItem(position = checkedPosition, isChecked = isChecked)
        notifyDataSetChanged()
        dispatchCheckedChanged(checkedItems)
    }

    /**
     * Applies every entry first, then refreshes and notifies once at the end, so listeners get a
     * single call for the whole batch.
     */
    fun setItemsChecked(itemPositionsMap: Map<Int, Boolean>) {
        itemPositionsMap.forEach {
            val position = it.key
            val isChecked = it.value
            updateCheckedItem(position, isChecked)
        }
        notifyDataSetChanged()
        dispatchCheckedChanged(checkedItems)
    }

    fun clearChecked() {
        checkedItems.clear()
        checkedPositions.clear()
        notifyDataSetChanged()
        dispatchCheckedChanged(checkedItems)
    }

    /**
     * Listeners are cleared here, so they must be added again if the adapter is attached once
     * more.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        checkedListeners.clear()
    }

    private fun updateCheckedItem(position: Int, isChecked: Boolean) {
        // Guards positions past the end: with 5 items, position 5 gives 4 < 5 and returns. A
        // negative position passes this check, but getOrNull then yields null.
        if (itemCount - 1 < position) return
        if (isChecked && position !in checkedPositions) {
            // Only Item.Control rows can be checked; any other row type leaves both lists
            // unchanged.
            val item = getDisplayItems().getOrNull(position) as? Item.Control ?: return
            checkedItems.add(item)
            checkedPositions.add(position)
        }
        if (!isChecked && position in checkedPositions) {
            val item = getDisplayItems().getOrNull(position) as? Item.Control ?: return
            checkedItems.remove(item)
            checkedPositions.remove(position)
        }
    }

    private fun dispatchCheckedChanged(checkedItems: List<Item.Control>) {
        checkedListeners.forEach {
            it.onCheckedChanged(checkedItems)
        }
    }

    fun interface MultipleCheckedChangeListener {
        fun onCheckedChanged(selectedItems: List<Item.Control>)
    }
}
