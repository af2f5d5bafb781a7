/*
 * Bottom sheet that shows a title and a list of integers through PeriodAdapter and passes the
 * tapped item's value from the adapter to a callback. Create it through newInstance, which sets
 * the title, list and callback that onViewCreated reads. Built with the bare constructor, list
 * stays unset and onViewCreated throws when it reads it. Picking an item calls the callback and
 * then closes the sheet.
 */
package ru.ralveno.ui.dialogs.periodPicker

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.databinding.DialogPeriodPickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.dialogs.periodPicker.adapter.PeriodAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PeriodPickerBottomSheetDialog
    : BaseBottomSheetDialog<DialogPeriodPickerBinding>(DialogPeriodPickerBinding::inflate) {

    // Stays empty unless newInstance sets it.
    private var title = ""
    private lateinit var list: List<Int>

    // When this is null, picking an item only closes the sheet.
    private var onClickAction: ((index: Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title, list and callback are not restored after recreation, so the dialog closes
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.apply {
            titleView.text = title
            val adapter = PeriodAdapter()
            adapter.setOnItemClickListener { onItemSelected(it) }
            recyclerView.adapter = adapter
            adapter.setItems(list)
            // Closing by the icon doesn't call onClickAction.
            firstImage.setDebouncedClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {

        fun newInstance(
            title: String,
            list: List<Int>,
            onClickAction: (index: Int) -> Unit,
        ) = PeriodPickerBottomSheetDialog().apply {
            this.title = title
            this.list = list
            this.onClickAction = onClickAction
        }

        /**
         * Calls back first and then dismisses. With no callback set, it only dismisses.
         */
        private fun PeriodPickerBottomSheetDialog.onItemSelected(index: Int) {
            onClickAction?.invoke(index)
            dismiss()
        }
    }
}
