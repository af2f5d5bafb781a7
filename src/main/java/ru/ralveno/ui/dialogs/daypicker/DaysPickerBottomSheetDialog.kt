/*
 * Bottom sheet that shows the days of a DayPickerAdapter supplied by the caller and closes when
 * firstImage is tapped. The caller keeps the adapter, so its click callback and day list are
 * handled outside this dialog.
 */
package ru.ralveno.ui.dialogs.daypicker

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.databinding.DialogDayPickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener

class DaysPickerBottomSheetDialog(
    private val adapter: DayPickerAdapter
) : BaseBottomSheetDialog<DialogDayPickerBinding>(DialogDayPickerBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.firstImage.setDebouncedClickListener { dismissDialog(this) }
    }

    companion object {
        fun create(adapter: DayPickerAdapter) = DaysPickerBottomSheetDialog(adapter)

        private fun dismissDialog(dialog: DaysPickerBottomSheetDialog) {
            // The fragment's dialog is null until it has been created, so in that case the tap
            // does nothing.
            dialog.dialog?.dismiss()
        }
    }
}
