package ru.ralveno.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import io.reactivex.Observable
import ru.ralveno.utils.view.ViewUtils

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() = ViewUtils.hideKeyboard(context, windowToken)

/** Another name callers use for [hideKeyboard]. */
fun View.dismissKeyboard() = hideKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/** Focuses the view and asks for the soft keyboard; flags are InputMethodManager.SHOW_* values. */
fun View.showKeyboard(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, flags)
}

/**
 * Emits VISIBLE or HIDDEN each time the soft keyboard appears or goes, judged on layout passes of
 * the window: the keyboard counts as shown when it covers more than 15% of the window height.
 * Disposing removes the layout listener.
 */
fun Activity.softKeyboardEvents(): Observable<SoftkeyboardEvent> = Observable.create { emitter ->
    val root = window.decorView
    var last: SoftkeyboardEvent? = null
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visibleFrame = Rect()
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val hiddenHeight = root.height - visibleFrame.bottom
        val event = if (hiddenHeight > root.height * 0.15) SoftkeyboardEvent.VISIBLE else SoftkeyboardEvent.HIDDEN
        if (event != last) {
            last = event
            emitter.onNext(event)
        }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    emitter.setCancellable { root.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}

/** Another form callers use for [softKeyboardEvents]. */
fun observeSoftKeyboard(activity: Activity): Observable<SoftkeyboardEvent> = activity.softKeyboardEvents()
