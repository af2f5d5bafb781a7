/*
 * Shows a full-screen error dialog whose texts, icon and callbacks are filled in through the
 * nested builder before the dialog is shown. The builder creates one dialog instance up front, and
 * build copies its collected values onto it. When the view is created, those values are pushed
 * into the inflated layout. The close icon, retry button and optional footer link each run their
 * callback and then dismiss. Framework cancel and dismiss events forward to their own callbacks.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import android.content.DialogInterface
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.LayoutErrorCatBinding
import ru.ralveno.utils.ColorUtil
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.visible

class GeneralErrorDialog : DialogFragment() {

    private var binding: LayoutErrorCatBinding? = null
    /**
     * Throws if read while binding is null, so use it only between onCreateView and onDestroyView.
     */
    private val b get() = binding!!

    /**
     * Must be assigned, normally by build, before the retry button is tapped, or handleOkClick
     * fails on an uninitialized property.
     */
    lateinit var onOkAction: () -> Unit
    var title: String? = null
    var message: String? = null
    var okButtonText: String? = null
    var cancelButtonText: String? = null
    /**
     * Drawable resource id; when null the layout's own image stays.
     */
    var icon: Int? = null
    /**
     * A non-null value is what makes the footer link appear in onViewCreated.
     */
    var cancelAction: (() -> Unit)? = null
    var closeAction: (() -> Unit)? = null
    var dismissAction: (() -> Unit)? = null
    var dialogCancelAction: (() -> Unit)? = null
    var hideTitle: Boolean = false

    /**
     * Collects settings through chained with calls, each returning the builder itself, then hands
     * them over in build.
     */
    class GeneralErrorDialogBuilder(private var onOkAction: () -> Unit) {

        private var title: String? = null
        private var message: String? = null
        private var okButtonText: String? = null
        private var cancelButtonText: String? = null
        private var icon: Int? = null
        private var cancelAction: (() -> Unit)? = null
        /**
         * Close, dismiss and dialog-cancel default to no-op lambdas, while cancelAction stays null
         * unless set, so the footer stays hidden by default.
         */
        private var closeAction: (() -> Unit) = {  }
        private var dismissAction: (() -> Unit) = {  }
        private var dialogCancelAction: (() -> Unit) = {  }
        private var hideTitle: Boolean = false

        /**
         * Created together with the builder, so calling build more than once returns and rewrites
         * this same instance.
         */
        private val dialog = GeneralErrorDialog()

        fun build(): GeneralErrorDialog {
            dialog.also {
                it.closeAction = closeAction
                it.cancelAction = cancelAction
                it.dismissAction = dismissAction
                it.dialogCancelAction = dialogCancelAction
                it.onOkAction = onOkAction
                it.message = message
                it.title = title
                it.okButtonText = okButtonText
                it.cancelButtonText = cancelButtonText
                it.icon = icon
                it.hideTitle = hideTitle
            }
            return dialog
        }

        fun withTitle(title: String?) = apply {
            this.title = title
        }

        fun withIcon(@DrawableRes icon: Int) = apply {
            this.icon = icon
        }

        fun withMessage(message: String?) = apply {
            this.message = message
        }

        fun withOkButtonText(btnOkText: String?) = apply {
            this.okButtonText = btnOkText
        }

        fun withCancelButtonText(btnCancelText: String?) = apply {
            this.cancelButtonText = btnCancelText
        }

        fun withHideTitle(hideTitle: Boolean) = apply {
            this.hideTitle = hideTitle
        }

        fun withCancelAction(cancelAction: () -> Unit) = apply {
            this.cancelAction = cancelAction
        }

        fun withCloseAction(closeAction: () -> Unit) = apply {
            this.closeAction = closeAction
        }

        fun withDialogCancelAction(dialogCancelAction: () -> Unit) = apply {
            this.dialogCancelAction = dialogCancelAction
        }

        fun withDismissAction(dismissAction: () -> Unit) = apply {
            this.dismissAction = dismissAction
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated from saved state is closed right away
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Uses the full-screen theme from the core UI resources; onStart also stretches the
        // window.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    /**
     * Runs for framework cancellation such as back press or an outside touch, not for the buttons,
     * which call dismiss directly.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogCancelAction?.invoke()
    }

    /**
     * Runs on every dismissal, so dismissAction also follows the close, retry and footer actions.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutErrorCatBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the layout reference once the views are destroyed; reading b after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Tints the status bar to the error background; without a context the colour step is
            // skipped.
            applyStatusBarColor(view, ContextCompat.getColor(it, R.color.error_dialog_background))
        }

        with(b) {
            errorImage.setDebouncedClickListener { handleCloseClick() }
            retryButton.setDebouncedClickListener { handleOkClick() }

            // Link movement lets anchor tags produced by Html.fromHtml below react to taps.
            messageText.apply {
                isClickable = true
                linksClickable = true
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Null values keep whatever text the layout defines, while the title's visibility
            // follows hideTitle either way.
            title?.let { titleText.text = it }
            titleText.setVisible(hideTitle.not())
            message?.let { messageText.text = Html.fromHtml(it) }
            okButtonText?.let { retryButton.text = it }

            icon?.let { catImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), it)) }

            // The footer text comes from cancelButtonText; a null value leaves the link empty but
            // still clickable.
            cancelAction?.let {
                footerText.apply {
                    visible()
                    text = cancelButtonText
                    setDebouncedClickListener {
                        handleCancelClick()
                    }
                }
            }
        }
    }

    private fun handleCloseClick() {
        closeAction?.invoke()
        dismiss()
    }

    /**
     * When ColorUtil reports the colour as dark, the light-status-bar bit is masked out with and
     * plus inv so the system draws light icons. Otherwise the bit is set with or, which asks for
     * dark icons. The window's status bar then takes the same colour.
     */
    private fun applyStatusBarColor(view: View, color: Int) {
        val isDarkColor = ColorUtil.isDarkColor(color)
        if (isDarkColor) {
            view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        dialog?.window?.statusBarColor = color
    }

    /**
     * Invokes the lateinit callback first, so an unset onOkAction throws before dismiss is
     * reached.
     */
    private fun handleOkClick() {
        onOkAction.invoke()
        dismiss()
    }

    private fun handleCancelClick() {
        cancelAction?.invoke()
        // Unlike the other handlers it uses dismissAllowingStateLoss, which does not throw if the
        // fragment state was already saved.
        dismissAllowingStateLoss()
    }

}
