/*
 * Bottom sheet that confirms a deletion, showing a title and subtitle. Of its three views,
 * firstCard runs posAction, secondCard runs negAction, and iconImage runs closeAction, and each
 * then dismisses the dialog.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogDeleteConfirmBottomSheetBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * The no-argument constructor lets the fragment framework re-create the dialog, which is done
 * reflectively.
 */
class DeleteConfirmBottomDialog() : BaseBottomSheetDialogFragment<DialogDeleteConfirmBottomSheetBinding>(DialogDeleteConfirmBottomSheetBinding::inflate) {

    /**
     * Plain fields, like the callbacks they go with: a dialog that the system makes anew has none of
     * them and closes itself.
     */
    private var title = ""
    private var subtitle = ""
    private var posAction: () -> Unit = {}
    private var negAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    /**
     * Delegates to the empty constructor first, then overwrites the default fields with the given
     * values.
     */
    constructor(
        title: String,
        subtitle: String,
        posAction: () -> Unit,
        negAction: (() -> Unit)?,
        closeAction: (() -> Unit)?
    ) : this() {
        this.title = title
        this.subtitle = subtitle
        this.posAction = posAction
        this.negAction = negAction
        this.closeAction = closeAction
    }

    companion object {
        /**
         * negAction and closeAction default to null, so those taps only dismiss the dialog.
         */
        fun create(
            title: String,
            subtitle: String,
            posAction: () -> Unit,
            negAction: (() -> Unit)? = null,
            closeAction: (() -> Unit)? = null
        ): DeleteConfirmBottomDialog = DeleteConfirmBottomDialog(title, subtitle, posAction, negAction, closeAction)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the views unbound, so a re-created instance never shows empty text
        // or runs the default no-op posAction.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        with(binding) {
            fourthText.text = title
            thirdText.text = subtitle
            secondCard.setDebouncedClickListener {
                negAction?.invoke()
                dialog?.dismiss()
            }
            firstCard.setDebouncedClickListener {
                posAction.invoke()
                dialog?.dismiss()
            }
            iconImage.setDebouncedClickListener {
                closeAction?.invoke()
                dialog?.dismiss()
            }
        }
    }
}
