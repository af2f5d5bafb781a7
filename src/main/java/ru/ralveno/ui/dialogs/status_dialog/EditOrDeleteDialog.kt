/*
 * Bottom sheet offering edit and delete for a titled item. The title is shown as text. Tapping the
 * edit or delete row runs its callback and then dismisses the sheet, while the close icon only
 * dismisses it. Callbacks come through the constructor and are kept in fields, not in the
 * arguments Bundle.
 */
package ru.ralveno.ui.dialogs.status_dialog

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogEditOrDelitBottomSheetBinding
import ru.ralveno.ui.base.fragment.bottomsheet.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class EditOrDeleteDialog(
    private val title: String,
    private var editAction: (() -> Unit)?,
    private var deleteAction: (() -> Unit)?
) : BaseBottomSheetDialogFragment<DialogEditOrDelitBottomSheetBinding>(DialogEditOrDelitBottomSheetBinding::inflate) {

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.thirdText.text = title
        binding.firstText.setDebouncedClickListener { onEditClicked() }
        binding.secondText.setDebouncedClickListener { onDeleteClicked() }
        binding.iconImage.setDebouncedClickListener { onCloseClicked() }
    }

    private fun onEditClicked() {
        // The callback runs before dismiss, so it executes while the sheet is still showing. A
        // null callback just closes the sheet.
        editAction?.invoke()
        dialog?.dismiss()
    }

    private fun onDeleteClicked() {
        deleteAction?.invoke()
        dialog?.dismiss()
    }

    private fun onCloseClicked() {
        dialog?.dismiss()
    }

    companion object {
        fun newInstance(
            title: String,
            editAction: (() -> Unit)?,
            deleteAction: (() -> Unit)?
        ) = EditOrDeleteDialog(title, editAction, deleteAction)
    }
}
