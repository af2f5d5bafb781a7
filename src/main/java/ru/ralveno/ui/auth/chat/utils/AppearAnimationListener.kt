/*
 * Animation listener that makes its view VISIBLE when the animation starts; view must be assigned
 * before then, or the lateinit access throws.
 */
package ru.ralveno.ui.auth.chat.utils

import android.view.View
import android.view.animation.Animation

class AppearAnimationListener : Animation.AnimationListener {
    lateinit var view: View

    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
