/*
 * Shows a tooltip model as a bottom sheet dialog, attached to the child fragment manager supplied
 * by the caller.
 */
package ru.ralveno.products_showcase.utils

import androidx.fragment.app.FragmentManager
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.ui.tooltip.TooltipBottomSheetDialog

internal class DiaLog {

    companion object {

        fun showTooltip(childFragmentManager: FragmentManager, tooltip: Tooltip) {
            val dialog = TooltipBottomSheetDialog.newInstance(tooltip)
            // The class simple name is used as the fragment tag.
            dialog.show(childFragmentManager, TooltipBottomSheetDialog::class.java.simpleName)
        }
    }
}
