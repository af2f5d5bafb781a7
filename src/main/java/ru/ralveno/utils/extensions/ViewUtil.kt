package ru.ralveno.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable

/**
 * The view helpers of this package in the form callers use as ViewUtil.x(view, ...), plus the few
 * they call as extensions inside ViewUtil.run { } or import from ViewUtil. Every member delegates
 * to the extension that implements it.
 */
object ViewUtil {

    fun <T : ViewBinding> createBinding(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
        parent.createBinding(inflate)

    /** Inflates [layoutResId] for [container] without attaching it; the caller adds it. */
    fun findChildByLayout(container: ViewGroup, @LayoutRes layoutResId: Int): View = container.inflate(layoutResId)

    fun dpToPx(dp: Int): Int = dp.dpToPx()
    fun dpToPx(dp: Float): Float = dp.dpToPx()
    fun dpToPx(dp: Int, context: Context): Float = dp.dpToPx(context)
    fun intDpToPx(dp: Int, context: Context): Float = dp.dpToPx(context)
    fun dpToPxFloat(dp: Int): Float = dp.toFloat().dpToPx()
    fun dp(dp: Int): Int = dp.dpToPx()

    fun show(view: View) = view.show()
    fun visible(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun hideView(view: View) = view.hide()
    fun gone(view: View) = view.hide()
    fun setVisible(view: View, visible: Boolean = true) = view.setVisible(visible)
    fun enable(view: View) = view.setEnabled(true)
    fun shake(view: View) = view.shake()

    /** Runs [action] on the view's message queue, after the pending layout. */
    fun runOnView(view: View, action: () -> Unit) = view.post { action() }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setMargins(left, top, right, bottom)
    fun setPaddings(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPaddings(left, top, right, bottom)

    fun setTextColorRes(tv: TextView, @ColorRes colorResId: Int) = tv.setTextColorRes(colorResId)

    /** The colour is resolved with the image view's own context, which is the one callers pass. */
    fun tintIcon(imageView: ImageView, @ColorRes colorResId: Int, context: Context) = imageView.setTintRes(colorResId)

    fun showKeyboard(view: View, flags: Int = InputMethodManager.SHOW_IMPLICIT) = view.showKeyboard(flags)
    fun hideKeyboard(view: View) = view.hideKeyboard()
    fun softKeyboardEvents(activity: Activity): Observable<SoftkeyboardEvent> = activity.softKeyboardEvents()

    // The one debounced click listener under the names callers use here.
    fun setDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnSafeClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setSafeOnClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnClick(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setDebouncedClick(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setClickListenerWithDelay(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnDebounceClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setThrottledClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnSingleClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnSafeClick(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun setOnClickWithDelay(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun debounceClick(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)

    // Called as extensions inside ViewUtil.run { } or imported as ViewUtil.x.
    @JvmName("goneView")
    fun View.gone() = hide()

    @JvmName("visibleView")
    fun View.visible() = show()

    @JvmName("setOnSafeClickListenerOf")
    fun View.setOnSafeClickListener(action: () -> Unit) = setDebouncedClickListener(action)

    fun View.setDebounced(action: () -> Unit) = setDebouncedClickListener(action)
    fun View.clickWithDebounce(action: () -> Unit) = setDebouncedClickListener(action)
}
