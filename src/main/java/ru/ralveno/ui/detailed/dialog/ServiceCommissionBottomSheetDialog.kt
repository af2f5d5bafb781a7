/*
 * Shows a bottom sheet for a commission tooltip, with its label as the subtitle and its HTML text,
 * with tappable links, as the main text. The tooltip is passed in through the factory and kept in
 * a plain field, and a tap on the badge image closes the sheet.
 */
package ru.ralveno.ui.detailed.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import ru.ralveno.data.models.product.commission.CommissionTooltip
import ru.ralveno.products.databinding.DialogServiceCommissionBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ServiceCommissionBottomSheetDialog : BaseBottomSheetDialog<DialogServiceCommissionBinding>(DialogServiceCommissionBinding::inflate) {

        private var commissionTooltip: CommissionTooltip? = null

        private fun dismissDialog() {
            dismissAllowingStateLoss()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val binding = this.binding
            // A null tooltip leaves both texts at their layout values.
            commissionTooltip?.let { tooltip ->
                binding.subtitleText.text = tooltip.label
                binding.titleText.text = tooltip.text.parseHtml()
                // Without this movement method, links in the parsed HTML would not respond to
                // taps.
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.badgeImage.setDebouncedClickListener { dismissDialog() }
        }

    companion object {
        @JvmStatic
        fun createFragment(tooltip: CommissionTooltip?) = newInstance(tooltip)

        fun newInstance(tooltip: CommissionTooltip?) = ServiceCommissionBottomSheetDialog().apply {
            this.commissionTooltip = tooltip
        }
    }
}
