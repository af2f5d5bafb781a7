/*
 * Lets the user pick one reissue reason from a list in a bottom sheet and passes the confirmed
 * choice to a callback given to newInstance. The reasons, the preselected reason and the callback
 * live only in instance fields. Because of that, a dialog recreated from saved state closes itself
 * at once. The adapter's first selection event enables the choose button and removes that
 * listener. Confirming sends the adapter's current selection and then closes the sheet.
 */
package ru.ralveno.card_order.ui.card_reissue.dialog

import android.os.Bundle
import android.view.View
import ru.ralveno.card_order.databinding.DialogReasonPickerBinding
import ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter.ReissueReasonsAdapter
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Диалог выбора причины перевыпуска
 */
class ReasonPickerBottomSheetDialog :
    BaseBottomSheetDialog<DialogReasonPickerBinding>(DialogReasonPickerBinding::inflate) {

    private var title: String = ""
    private var reasons: List<ReissueReason> = listOf()
    private var selectedReason: ReissueReason? = null
    private var onClickAction: ((ReissueReason) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fields are back at their defaults (empty reasons, no callback), and
        // reasons.first() would throw on the empty list, so the dialog closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }

        with(binding) {
            titleTextView.text = title

            val adapter = ReissueReasonsAdapter()
            adapter.setSelectedListener {
                // Posting defers the button change until after the current selection handling has
                // finished.
                buttonChooseReason.post { resetChooseButton(adapter) }
            }

            ViewUtil.setOnDebounceClickListener(buttonChooseReason) { confirmSelection(adapter) }
            reasonsRecyclerView.adapter = adapter

            // With no preselected reason the first one is selected, so the list must not be empty.
            adapter.submitItems(reasons, selectedReason ?: reasons.first())

            ViewUtil.setOnDebounceClickListener(closeButton) { dismissDialog() }
        }
    }

    /**
     * Runs only once, because it clears the listener that called it.
     */
    private fun DialogReasonPickerBinding.resetChooseButton(adapter: ReissueReasonsAdapter) {
        ViewUtil.enable(buttonChooseReason)
        adapter.setSelectedListener(null)
    }

    private fun confirmSelection(adapter: ReissueReasonsAdapter) {
        // The callback runs only if the adapter has a selection. The dialog closes either way.
        adapter.getSelectedReason()?.let { onClickAction?.invoke(it) }

        dismissAllowingStateLoss()
    }

    /**
     * Closes without calling the callback.
     */
    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            title: String,
            list: List<ReissueReason>,
            selectedReason: ReissueReason?,
            onClickAction: ((ReissueReason) -> Unit)
        ): ReasonPickerBottomSheetDialog {
            return ReasonPickerBottomSheetDialog().apply {
                this@apply.title = title
                this@apply.reasons = list
                this@apply.onClickAction = onClickAction
                this@apply.selectedReason = selectedReason
            }
        }
    }
}
