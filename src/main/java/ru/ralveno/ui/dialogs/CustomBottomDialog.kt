/*
 * Shows a bottom sheet with a title, a subtitle and two debounced buttons; each button runs its
 * caller action and then closes the sheet. Values and actions arrive through create or the
 * secondary constructor and are bound to the views in onViewCreated.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogCustomBottomSheetBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class CustomBottomDialog(): BaseBottomSheetDialogFragment<DialogCustomBottomSheetBinding>(DialogCustomBottomSheetBinding::inflate) {

    /**
     * Plain fields, like the actions they go with: a dialog that the system makes anew has none of
     * them and closes itself.
     */
    private var title = ""
    private var subtitle = ""
    private var posAction: () -> Unit = {}
    private var negAction: (() -> Unit)? = null

    /**
     * The no-argument primary constructor stays for the system to recreate the fragment; this
     * constructor fills the fields.
     */
    constructor(title: String, subtitle: String, posAction: () -> Unit, negAction: (() -> Unit)?) : this() {
        this.title = title
        this.subtitle = subtitle
        this.posAction = posAction
        this.negAction = negAction
    }

    override fun getTheme(): Int = R.style.CustomBottomDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before binding, so a recreated sheet, which has lost its actions, closes without
        // showing the empty defaults.
        if (savedInstanceState != null) return dismissAllowingStateLoss()

        with(binding) {
            // secondTextView shows the title and firstTextView the subtitle; in the same way,
            // secondButton is the negative button and firstButton the positive one.
            secondTextView.text = title
            firstTextView.text = subtitle

            secondButton.setDebouncedClickListener { onNegativeClick() }
            firstButton.setDebouncedClickListener { onPositiveClick() }
        }
    }

    private fun onNegativeClick() {
        // negAction is optional, and the sheet closes either way.
        negAction?.invoke()
        dialog?.dismiss()
    }
    private fun onPositiveClick() {
        posAction()
        dialog?.dismiss()
    }


    companion object {

        fun create(title: String, subtitle: String, posAction: () -> Unit, negAction: (() -> Unit)? = null): CustomBottomDialog {
            return CustomBottomDialog(title, subtitle, posAction, negAction)
        }
    }

}
