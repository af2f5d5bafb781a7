package ru.ralveno.utils.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * Other names callers use for the helpers in ViewExtensions.kt, each a one-line delegate, until
 * the callers are pointed at the real ones.
 */

// VISIBLE
fun View.makeVisible() = show()
fun View.visibilityVisible() = show()

// GONE
fun View.makeGone() = gone()
fun View.hideGone() = gone()
fun View.visibilityHide() = gone()

/** Called after a selection in a picker dialog; takes the container out of the layout. */
fun View.collapse() = gone()

// INVISIBLE
fun View.setInvisible() = invisible()

// true: VISIBLE, false: GONE
fun View.show(visible: Boolean) = setVisible(visible)
infix fun View.visible(visible: Boolean) = setVisible(visible)
fun View.setVisibility(visible: Boolean) = setVisible(visible)
fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)
fun View.visibleOrGone(visible: Boolean) = setVisible(visible)
fun View.visibleIf(visible: Boolean) = setVisible(visible)
fun View.showIf(visible: Boolean) = setVisible(visible)
fun View.showGone(visible: Boolean) = setVisible(visible)
fun View.toggleVisibility(visible: Boolean) = setVisible(visible)
fun View.isVisible(visible: Boolean) = setVisible(visible)

// true: VISIBLE, false: INVISIBLE
fun View.invisibleByFlag(visible: Boolean) = showInvisible(visible)

// Visibility as a value
@JvmName("isVisibleNow")
fun View.isVisible(): Boolean = visibility == View.VISIBLE
fun View.isGone(): Boolean = visibility == View.GONE

var View.isVisible: Boolean
    @JvmName("isVisibleValue") get() = visibility == View.VISIBLE
    @JvmName("setVisibleValue") set(value) = setVisible(value)

var View.visible: Boolean
    @JvmName("getVisibleValue") get() = visibility == View.VISIBLE
    @JvmName("setVisibleFlag") set(value) = setVisible(value)

// Fade in
fun View.fadeIn(duration: Long = 300L) = showAnimated(duration)
fun View.fadeInVisibility(duration: Long = 300L) = showAnimated(duration)
fun View.animateAlpha(duration: Long = 300L) = showAnimated(duration)

// Margins and padding
fun View.setViewMargins(left: Int, top: Int, right: Int, bottom: Int) = setMargins(left, top, right, bottom)
fun View.setLeftMargin(left: Int) = setMargins(left = left)
fun View.setUpPadding(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)
fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

// Other view state
fun View.setViewAlpha(alpha: Float) = setAlpha(alpha)
fun View.focus() = requestFocus()
fun View.removeClickListener() = setOnClickListener(null)

/** Draws attention to a view shown in the error state. */
fun View.highlightError() = shake()

// Text colour from a colour resource
fun TextView.textColor(@ColorRes colorResId: Int) = setTextColorRes(colorResId)
fun TextView.setTextColorResource(@ColorRes colorResId: Int) = setTextColorRes(colorResId)
fun TextView.accentColor(@ColorRes colorResId: Int) = setTextColorRes(colorResId)
fun TextView.changeColor(@ColorRes colorResId: Int) = setTextColorRes(colorResId)
fun TextView.valueColor(@ColorRes colorResId: Int) = setTextColorRes(colorResId)
fun TextView.tint(@ColorRes colorResId: Int) = setTextColorRes(colorResId)

// Image tint from a colour resource
fun ImageView.setTint(@ColorRes colorResId: Int) = setTintRes(colorResId)
fun ImageView.setTintColor(@ColorRes colorResId: Int) = setTintRes(colorResId)
