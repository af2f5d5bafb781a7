/*
 * Shows a bottom sheet built on the base dialog's binding, whose only behaviour is closing itself
 * when its close button is tapped.
 */
package ru.ralveno.card_order.ui.card_type

import android.os.Bundle
import android.view.View
import ru.ralveno.card_order.databinding.FragmentAboutTypesBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AboutTypesBottomSheetDialog :
    BaseBottomSheetDialog<FragmentAboutTypesBinding>(FragmentAboutTypesBinding::inflate) {

    companion object {
        fun newInstance() = AboutTypesBottomSheetDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setDebouncedClickListener {
            // Dismissal is allowed after the host has saved its state, so a late tap does not
            // throw.
            dismissAllowingStateLoss()
        }
    }
}
