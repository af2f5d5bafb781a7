/*
 * Attaches the scale press listener to this view and holds the view only weakly.
 */
@file:JvmName("ScaleAnimationTouchListenerKt")

package ru.ralveno.utils

import android.view.View
import java.lang.ref.WeakReference

fun View.setScaleTouchListener() {
    val weakView = WeakReference(this)
    this.setOnTouchListener(ScaleAnimationTouchListener(weakView))
}
