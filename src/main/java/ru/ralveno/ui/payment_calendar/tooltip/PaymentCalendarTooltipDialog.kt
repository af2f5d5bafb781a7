/*
 * Shows a bottom sheet whose title, message and action line are filled from the ToolTip passed to
 * the constructor, with a close icon that dismisses it. Callers build it through createFragment or
 * newInstance, and both produce the same dialog.
 */
package ru.ralveno.ui.payment_calendar.tooltip

import android.os.Bundle
import android.view.View
import ru.ralveno.data.models.payment_calendar.ToolTip
import ru.ralveno.products.databinding.FragmentPaymentCalendarTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PaymentCalendarTooltipDialog(
    private val toolTipModel: ToolTip
) : BaseBottomSheetDialog<FragmentPaymentCalendarTooltipBinding>(
    FragmentPaymentCalendarTooltipBinding::inflate
) {

    companion object {

        /**
         * JvmStatic lets Java callers reach this factory as a static method; it only forwards to
         * newInstance.
         */
        @JvmStatic
        fun createFragment(tip: ToolTip) = newInstance(tip)

        fun newInstance(toolTipModel: ToolTip) = PaymentCalendarTooltipDialog(toolTipModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tooltip model lives only in the constructor argument, so a recreated dialog is closed
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        binding.closeIcon.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.titleText.apply { text = toolTipModel.mainLabel }
        binding.messageText.apply { text = toolTipModel.text }
        binding.actionText.apply { text = toolTipModel.information }
    }
}
