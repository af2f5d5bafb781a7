package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogDeleteConfirmBottomSheetBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Confirm, cancel and close each run their callback, then dismiss. Only the confirm callback is
 * required.
 */
class DeleteConfirmBottomDialog(
    private val title: String,
    private val subtitle: String,
    private var posAction: () -> Unit,
    private var negAction: (() -> Unit)?,
    private var closeAction: (() -> Unit)?
) : BaseBottomSheetDialogFragment<DialogDeleteConfirmBottomSheetBinding>(DialogDeleteConfirmBottomSheetBinding::inflate) {

    companion object {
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
        with(binding) {
            fourthText.text = title
            thirdText.text = subtitle
            // A null negAction or closeAction means the button only dismisses. The callback runs
            // before dismissal.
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
