/*
 * Bottom sheet dialog that shows the layout inflated from FragmentAboutSnilsBinding, and tapping
 * its imageView dismisses it. newInstance passes no arguments, so the sheet carries no state of
 * its own.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.databinding.FragmentAboutSnilsBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.ViewUtil

class AboutSnilsDialog : BaseBottomSheetDialog<FragmentAboutSnilsBinding>(FragmentAboutSnilsBinding::inflate) {

    companion object {
        fun newInstance() = AboutSnilsDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setSafeOnClickListener(binding.imageView) { dismiss() }
    }
}
