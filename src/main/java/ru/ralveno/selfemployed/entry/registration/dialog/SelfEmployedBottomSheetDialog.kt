/*
 * A bottom sheet that shows a title, a description and an optional action button, all read from
 * its arguments Bundle. Callers build that Bundle with buildArgs, and the delegated properties
 * read it back under the same key constants, so the two must stay in step. Tapping the button
 * reports the result code through setDialogResult and, if closeOnButton is set, closes the sheet.
 * The close icon only dismisses. Each time the sheet is shown, it is forced to the expanded state.
 */
package ru.ralveno.selfemployed.entry.registration.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.DialogFragmentSelfEmployedBinding
import ru.ralveno.selfemployed.entry.BundleBoolean
import ru.ralveno.selfemployed.entry.BundleString
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.setDialogResult
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SelfEmployedBottomSheetDialog :
    BaseBottomSheetDialog<DialogFragmentSelfEmployedBinding>(DialogFragmentSelfEmployedBinding::inflate) {

    /**
     * Each delegate reads its value from the arguments under the key named in the companion, as
     * written by buildArgs.
     */
    private val titleArg: String by BundleString(TITLE_ARG)
    private val descriptionArg: String by BundleString(DESCRIPTION_ARG)
    private val buttonArg: String by BundleString(BUTTON_ARG)
    private val resultCodeArg: Int by BaseBottomSheetDialog.BundleInt(RESULT_CODE_ARG)
    private val closeOnButton: Boolean by BundleBoolean(CLOSE_ON_BUTTON)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.messageText.text = titleArg
        binding.titleText.text = descriptionArg
        // The action button is shown only when a result code was passed
        if (resultCodeArg != 0) {
            binding.button.visibility = View.VISIBLE
            binding.button.text = buttonArg
            binding.button.setDebouncedClickListener {
                setDialogResult(resultCodeArg)
                // With closeOnButton false, the sheet stays open after reporting the result, so
                // the button can be tapped again.
                if (closeOnButton) dismissAllowingStateLoss()
            }
        }
        // Expand the bottom sheet fully once it is shown
        dialog?.setOnShowListener { di: DialogInterface? ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            val behavior =
                BottomSheetBehavior.from(bottomSheet as FrameLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {

        /**
         * The defaults, an empty button label and result code 0, give an informational sheet with
         * no action button, because onViewCreated enables the button only for a nonzero code.
         */
        fun buildArgs(
            title: String,
            description: String,
            button: String = "",
            resultCode: Int = 0,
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
