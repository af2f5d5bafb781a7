/*
 * Adds a View extension that installs an AnimationClickListener, playing the animation after each
 * click; Java calls it through AnimationClickListenerKt.
 */
@file:JvmName("AnimationClickListenerKt")

package ru.ralveno.utils

import android.view.View
import android.view.animation.Animation

fun View.setAnimatedClickListener(animation: Animation, listener: View.OnClickListener) =
    setOnClickListener(AnimationClickListener(animation, listener))
