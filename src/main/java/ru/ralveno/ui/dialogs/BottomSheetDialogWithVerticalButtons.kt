/*
 * Shows a bottom sheet with a title, an optional message and two stacked buttons, each of which
 * closes the sheet and then runs its own action. Callers build it through create, which passes
 * everything to the secondary constructor. When the system recreates the sheet it uses the empty
 * constructor, so onViewCreated dismisses a restored sheet instead of showing it with blank text
 * and no actions.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogWithVerticalButtonsBottomSheetBinding
import ru.ralveno.ui.base.fragment.bottomsheet.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BottomSheetDialogWithVerticalButtons() :
    BaseBottomSheetDialogFragment<DialogWithVerticalButtonsBottomSheetBinding>(
        DialogWithVerticalButtonsBottomSheetBinding::inflate
    ) {

    /**
     * Plain fields, like the actions they go with: a dialog that the system makes anew has none of
     * them and closes itself.
     */
    private var title = ""
    private var positiveButtonText = ""
    private var negativeButtonText = ""
    private var description = ""
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    /**
     * Fills the fields that onViewCreated reads later. create calls this constructor.
     */
    constructor(
        title: String,
        positiveButtonText: String,
        negativeButtonText: String,
        description: String,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) : this() {
        this.title = title
        this.positiveButtonText = positiveButtonText
        this.negativeButtonText = negativeButtonText
        this.description = description
        this.positiveAction = positiveAction
        this.negativeAction = negativeAction
    }

    /**
     * The dialog that the base class builds takes this theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips all binding, so a restored sheet closes without wiring any button.
        if (savedInstanceState != null) return dismissAllowingStateLoss()

        with(binding) {
            titleView.text = title
            messageView.text = description
            with(messageView) {
                // An empty description, which is the default in create, hides the message view
                // instead of leaving a blank gap.
                visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
            }

            firstButton.setTitle(positiveButtonText)
            secondButton.setTitle(negativeButtonText)
            firstButton.setDebouncedClickListener {
                onPositiveClick()
            }
            secondButton.setDebouncedClickListener {
                onNegativeClick()
            }
            closeIcon.setDebouncedClickListener {
                onCloseClick()
            }
        }
    }

    private fun onPositiveClick() {
        // The sheet is dismissed before the action runs. If the action is null, the button only
        // closes the sheet.
        dialog?.dismiss()
        positiveAction?.invoke()
    }

    private fun onNegativeClick() {
        dialog?.dismiss()
        negativeAction?.invoke()
    }

    /**
     * The close icon only dismisses the sheet and runs neither action.
     */
    private fun onCloseClick() {
        dialog?.dismiss()
    }

    companion object {
        /**
         * description defaults to empty, which hides the message. Both actions default to null, so
         * either button then just closes the sheet.
         */
        fun create(
            title: String,
            positiveButtonText: String,
            negativeButtonText: String,
            description: String = "",
            posAction: (() -> Unit)? = null,
            negAction: (() -> Unit)? = null
        ): BottomSheetDialogWithVerticalButtons {
            return BottomSheetDialogWithVerticalButtons(
                title = title,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                description = description,
                positiveAction = posAction,
                negativeAction = negAction
            )
        }
    }
}
