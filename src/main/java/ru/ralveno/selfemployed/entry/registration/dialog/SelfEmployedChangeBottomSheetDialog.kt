/*
 * A bottom sheet that offers two choices. Each choice dismisses the sheet and reports a fixed code
 * through setDialogResult: 2 for the personal data row and 3 for the kind and region row. The
 * close icon dismisses the sheet without a result. As in the other dialog, a show listener sets
 * the sheet to the expanded state.
 */
package ru.ralveno.selfemployed.entry.registration.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.DialogFragmentChangeDataBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.setDialogResult
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SelfEmployedChangeBottomSheetDialog :
    BaseBottomSheetDialog<DialogFragmentChangeDataBinding>(DialogFragmentChangeDataBinding::inflate) {



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.personalDataLinear.setDebouncedClickListener {
            dismissAllowingStateLoss()
            // Both rows follow the same order: the dismiss call comes first, then the result is
            // set with that row's code.
            setDialogResult(2)
        }

        binding.kindAndRegionLinear.setDebouncedClickListener {
            dismissAllowingStateLoss()
            setDialogResult(3)
        }

        // Expand the bottom sheet fully once it is shown
        dialog?.setOnShowListener { di: DialogInterface? ->
            val bottomSheetDialog = di as BottomSheetDialog
            // The container is found by the Material library's own sheet id. Its
            // BottomSheetBehavior controls whether the sheet is collapsed or expanded.
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            val behavior =
                BottomSheetBehavior.from(bottomSheet as FrameLayout)
            // STATE_EXPANDED opens the sheet to its full height instead of the collapsed height it
            // would otherwise start at.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {

        fun buildArgs(
            title: String,
            description: String,
            button: String,
            resultCode: Int,
            closeOnButton: Boolean
        ): Bundle = Bundle().apply {
            putString(TITLE_ARG, title)
            putString(DESCRIPTION_ARG, description)
            putString(BUTTON_ARG, button)
            putInt(RESULT_CODE_ARG, resultCode)
            putBoolean(CLOSE_ON_BUTTON, closeOnButton)
        }

        private const val TITLE_ARG = "titleArg"
        private const val DESCRIPTION_ARG = "descriptionArg"
        private const val BUTTON_ARG = "buttonArg"
        private const val RESULT_CODE_ARG = "resultCodeArg"
        private const val CLOSE_ON_BUTTON = "closeOnButton"
    }
}
