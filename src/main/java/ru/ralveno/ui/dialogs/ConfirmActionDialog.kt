/*
 * Shows a confirmation dialog whose texts and callbacks are set on public fields by the companion
 * factories after construction. onViewCreated copies them into the binding and wires the clicks.
 * The positive button runs posAction, or just closes the dialog when posAction was never set. The
 * cancel button is set up only when cancelText is non-null. Tapping the root view or iconView runs
 * extraAction and closes the dialog. If textTopic or messageText was never assigned, as in an
 * instance built without a factory, the dialog dismisses itself.
 */
package ru.ralveno.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogConfirmationBlurBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.extensions.fromHtml
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ConfirmActionDialog : BaseBlurDialogFragment<DialogConfirmationBlurBinding>(DialogConfirmationBlurBinding::inflate) {

    @LayoutRes
    private var layoutId = R.layout.dialog_confirmation_blur

    @DrawableRes
    private var iconResId = R.drawable.ic_confirm_action
    /**
     * Both texts must be assigned before onViewCreated, or the dialog dismisses itself there.
     */
    lateinit var textTopic: String
    lateinit var messageText: String
    /**
     * Every factory overwrites this value, so the default shows only on an instance built
     * directly.
     */
    var buttonOkText: String = "ok"

    var cancelText: String? = null
    lateinit var posAction: () -> Unit
    var negAction: (() -> Unit)? = null
    private var extraAction: (() -> Unit)? = null

    private fun onPosClick() {
        // The dialog is dismissed here in both branches, whether or not posAction was set.
        if (::posAction.isInitialized) posAction.invoke() else dismissAllowingStateLoss()
        dialog?.dismiss()
    }

    private fun onNegClick() {
        negAction?.invoke()
        dialog?.dismiss()
    }

    private fun onExtraClick() {
        extraAction?.invoke()
        dialog?.dismiss()
    }

    private fun onCloseClick() {
        extraAction?.invoke()
        dialog?.dismiss()
    }

    companion object {
        /**
         * posAction and cancelText stay unset, so the positive button only closes the dialog and
         * no cancel button is configured.
         */
        fun create(textTopic: String, messageText: String, buttonOkText: String) = ConfirmActionDialog().apply {
            this.textTopic = textTopic
            this.messageText = messageText
            this.buttonOkText = buttonOkText
        }

        fun createWithAction(
            textTopic: String,
            messageText: String,
            buttonOkText: String,
            posAction: () -> Unit
        ) = ConfirmActionDialog().apply {
            this.textTopic = textTopic
            this.messageText = messageText
            this.buttonOkText = buttonOkText
            this.posAction = posAction
        }

        /**
         * cancelText is always non-null here, so the cancel button is configured even when
         * negAction is null, and tapping it then only closes the dialog.
         */
        fun createWithActions(
            textTopic: String,
            messageText: String,
            buttonOkText: String,
            posAction: () -> Unit,
            buttonCancelText: String,
            negAction: (() -> Unit)?
        ) = ConfirmActionDialog().apply {
            this.textTopic = textTopic
            this.messageText = messageText
            this.buttonOkText = buttonOkText
            this.posAction = posAction
            this.cancelText = buttonCancelText
            this.negAction = negAction
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.secondIcon.apply {
            setImageDrawable(ContextCompat.getDrawable(context, iconResId))
        }

        binding.thirdText.apply {
            // Dismissing here does not stop the rest of this method; the remaining bindings are
            // still set up.
            if (::textTopic.isInitialized) text = textTopic else dismissAllowingStateLoss()
        }

        binding.firstText.apply {
            if (::messageText.isInitialized) text = messageText.fromHtml() else dismissAllowingStateLoss()
            // Lets a long message scroll inside the TextView.
            movementMethod = ScrollingMovementMethod()
        }

        binding.secondText.apply {
            text = buttonOkText
            setDebouncedClickListener { onPosClick() }
        }

        // The whole root view acts as an extra tap target, and it runs the same handler as
        // iconView.
        view.setDebouncedClickListener { onExtraClick() }

        binding.iconView.setDebouncedClickListener { onCloseClick() }

        binding.titleText.apply {
            if (cancelText != null) {
                show()
                text = cancelText
                setDebouncedClickListener { onNegClick() }
            }
        }
    }
}
