/*
 * Shows a bottom sheet about push notifications with one action button. Tapping it runs the
 * caller's ok callback and then dismisses the sheet. Both callbacks are set only through
 * newInstance and kept in plain fields rather than in arguments.
 */
package ru.ralveno.ui.push.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.products.databinding.DialogPushInfoBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.ViewUtil

class PushInfoDialog internal constructor() :
    BaseBottomSheetDialog<DialogPushInfoBinding>(inflate = DialogPushInfoBinding::inflate) {

    companion object {
        fun newInstance(
            okAction: () -> Unit,
            dismissAction: () -> Unit
        ) = PushInfoDialog()
            .apply {
                this.dismissAction = dismissAction
                this.okAction = okAction
            }
    }

    private var okAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one started by onOkClicked. Tapping ok therefore
        // invokes okAction first and dismissAction afterwards.
        dismissAction?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setOnDebouncedClickListener(binding.actionButton) {
            onOkClicked()
        }
    }

    private fun onOkClicked() {
        okAction?.invoke()
        // The state-loss variant does not throw if the host has already saved its state.
        dismissAllowingStateLoss()
    }
}
