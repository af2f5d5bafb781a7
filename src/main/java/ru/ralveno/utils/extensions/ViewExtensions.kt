package ru.ralveno.utils.extensions

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ru.ralveno.utils.ViewUtils

/**
 * View helpers the callers import from this package. Each behaviour is written once here; the
 * other names callers use for it are one-line delegates in ViewAliases.kt and ClickAliases.kt, and
 * the non-extension call forms are in ViewFunctions.kt and ViewUtil.kt.
 */

fun View.show() {
    visibility = View.VISIBLE
}

/** Hiding takes the view out of the layout (GONE); [invisible] keeps its space. */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** true shows the view, false takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Like [setVisible], but false keeps the view's space (INVISIBLE). */
fun View.showInvisible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/** Fades the view in from transparent and leaves it VISIBLE. */
fun View.showAnimated(duration: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out, then takes it out of the layout (GONE) with its alpha restored. */
fun View.hideAnimated(duration: Long = 300L) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/** A short horizontal shake, used to point at a view the user has to look at. */
fun View.shake() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
        .setDuration(500L)
        .start()
}

/**
 * Margins in px. A null side keeps its current margin, so setMargins(top = 8) moves only the top.
 * Views whose layout params carry no margins are left as they are.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    ViewUtils.setMargins(
        this,
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
}

/** Padding in px; a side left out keeps its current padding. */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/** Runs [block] once, on the first layout pass that gives the view a non-zero size. */
inline fun <T : View> T.afterMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    })
}

fun TextView.setTextColorRes(@ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}

/** Tints the image with a colour resource. */
fun ImageView.setTintRes(@ColorRes colorResId: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))
}

/**
 * The one debounced click listener: a tap runs [block] unless a debounced tap anywhere in the app
 * ran less than [delay] ms ago (ViewUtils.isThrottled keeps one window for the whole process).
 * The no-delay form uses ViewUtils' default of 500 ms.
 */
fun View.setDebouncedClickListener(delay: Long, block: () -> Unit) {
    setOnClickListener { if (!ViewUtils.isThrottled(delay)) block() }
}

fun View.setDebouncedClickListener(block: () -> Unit) = setDebouncedClickListener(500L, block)
