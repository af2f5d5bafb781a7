/*
 * Shows a bottom sheet whose inflated layout holds all of its content; the only behaviour added
 * here is a debounced close icon that dismisses it.
 */
package ru.ralveno.statements.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.statements.databinding.DialogPeriodTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PeriodTooltipBottomSheetDialog : BaseBottomSheetDialog<DialogPeriodTooltipBinding>(
    DialogPeriodTooltipBinding::inflate
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setDebouncedClickListener { dismiss() }
    }

    companion object
}
