/*
 * Multiple-choice variant of the selector. Checked positions arrive as an IntArray under
 * SELECTED_ITEM_POSITIONS and are applied to a MultipleControlAdapter. Each change of checks
 * updates the clear control's visibility. When a flow LiveData is bound, the same change also
 * writes the new positions back through postUpdateBundle. The clear control unchecks every item.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.postUpdateBundle
import ru.ralveno.ui.widgets.controls.selector.MultipleControlAdapter

class SelectorFragmentMultiply : SelectorFragment() {

    companion object {
        fun newInstance(
            title: String?,
            caption: String?,
            clearText: String?,
            selectedPositions: IntArray?,
            items: ArrayList<SelectionItem>
        ): SelectorFragmentMultiply =
            SelectorFragmentMultiply().apply {
                arguments = createArguments(title, caption, clearText, items).apply {
                    putIntArray("SELECTED_ITEM_POSITIONS", selectedPositions)
                }
            }
    }

    override val adapter = MultipleControlAdapter()

    private fun updateClearVisibility(items: List<*>) {
        clearSelectionView.isVisible = items.isNotEmpty() && !defaultClearText.isNullOrEmpty()
        // Runs on every check change and again in onStart, so the flow Bundle follows the
        // adapter's checked positions.
        saveSelectedPositions(adapter.checkedPositions.toIntArray())
    }

    private fun saveSelectedPositions(positions: IntArray) {
        // A missing key reads as null, which never content-equals a real array, so the first save
        // posts whenever flow data exists. Saving [0,2] over a stored [0,2] posts nothing.
        val (positionsBefore, flowData) = viewModel.data?.value?.getIntArray("SELECTED_ITEM_POSITIONS") to viewModel.data
        if (flowData != null && !positionsBefore.contentEquals(positions))
            flowData.postUpdateBundle {
                putIntArray("SELECTED_ITEM_POSITIONS", positions)
            }
    }

    /**
     * The adapter lives as long as the fragment while onStart can run many times. The listener is
     * therefore registered once, so each change fires a single callback.
     */
    private var checkedListenerAdded = false

    private fun bindAdapter(adapter: MultipleControlAdapter) {
        if (!checkedListenerAdded) {
            adapter.addCheckedChangeListener { updateClearVisibility(it) }
            checkedListenerAdded = true
        }
        updateClearVisibility(adapter.checkedItems)
    }

    override fun bindArguments(args: Bundle) {
        super.bindArguments(args)
        // Only positions to check are passed to the adapter. An absent or empty array leaves its
        // current checks untouched.
        val checkedPositions = HashMap<Int, Boolean>()
        args.getIntArray("SELECTED_ITEM_POSITIONS")
            ?.forEach { checkedPositions[it] = true }
        if (checkedPositions.isNotEmpty())
            adapter.setItemsChecked(checkedPositions)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        bindAdapter(adapter)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearSelectionView.setOnClickListener {
            adapter.clearChecked()
        }
    }

    class Factory: FlowFragment.Factory {
        private var title: String? = null
        private var caption: String? = null
        private var clearText: String? = null
        private var selectedPositions: IntArray? = null
        private lateinit var items: ArrayList<SelectionItem>
        override fun create(): FlowFragment =
            newInstance(title, caption, clearText, selectedPositions, items)
    }
}
