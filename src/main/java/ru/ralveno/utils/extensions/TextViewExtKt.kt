/*
 * Extension helpers for TextView that set or clear compound drawables by resource id, route one
 * IME action to a callback, and show text while hiding the view when the text is null or empty.
 */
package ru.ralveno.utils.extensions

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.annotation.DrawableRes

inline fun TextView.clearDrawables() {
    // A resource id of 0 on every side removes all four drawables.
    setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
}

inline fun TextView.setDrawables(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setOnActionListener(actionCode: Int, listener: (TextView) -> Unit) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == actionCode) {
            listener(v)
            true
        } else {
            false
        }
    }
}

inline fun TextView.setOnDoneActionListener(noinline listener: (TextView) -> Unit) {
    setOnActionListener(EditorInfo.IME_ACTION_DONE, listener)
}

fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // GONE rather than INVISIBLE, so an empty view takes no layout space.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
