/*
 * Wraps a click listener so that the wrapped listener runs first, then an optional view Animation
 * starts on the clicked view. Any exception thrown while starting the animation is swallowed after
 * the click has been handled.
 */
package ru.ralveno.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation

class AnimationClickListener: View.OnClickListener {

    private val listener : View.OnClickListener
    private var valueAnimator: ValueAnimator? = null
    private var animation: Animation? = null

    constructor(listener: View.OnClickListener) {
        this.listener = listener
    }

    constructor(animation: Animation, listener: View.OnClickListener) : this(listener) {
        this.animation = animation
    }

    private fun startValueAnimator(valueAnimator: ValueAnimator) = with(valueAnimator) {
        start()
    }

    private fun startViewAnimation(view: View?, animation: Animation) {
        view?.startAnimation(animation)
    }

    private fun startClickAnimation(v: View?) = animation?.let { startViewAnimation(v, it) } ?: run { valueAnimator?.let { startValueAnimator(it) } }

    override fun onClick(v: View?) {
        // Runs before the animation, so an exception from the listener propagates and no animation
        // starts.
        listener.onClick(v)
        try {
            startClickAnimation(v)
        } catch (_: Exception) {  }
    }
}
