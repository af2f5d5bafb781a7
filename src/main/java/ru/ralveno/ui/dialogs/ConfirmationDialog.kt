/*
 * Shows a bottom-sheet confirmation with an optional title, caption, message, footer text, close
 * icon and two buttons, and reports the user's choice through two callbacks. Callers fill a
 * Builder or use the companion helpers. build() copies those values into plain fields of a new
 * sheet, and onViewCreated binds each field to its view. The confirmed flag, set by the click
 * handlers, decides in onDestroy whether the cancel callback still fires. So unless cancelable is
 * set, a sheet closed any way other than the right button counts as cancelled. The right button
 * does not close the sheet; its listener has to.
 */
package ru.ralveno.ui.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.BottomSheetConfirmationDialogBinding

class ConfirmationDialog : BottomSheetDialogFragment() {

    private var binding: BottomSheetConfirmationDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because binding is null there.
     */
    val bind: BottomSheetConfirmationDialogBinding get() = binding!!

    private var title: CharSequence? = null
    private var caption: CharSequence? = null
    private var contentText: CharSequence? = null
    private var bottomText: CharSequence? = null
    private var rightButtonText: CharSequence? = null
    private var leftButtonText: CharSequence? = null

    private var confirmListener: OnButtonClickListener? = null
    private var cancelListener: OnCancelListener? = null

    private var topRightIcon: Drawable? = null

    /**
     * True once the outcome has been handled by a click, so onDestroy must not report a cancel as
     * well.
     */
    private var confirmed: Boolean = false
    /**
     * When true, the left button reports cancel itself and other ways of closing report nothing;
     * when false, the cancel callback comes from onDestroy instead.
     */
    private var cancelable: Boolean = false

    override fun getTheme() = R.style.ConfirmationDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configuration and listeners are not kept across recreation, so a restored sheet closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetConfirmationDialogBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroy() {
        // Skipped on a configuration change, so a rotated sheet does not report cancel. Example:
        // the close icon is tapped with cancelable false, confirmed stays false, and
        // cancelListener runs here exactly once.
        if (!confirmed && activity?.isChangingConfigurations != true) {
            cancelListener?.onCancel()
        }
        // Dropped so the destroyed sheet keeps no references to the caller's objects.
        confirmListener = null
        cancelListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A cancelable dialog reports cancellation only through the left button
        confirmed = cancelable

        bindTitle()
        bindCaption()
        bindTopRightIcon()
        bindContentText()
        bindBottomText()
        bindRightButton()
        bindLeftButton()
    }

    /**
     * Each bind method sets the value and hides the view when the value is null or empty, so unset
     * parts take no space in the sheet.
     */
    private fun bindTitle() = with(bind.titleText) {
        text = title
        isVisible = !title.isNullOrEmpty()
    }
    private fun bindContentText() = with(bind.messageText) {
        text = contentText
        isVisible = !contentText.isNullOrEmpty()
    }
    private fun bindRightButton() = with(bind.confirmButton) {
        text = rightButtonText
        isVisible = !rightButtonText.isNullOrEmpty()
        // A click only marks the sheet confirmed and calls the listener; closing the sheet is left
        // to that listener.
        setOnClickListener(::onRightButtonClick)
    }
    private fun bindCaption() = with(bind.captionText) {
        text = caption
        isVisible = !caption.isNullOrEmpty()
    }
    private fun bindLeftButton() = with(bind.negativeButton) {
        text = leftButtonText
        isVisible = !leftButtonText.isNullOrEmpty()
        setOnClickListener(::onLeftButtonClick)
    }
    private fun bindTopRightIcon() = with(bind.closeIcon) {
        setImageDrawable(topRightIcon)
        isVisible = topRightIcon != null
        setOnClickListener(::onTopRightIconClick)
    }

    private fun bindBottomText() = with(bind.descriptionText){
        text = bottomText
        isVisible = !bottomText.isNullOrEmpty()
    }

    /**
     * With cancelable true, the cancel is reported here and confirmed blocks a second report from
     * onDestroy. With it false, confirmed stays false, so onDestroy reports the cancel after
     * dismiss.
     */
    private fun onLeftButtonClick(view: View) {
        if (cancelable) {
            confirmed = true
            cancelListener?.onCancel()
        } else {
            confirmed = false
        }

        dismiss()
    }

    private fun onRightButtonClick(view: View) {
        confirmed = true
        confirmListener?.onButtonClick(this)
    }

    /**
     * Closing through the icon is handled like any other dismissal: whether cancel fires depends
     * on confirmed when onDestroy runs.
     */
    private fun onTopRightIconClick(view: View) {
        dismiss()
    }


    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var caption: CharSequence? = null
        private var contentText: CharSequence? = null
        private var bottomText: CharSequence? = null
        private var rightButtonText: CharSequence? = null
        private var leftButtonText: CharSequence? = null

        private var confirmListener: OnButtonClickListener? = null
        private var cancelListener: OnCancelListener? = null

        /**
         * The close icon is loaded from the context when the Builder is made, so built sheets show
         * it by default.
         */
        private var topRightIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_close)

        private var cancelable: Boolean = false

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * The resource is resolved at once through context.getText, which keeps any styled text.
         */
        fun setCaption(@StringRes caption: Int) =
            setCaption(context.getText(caption))

        fun setCaption(caption: CharSequence?): Builder {
            this.caption = caption
            return this
        }

        fun setContentText(contentText: CharSequence?): Builder {
            this.contentText = contentText
            return this
        }

        fun setRightButton(
            rightButtonText: CharSequence,
            listener: OnButtonClickListener
        ): Builder {
            setRightButtonText(rightButtonText)
            setConfirmListener(listener)
            return this
        }

        fun setRightButtonText(rightButtonText: CharSequence?): Builder {
            this.rightButtonText = rightButtonText
            return this
        }

        fun setConfirmListener(listener: OnButtonClickListener): Builder {
            confirmListener = listener
            return this
        }

        fun setLeftButton(
            @StringRes leftButtonText: Int, listener: OnCancelListener
        ): Builder {
            setLeftButtonText(leftButtonText)
            setCancelListener(listener)
            return this
        }

        fun setLeftButton(
            leftButtonText: CharSequence,
            listener: OnCancelListener
        ): Builder {
            setLeftButtonText(leftButtonText)
            setCancelListener(listener)
            return this
        }

        fun setLeftButtonText(@StringRes leftButtonText: Int): Builder {
            setLeftButtonText(context.getText(leftButtonText))
            return this
        }

        fun setLeftButtonText(leftButtonText: CharSequence?): Builder {
            this.leftButtonText = leftButtonText
            return this
        }

        fun setCancelListener(listener: OnCancelListener): Builder {
            cancelListener = listener
            return this
        }

        /**
         * Returns a new sheet that is not yet shown; the caller must show it. The listeners exist
         * only in these fields, so they are lost if the system recreates the sheet.
         */
        fun build() =
            ConfirmationDialog().also {

                it.title = this.title
                it.caption = this.caption
                it.contentText = this.contentText
                it.bottomText = this.bottomText

                it.rightButtonText = this.rightButtonText
                it.confirmListener = this.confirmListener

                it.leftButtonText = this.leftButtonText
                it.cancelListener = this.cancelListener

                it.topRightIcon = this.topRightIcon

                it.cancelable = this.cancelable
            }
    }

    fun interface OnCancelListener {
        fun onCancel()
    }

    fun interface OnButtonClickListener {
        fun onButtonClick(bottomSheetInfo: ConfirmationDialog)
    }

    companion object {
        /**
         * Sets no cancel listener, so closing the sheet reports nothing, and the confirm listener
         * must dismiss the sheet itself. requireContext throws if the fragment is not attached.
         * The sheet is returned unshown.
         */
        fun create(fragment: Fragment,
                   alert: String,
                   subtitle: String,
                   continueText: String,
                   buttonDoneAction: OnButtonClickListener):ConfirmationDialog {
            return ConfirmationDialog().also {
                it.title = alert
                it.contentText = subtitle
                it.leftButtonText = "Отмена"
                it.rightButtonText = continueText

                it.confirmListener = buttonDoneAction

                it.topRightIcon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_close)
            }
        }

        fun showFromFragment(
            fragment: Fragment,
            title: String,
            message: String?,
            confirmText: String,
            onConfirmed: () -> Unit
        ) {
            // The child fragment manager ties the sheet to this fragment's lifecycle rather than
            // the activity's.
            show4(
                context = fragment.requireContext(),
                fragmentManager = fragment.childFragmentManager,
                title = title,
                message = message,
                confirmText = confirmText,
                onConfirmed = onConfirmed
            )
        }

        fun show4(
            context: Context,
            fragmentManager: FragmentManager,
            title: String,
            message: String?,
            confirmText: String,
            onConfirmed: () -> Unit
        ) {
            // The left button's listener does nothing, so cancelling only closes the sheet. The
            // sheet is registered under a fixed tag.
            Builder(context)
                .setTitle(title)
                .setContentText(message)
                .setLeftButton("Отмена") { doNothing() }
                .setRightButton(confirmText) { dialog ->
                    dialog.dismissAndInvoke(onConfirmed)
                }
                .build()
                .show(fragmentManager, "CONFIRMATION_DIALOG")
        }

        private fun doNothing() = Unit

        /**
         * onConfirmed runs right after dismiss is requested, not after the sheet has gone.
         */
        private fun DialogFragment.dismissAndInvoke(onConfirmed: () -> Unit) {
            dismiss()
            onConfirmed()
        }

    }

}
