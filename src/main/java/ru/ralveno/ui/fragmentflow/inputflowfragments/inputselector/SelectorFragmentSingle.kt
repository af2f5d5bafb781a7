/*
 * Single-choice variant of the selector. The chosen index travels as an Int under
 * SELECTED_ITEM_POSITION and is applied to a SingleControlAdapter. Each selection change updates
 * the clear control's visibility. When a flow LiveData is bound, the change also writes the index
 * back, with -1 meaning nothing is selected. The clear control drops the selection.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.postUpdateBundle
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter
import ru.ralveno.ui.widgets.controls.selector.SingleControlAdapter

class SelectorFragmentSingle : SelectorFragment() {

    companion object {
        fun newInstance(
            title: String?,
            caption: String?,
            clearText: String?,
            selectedPosition: Int?,
            items: ArrayList<SelectionItem>
        ): SelectorFragmentSingle =
            SelectorFragmentSingle().apply {
                arguments = createArguments(title, caption, clearText, items).apply {
                    // A null position leaves the key out. bindArguments reads a missing key as -2
                    // and keeps the adapter as it is.
                    selectedPosition?.let {
                        putInt("SELECTED_ITEM_POSITION", it)
                    }
                }
            }
    }

    override val adapter = SingleControlAdapter()

    private var checkedListenerAdded = false

    /**
     * Called on every selection change and in onStart, so the stored index follows the adapter.
     */
    private fun updateClearVisibility(item: ControlAdapter.Item.Control?) {
        clearSelectionView.isVisible = item != null && !defaultClearText.isNullOrEmpty()
        savePosition(adapter.selectedPosition)
    }

    private fun savePosition(position: Int?) {
        // A missing key reads as -1, the same value as a cleared selection. With no key and no
        // selection, nothing is posted.
        val (positionBefore, flowData) = viewModel.data?.value?.getInt("SELECTED_ITEM_POSITION", -1) to viewModel.data
        if (flowData != null && positionBefore != (position ?: -1)) {
            flowData.postUpdateBundle {
                putInt("SELECTED_ITEM_POSITION", position ?: -1)
            }
        }
    }

    private fun bindAdapter(adapter: SingleControlAdapter) {
        // Registered once, because the adapter lives as long as the fragment while onStart may
        // repeat.
        if (!checkedListenerAdded) {
            adapter.addCheckedChangeListener { updateClearVisibility(it) }
            checkedListenerAdded = true
        }
        updateClearVisibility(adapter.selectedItem)
    }

    override fun bindArguments(args: Bundle) {
        super.bindArguments(args)
        // -2: no position in the arguments, -1: selection cleared
        val selectedPosition = args.getInt("SELECTED_ITEM_POSITION", -2)
        val currentSelectedPosition = adapter.selectedPosition
        // Acts only on a real change. Args 2 with nothing selected checks item 2, and args -1 with
        // item 3 selected clears it. Args -1 with nothing selected, args equal to the current
        // index, or -2 do nothing.
        if (
            (currentSelectedPosition == null || currentSelectedPosition != selectedPosition) &&
            (adapter.selectedPosition != null || selectedPosition != -1) &&
            selectedPosition != -2)
        {
            if (selectedPosition != -1)
                adapter.setItemChecked(selectedPosition)
            else adapter.clearSelection()
        }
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
            adapter.clearSelection()
        }
    }

    /**
     * Keeps the constructor values and builds a new fragment from them on each create().
     */
    class Factory (
        private val title: String?,
        private val caption: String?,
        private val clearText: String?,
        private val selectedPosition: Int?,
        private val items: ArrayList<SelectionItem>
    ): FlowFragment.Factory {
        override fun create(): FlowFragment =
            newInstance(title, caption, clearText, selectedPosition, items)
    }
}
