/*
 * Bottom sheet about deposit auto-payment. The icon closes it, and the button runs the caller's
 * replenish callback and then closes it.
 */
package ru.ralveno.ui.deposit.tooltip

import android.os.Bundle
import android.view.View
import ru.ralveno.products.databinding.DialogDepositAutoPaymentBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositAutoPaymentBottomSheetDialog : BaseBottomSheetDialog<DialogDepositAutoPaymentBinding>(
    DialogDepositAutoPaymentBinding::inflate
) {

    /**
     * Held only in a field, not in fragment arguments. A sheet recreated by the system therefore
     * has null here, and its button only dismisses.
     */
    private var openReplenishOptions: (() -> Unit)? = null

    companion object {

        /**
         * Java-callable static entry point that delegates to create.
         */
        @JvmStatic
        fun createFragment(openReplenishOptions: () -> Unit) = create(openReplenishOptions)

        fun create(openReplenishOptions: () -> Unit) = DepositAutoPaymentBottomSheetDialog().apply {
            this.openReplenishOptions = openReplenishOptions
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            iconFirst.setDebouncedClickListener { onCloseClick() }
            buttonView.setDebouncedClickListener { onFillAccountClick() }
        }
    }

    private fun onCloseClick(){
        dismiss()
    }

    private fun onFillAccountClick(){
        openReplenishOptions?.invoke()
        dismiss()
    }
}
