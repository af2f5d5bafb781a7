/*
 * Bottom sheet showing why a deposit was not completed. It has a close icon and a button that runs
 * the caller's offices-map action and then closes the sheet.
 */
package ru.ralveno.ui.deposit.tooltip

import android.os.Bundle
import android.view.View
import ru.ralveno.products.databinding.DialogDepositNotCompletedBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositNotCompletedBottomSheetDialog : BaseBottomSheetDialog<DialogDepositNotCompletedBinding>(
    DialogDepositNotCompletedBinding::inflate
) {

    /**
     * Both fields are set only by create. When textError is null, textFirst keeps the text from
     * the layout.
     */
    private var textError: String? = null
    private var showMapOfficesAction: (() -> Unit)? = null

    companion object {

        fun create(
            textError: String,
            showMapOfficesAction: () -> Unit
        ) = DepositNotCompletedBottomSheetDialog().apply {
            this.textError = textError
            this.showMapOfficesAction = showMapOfficesAction
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            textError?.let {
                textFirst.text = it
            }
            iconFirst.setDebouncedClickListener { onCloseClick() }
            buttonView.setDebouncedClickListener { onMapOfficesClick() }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Runs the action before dismissing. If the action is null, as after system recreation, the
     * button only dismisses.
     */
    private fun onMapOfficesClick(){
        showMapOfficesAction?.invoke()
        dismiss()
    }

}
