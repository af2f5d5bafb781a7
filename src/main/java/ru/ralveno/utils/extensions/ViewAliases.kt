package ru.ralveno.utils.extensions

import android.view.View

/**
 * Other names callers use for the helpers in ViewExtensions.kt, each a one-line delegate, until
 * the callers are pointed at the real ones.
 */

// true: VISIBLE, false: GONE
fun View.show(visible: Boolean) = setVisible(visible)
infix fun View.visible(visible: Boolean) = setVisible(visible)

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
