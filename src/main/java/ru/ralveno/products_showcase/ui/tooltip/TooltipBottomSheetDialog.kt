/*
 * Bottom sheet that shows a Tooltip's name and text, plus a benefit block and a second heading
 * when the tooltip has them. newInstance sets the tooltip on the instance before it is shown, and
 * onViewCreated fills it into the views. Tapping the close icon dismisses the sheet.
 */
package ru.ralveno.products_showcase.ui.tooltip

import android.os.Bundle
import android.view.View
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.databinding.FragmentTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class TooltipBottomSheetDialog :
    BaseBottomSheetDialog<FragmentTooltipBinding>(FragmentTooltipBinding::inflate) {

    /**
     * Held only in this field, not in arguments or saved state, so it is null after the dialog is
     * recreated.
     */
    private var tooltip: Tooltip? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored dialog has no tooltip to show, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()

        binding.iconThird.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        tooltip?.let { tooltip ->

            binding.textSecond.text = tooltip.name
            binding.textFirst.text = tooltip.text

            tooltip.benefit?.let { benefit ->
                show(binding.container)
                // No placeholder is passed here, unlike the list rows.
                IconUtils.loadShowCaseImage(binding.iconFirst, benefit.imageName, null)
                binding.subtitleFirst.text = benefit.label
                binding.titleFirst.text = benefit.subLabel
            }

            tooltip.descriptionHeader?.let {
                show(binding.titleSecond)
                binding.titleSecond.text = it
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(tooltip: Tooltip) = newInstance(tooltip)

        fun newInstance(tooltip: Tooltip): TooltipBottomSheetDialog {
            val dialog = TooltipBottomSheetDialog()
            dialog.tooltip = tooltip
            return dialog
        }
    }
}
