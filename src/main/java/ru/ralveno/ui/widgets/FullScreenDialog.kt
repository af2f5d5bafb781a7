/*
 * Shows a full-screen dialog with an optional image, title, caption, bottom text, bottom button
 * and top-right icon. Each value is kept in a field. Its setter stores the value and, once the
 * fragment is added, writes it to the view, hiding any view whose value is null or empty.
 * onViewCreated replays every stored value through those setters, so values given before the view
 * exists are applied when it is built. Builder fills the fields of one dialog instance, and show
 * adds that instance to the activity's fragment manager.
 */
package ru.ralveno.ui.widgets

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.FullScreenDialogLayoutBinding

class FullScreenDialog : DialogFragment() {
    private var _binding: FullScreenDialogLayoutBinding? = null

    /**
     * Throws until onCreateView has set _binding.
     */
    val binding: FullScreenDialogLayoutBinding
        get() = _binding!!

    private var topRightIcon: Drawable? = null

    private var title: CharSequence? = null

    private var caption: CharSequence? = null

    private var image: Drawable? = null

    private var bottomButtonText: CharSequence? = null

    private var bottomText: CharSequence? = null

    private var bottomButtonListener: OnClickListener? = null

    private var topRightListener: OnClickListener? = null

    /**
     * Each setter first stores the value and writes to the view only while isAdded is true. Until
     * then the value waits for onViewCreated.
     */
    fun setBottomButtonText(text: CharSequence?) {
        bottomButtonText = text
        if (isAdded) {
            with(binding.button) {
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setBottomText(text: CharSequence?) {
        bottomText = text
        if (isAdded) {
            with(binding.messageView) {
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setCaption(text: CharSequence?) {
        caption = text
        if (isAdded) {
            with(binding.subtitleView) {
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setImage(image: Drawable?) {
        this.image = image
        if (isAdded) {
            with(binding.iconView) {
                setImageDrawable(image)
                visibility = if (image == null) View.GONE else View.VISIBLE
            }
        }
    }

    fun setTitle(text: CharSequence?) {
        title = text
        if (isAdded) {
            with(binding.titleView) {
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setBottomButtonListener(listener: OnClickListener?) {
        bottomButtonListener = listener
        if (isAdded) {
            // The view's handler reads the field at click time and passes this dialog. Passing
            // null sets no new handler, and any existing handler then does nothing.
            bottomButtonListener?.let {
                binding.button.setOnClickListener { _ ->
                    bottomButtonListener?.onClick(this)
                }
            }
        }
    }

    fun setTopRightListener(listener: OnClickListener?) {
        topRightListener = listener
        if (isAdded) {
            // Works like the bottom button listener, but for the top-right icon.
            topRightListener?.let {
                binding.closeIcon.setOnClickListener { _ ->
                    topRightListener?.onClick(this)
                }
            }
        }
    }

    fun setTopRightIcon(icon: Drawable?) {
        topRightIcon = icon
        if (isAdded) {
            with(binding.closeIcon) {
                setImageDrawable(icon)
                visibility = if (icon == null) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The theme is set here because setStyle takes effect only before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to container; the fragment adds the root itself.
        _binding = FullScreenDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full width and height once super.onStart has run. dialog is
        // null when the fragment is not shown as a dialog, and then nothing changes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links are set up before the text is applied, so the caption and bottom text can carry
        // clickable links.
        bindLinks()

        // Values that Builder set before show reach the views here.
        setImage(image)
        setTitle(title)
        setCaption(caption)
        setTopRightIcon(topRightIcon)
        setBottomButtonText(bottomButtonText)
        setBottomText(bottomText)
        setBottomButtonListener(bottomButtonListener)
        setTopRightListener(topRightListener)
    }

    private fun bindLinks() {
        // Both text views share one LinkMovementMethod instance and the same link colour.
        val linkColor = ContextCompat.getColor(requireContext(), R.color.link_text)
        LinkMovementMethod.getInstance().let {
            with(binding.subtitleView) {
                movementMethod = it
                setLinkTextColor(linkColor)
            }
            with(binding.messageView) {
                movementMethod = it
                setLinkTextColor(linkColor)
            }
        }
    }

    class Builder(
        private val activity: FragmentActivity
    ) {

        /**
         * Created on first use, so every builder call and show act on the same instance.
         */
        private val dialog by lazy {
            FullScreenDialog()
        }

        /**
         * Goes through the dialog setter; because the dialog is not added yet, this only stores
         * the listener.
         */
        fun withBottomButtonListener(
            listener: OnClickListener
        ) = this.apply {
            dialog.setBottomButtonListener(listener)
        }

        fun withTopRightListener(
            listener: OnClickListener
        ) = this.apply {
            dialog.setTopRightListener(listener)
        }

        /**
         * Sets the button text and listener in one call.
         */
        fun withBottomButton(
            text: CharSequence?, listener: OnClickListener
        ) = withBottomButtonText(text)
            .withBottomButtonListener(listener)

        fun withBottomButtonText(
            text: CharSequence?
        ) = this.apply {
            // Writes the outer class's private field directly, which a nested class may do;
            // onViewCreated applies it later.
            dialog.bottomButtonText = text
        }

        fun withBottomText(
            text: CharSequence?
        ) = this.apply {
            dialog.bottomText = text
        }

        fun withCaption(
            text: CharSequence?
        ) = this.apply {
            dialog.caption = text
        }

        fun withImage(
            @DrawableRes image: Int
        ) = withImage(ContextCompat.getDrawable(activity, image))

        fun withImage(
            image: Drawable?
        ) = this.apply {
            dialog.image = image
        }

        fun withTitle(
            text: CharSequence?
        ) = this.apply {
            dialog.title = text
        }

        fun withTopRightIcon(
            @DrawableRes icon: Int
        ) = withTopRightIcon(ContextCompat.getDrawable(activity, icon))

        fun withTopRightIcon(
            icon: Drawable?
        ) = this.apply {
            dialog.topRightIcon = icon
        }

        /**
         * Adds the dialog under the tag FullScreenDialog and returns it, so the caller can keep
         * changing it through its setters.
         */
        fun show(): FullScreenDialog {
            dialog.show(activity.supportFragmentManager, "FullScreenDialog")
            return dialog
        }

        companion object
    }

    interface OnClickListener {
        /**
         * Receives the dialog itself, so a handler can act on it, for example by dismissing it.
         */
        fun onClick(dialog: FullScreenDialog)
    }
}
