/*
 * Shows a bottom sheet that asks whether to rate, with an optional title and message and three
 * optional callbacks, and touching outside it does not close it. createInstance sets the fields
 * after construction, and onViewCreated reads them to fill the texts and wire the buttons. The yes
 * and no buttons run their own callback and then dismiss, while close only dismisses. Every
 * dismissal reaches onDismiss, which runs dismissAction.
 */
package ru.ralveno.ui.chat.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.chat.databinding.DialogChatRateInfoBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ChatRateInfoDialog : BaseBottomSheetDialog<DialogChatRateInfoBinding>(DialogChatRateInfoBinding::inflate) {

    private var title: String? = null

    private var description: String? = null

    private var continueAction: (() -> Unit)? = null
    private var notRateAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            dialog?.setCanceledOnTouchOutside(false)

            // A null title or description leaves the layout's own text in place instead of
            // clearing it.
            title?.also { titleText.text = it }
            description?.also { messageText.text = it }

            closeButton.setDebouncedClickListener { dismissAllowingStateLoss() }
            yesButton.setDebouncedClickListener {
                continueAction?.invoke()
                dismissAllowingStateLoss()
            }
            noButton.setDebouncedClickListener {
                notRateAction?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs before the superclass handling, so it fires after the yes or no callback. It
        // also fires for the close button and for any other dismissal.
        dismissAction?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun createInstance(
            title: String?,
            description: String?,
            continueAction: (() -> Unit)? = null,
            notRateAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ) = ChatRateInfoDialog().also {
            it.title = title
            it.description = description
            it.continueAction = continueAction
            it.notRateAction = notRateAction
            it.dismissAction = dismissAction
        }
    }
}
