/*
 * Shows a bottom sheet where the user picks one contract container from a list and confirms it
 * with an action button. newInstance stores the title, button text, list, preselected item and
 * callback in plain fields, and onViewCreated copies them into the binding and hands the list and
 * preselection to ItemsAdapter. The first selection reveals contentLayout through a posted update,
 * after which the adapter listener is cleared. Confirming runs the callback with the adapter's
 * selected item as receiver, then dismisses.
 */
package ru.ralveno.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.databinding.DialogItemPickerBinding
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.widgets.itempicker.adapter.ItemsAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ItemPickerBottomSheetDialog: BaseBottomSheetDialog<DialogItemPickerBinding>(
        DialogItemPickerBinding::inflate
) {
    private var title: String = ""
    private var buttonDoneAction: (BaseContractContainer<*>.() -> Unit)? = null
    private var selectedProduct: BaseContractContainer<*>? = null
    private var buttonText: String = ""

    private lateinit var list: List<BaseContractContainer<*>>

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the callback means a dismissed sheet no longer holds the caller's lambda.
        buttonDoneAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields live only in memory and are never written to the Bundle, so a restored
        // instance would have empty text and an uninitialized list; it closes instead.
        if (savedInstanceState != null) return dismissAllowingStateLoss()

        binding.titleView.text = title
        binding.actionButton.text = buttonText

        val itemsAdapter = ItemsAdapter()
        itemsAdapter.setOnSelected { postButtonContainerUpdate(binding, itemsAdapter) }
        binding.recyclerView.adapter = itemsAdapter
        itemsAdapter.submitItems(list, selectedProduct)


        binding.actionButton.setDebouncedClickListener {
            // With nothing selected the listener returns early, so the callback does not run and
            // the sheet stays open.
            buttonDoneAction?.invoke(itemsAdapter.selectedContract() ?: return@setDebouncedClickListener)
            dismissAllowingStateLoss()
        }

        binding.firstImage.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun postButtonContainerUpdate(binding: DialogItemPickerBinding, itemsAdapter: ItemsAdapter) {
        // Posting defers the change to the layout's message queue, so it runs after the adapter's
        // selection callback has returned.
        binding.contentLayout.post { updateButtonContainer(binding, itemsAdapter) }
    }

    // Shows the button container once and stops listening for further selections
    private fun updateButtonContainer(binding: DialogItemPickerBinding, itemsAdapter: ItemsAdapter) {
        binding.contentLayout.show()
        itemsAdapter.setOnSelected(null)
    }



    companion object {
        fun newInstance(
                title: String,
                buttonText: String,
                list: List<BaseContractContainer<*>>,
                selectedProduct: BaseContractContainer<*>?,
                buttonDoneAction: (BaseContractContainer<*>.() -> Unit)
        ): ItemPickerBottomSheetDialog {
            val dialog = ItemPickerBottomSheetDialog()
            dialog.title = title
            dialog.buttonText = buttonText
            dialog.list = list
            dialog.selectedProduct = selectedProduct
            dialog.buttonDoneAction = buttonDoneAction
            return dialog
        }
    }
}
