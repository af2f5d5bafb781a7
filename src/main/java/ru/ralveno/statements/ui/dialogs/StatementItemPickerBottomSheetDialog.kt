/*
 * Shows a bottom sheet that lists contract containers; tapping one passes it to the callback given
 * to create and closes the sheet. create must set list, title and the callback before the view is
 * built, because these are kept only in fields. When the system restores the dialog from saved
 * state, those fields are not brought back, so the dialog dismisses itself at once. The callback
 * is cleared on dismiss so the sheet does not keep holding it after it closes.
 */
package ru.ralveno.statements.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.statements.databinding.DialogStatementItemPickerBinding
import ru.ralveno.statements.ui.dialogs.adapter.StatementItemViewHolderDelegate
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class StatementItemPickerBottomSheetDialog : BaseBottomSheetDialog<DialogStatementItemPickerBinding>(
    DialogStatementItemPickerBinding::inflate
) {
    private var buttonDoneAction: ((BaseContractContainer<*>) -> Unit)? = null
    private var selectedProduct: BaseContractContainer<*>? = null

    private val statementItemAdapter by IntellijAdapter(
        StatementItemViewHolderDelegate.holderFactory {
            // A tap that delivers a null item is ignored; any other item goes to selectProduct.
            it?.let { product -> selectProduct(product) }
        }
    )

    private var title: String = ""
    private var buttonText: String = ""
    private lateinit var list: List<BaseContractContainer<*>>

    private fun selectProduct(product: BaseContractContainer<*>) {
        buttonDoneAction?.invoke(product)
        // The state-loss variant lets the dismissal go ahead even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the reference means the closed dialog no longer holds the caller's lambda, so a
        // later selectProduct call invokes nothing.
        buttonDoneAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // A restored instance has no items or callback to work with
            dismissAllowingStateLoss()
            return
        }

        binding.titleText.text = title

        binding.itemList.adapter = statementItemAdapter

        // Each container is wrapped in the adapter's item type before the list is submitted.
        val items = list.map { StatementItemViewHolderDelegate.StatementAdapterType(it) }
        statementItemAdapter.submitList(items)

        binding.closeIcon.setDebouncedClickListener { dismissAllowingStateLoss() }
    }

    companion object {

        fun create(
            title: String,
            buttonText: String,
            list: List<BaseContractContainer<*>>,
            selectedProduct: BaseContractContainer<*>?,
            buttonDoneAction: (BaseContractContainer<*>) -> Unit
        ): StatementItemPickerBottomSheetDialog {

            val dialog = StatementItemPickerBottomSheetDialog()

            dialog.title = title
            dialog.buttonText = buttonText
            dialog.list = list
            dialog.selectedProduct = selectedProduct
            dialog.buttonDoneAction = buttonDoneAction

            return dialog
        }
    }

}
