/*
 * Swaps a TextView's end drawable between a clear icon and its default icon as the text changes,
 * and clears the text when the clear icon is tapped. The view is held only through a
 * WeakReference, so each step does nothing once the view is gone. Nothing changes on screen until
 * attachTextWatcher registers the watcher, and then only at the next text change. The watcher
 * installs the touch listener while there is text and removes it when the text is empty.
 */
package ru.ralveno.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.ralveno.coreui.R
import java.lang.ref.WeakReference

class TextViewClearButtonController(private val editTextRef: WeakReference<TextView>) {

    constructor(editText: TextView) : this(WeakReference(editText))

    var clearIcon: Drawable? = null
    var defaultIcon: Drawable? = null

    private var listenerAttached: Boolean = false
    private val context get() = textView?.context
    private val endIconClickListener: OnEndIconClickListener
    private val textView get() = editTextRef.get()
    private val textListener: TextWatcher

    init {
        // Returning true consumes the touch; setting empty text fires afterTextChanged, which
        // restores defaultIcon and removes this listener.
        endIconClickListener = OnEndIconClickListener(textView) {
            textView?.text = ""
            true
        }

        textListener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString().isNullOrEmpty()) {
                    textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, defaultIcon, null)
                    textView?.setOnTouchListener(null)
                } else {
                    textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, clearIcon, null)
                    textView?.setOnTouchListener(endIconClickListener)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        }


        clearIcon = context?.let {
            ContextCompat.getDrawable(it, R.drawable.k)?.let { clearIcon ->
                DrawableCompat.setTint(clearIcon, ContextCompat.getColor(it, R.color.l))
                return@let clearIcon
            }
        }
        // Keeps whatever end drawable the view had at construction (index 2 of left, top, right,
        // bottom), or null; attachClearButton may replace it afterwards.
        defaultIcon = textView?.compoundDrawables?.getOrNull(2)
    }

    fun attachTextWatcher() {
        // Without this guard the same watcher could be added twice and run afterTextChanged twice
        // per edit.
        if (listenerAttached) return
        textView?.addTextChangedListener(textListener)
        listenerAttached = true
    }

    class OnEndIconClickListener(private val textViewRef: WeakReference<TextView?>,
                                 private val onEndIconClicked: () -> Boolean
    ) : View.OnTouchListener {

        constructor(textView: TextView?, onEndIconClicked: () -> Boolean) : this(WeakReference<TextView?>(textView), onEndIconClicked)

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val textView = textViewRef.get() ?: return false
            if (event?.action != MotionEvent.ACTION_UP) return false

            // Keeps click and accessibility handling working, since the touch is consumed here
            // rather than through onClick.
            textView.performClick()
            // index 2 of the compound drawables is the end (right) drawable
            val clearIconBounds = textView.compoundDrawables.getOrNull(2)?.bounds
            val clearIconWidth = clearIconBounds?.width() ?: 0

            // Only a strip as wide as the end drawable at the right edge counts: in a 600 px view
            // with a 48 px icon, x from 552 hits. Other touches return false and fall through to
            // normal editing.
            if (event.x >= textView.width - clearIconWidth) {
                return onEndIconClicked()
            }
            return false
        }
    }

    companion object {
        fun TextView.attachClearButton(clearIcon: Drawable? = null, defaultIcon: Drawable? = null) : TextViewClearButtonController {
            val controller = TextViewClearButtonController(this)
            // Only non-null arguments replace the icons the constructor loaded.
            if (clearIcon != null) controller.clearIcon = clearIcon
            if (defaultIcon != null) controller.defaultIcon = defaultIcon

            controller.attachTextWatcher()

            return controller
        }
    }
}
