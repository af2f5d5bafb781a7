/*
 * Shows a clear button as a TextInputView's end icon while its edit text has focus and holds text,
 * and otherwise puts back the end icon captured in bind. A text watcher and a focus observer both
 * call updateClearButton, which picks between showing and hiding the button. The view is held
 * weakly, so every step works when it is gone. Call bind before unbind, because unbind relies on
 * the icon that bind captured.
 */
package ru.ralveno.ui.widgets.textinput

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import ru.ralveno.coreui.R

/**
 * Controller used to configure a [TextInputView] to allow clearing text by clicking a button in
 * the TextInput's end icon.
 *
 * - [bind] is used to set up or resume the listeners that display the button while the input has
 *   focus and text
 * - [unbind] is used to remove the listeners and restore the end icon
 * - [release] unbinds and clears the reference to the view.
 */
class ClearTextButtonController(
    private val textInputRef: WeakReference<TextInputView>?,
) {

    constructor(
        view: TextInputView,
    ) : this(WeakReference(view))

    /**
     * Null once the view is collected or release has cleared the reference.
     */
    private val textInput get() = textInputRef?.get()

    private val clearClickListener = View.OnClickListener { onClearClick(it) }
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            updateClearButton(s?.toString(), textInput?.editText?.hasFocus())
        }
    }

    private var originalEndIcon: Drawable? = null

    /**
     * This is resolved once, at construction. If the view is already gone, it stays null and
     * showClearButton does nothing.
     */
    private val clearIcon: Drawable? = textInput
        ?.context
        ?.let { ContextCompat.getDrawable(it, R.drawable.ic_clear) }

    /**
     * A single observer instance is created, so the one added in bind is the same one removed in
     * unbind.
     */
    private val focusObserver: Observer<FocusState> by lazy { createFocusObserver() }

    private var active: Boolean = false

    fun bind() {

        // The icon is captured before refresh can replace it, so hideClearButton can put it back
        // later.
        originalEndIcon = textInput?.endIcon?.drawable

        textInput?.addTextWatcher(textWatcher)
        textInput?.addFocusObserver(focusObserver)

        // Applies the current state at once, for example when the view is already focused and
        // holds text.
        refresh()

        active = true
    }

    fun unbind() {
        textInput?.editText?.removeTextChangedListener(textWatcher)
        textInput?.removeFocusObserver(focusObserver)

        // If there was an original icon, it is restored. Otherwise the clear icon and its listener
        // are removed.
        if (originalEndIcon != null) {
            hideClearButton()
        } else {
            textInput?.setEndIcon(null)
            textInput?.setEndIconClickListener(null)
        }

        active = false
    }

    fun release() {
        unbind()
        textInputRef?.clear()
    }

    // region Private Methods

    private fun onFocusStateChanged(focusState: FocusState) {
        val text = textInput?.editText?.text?.toString()
        updateClearButton(text, focusState.hasFocus)
    }

    private fun onClearClick(view: View) {
        textInput?.clearText()
    }
    private fun refresh() {
        val text = textInput?.editText?.text?.toString()
        updateClearButton(text, textInput?.editText?.hasFocus())
    }

    private fun updateClearButton(text: String?, hasFocus: Boolean?) {
        // For example, focus true with text "a" shows the button, while empty text or a null focus
        // (view gone) hides it.
        if (hasFocus == true && !text.isNullOrEmpty()) {
            showClearButton()
        } else {
            hideClearButton()
        }
    }

    private fun createFocusObserver(): Observer<FocusState> {
        return Observer { onFocusStateChanged(it) }
    }

    private fun showClearButton() {

        clearIcon?.let {
            textInput?.setEndIconWithListener(it, clearClickListener)

            textInput?.endIconContainer?.isEnabled = true
        }
    }

    private fun hideClearButton() {

        // Puts back the original icon without the clear listener. With no original icon, the end
        // icon is made invisible, which keeps its layout space.
        originalEndIcon?.let {
            textInput?.setEndIcon(it)
            textInput?.setEndIconClickListener(null)
            textInput?.endIcon?.visibility = View.VISIBLE
        }
            ?: run {
                textInput?.endIcon?.visibility = View.INVISIBLE
            }
        // The container is enabled only when an original icon remains to be shown.
        textInput?.endIconContainer?.isEnabled = originalEndIcon != null
    }
    // endregion
}
