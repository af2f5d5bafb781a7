/*
 * Plays view animations loaded from animation resources. Each public method loads the Animation at
 * call time and may set a start offset and a listener. It then posts the start with view.post, so
 * the animation begins on the UI thread after work already queued there. The hide variant goes
 * through animateView with a listener that makes the view INVISIBLE when the animation ends. The
 * two repeating variants restart the same Animation from its end callback and clear startOffset
 * first, so a delay applies only before the first run.
 */
package ru.ralveno.ui.auth.chat.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object AnimUtils {

    interface AnimationTimeListener {
    }

    private fun runAppearAnimation(view: View, animation: Animation) {
        view.startAnimation(animation)
    }

    private fun runRepeatingWithDelayAnimation(view: View, animation: Animation) {
        view.startAnimation(animation)
    }

    private fun runRepeatingWithoutDelayAnimation(view: View, animation: Animation) {
        view.startAnimation(animation)
    }

    private fun runAnimation(view: View, animation: Animation) {
        view.startAnimation(animation)
    }

    /**
     * Sets no listener and leaves the view's visibility as it is.
     */
    fun animateViewAppear(view: View, animationId: Int) {
        val animation = AnimationUtils.loadAnimation(view.context, animationId)
        view.post { runAppearAnimation(view, animation) }
    }

    fun animateViewHide(view: View, animationId: Int) {
        animateView(view, animationId, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // INVISIBLE, unlike GONE, keeps the hidden view's space in the layout.
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun animateViewRepeatingWithDelay(view: View, animationId: Int, delay: Int) {
        val animation = AnimationUtils.loadAnimation(view.context, animationId)
        // Example: a delay of 500 waits 500 ms before the first run only, because onAnimationEnd
        // sets the offset back to 0.
        animation.startOffset = delay.toLong()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // reset and start replay the same Animation object, and zeroing startOffset makes
                // every later cycle begin at once.
                animation.reset()
                animation.startOffset = 0
                animation.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.post { runRepeatingWithDelayAnimation(view, animation) }
    }

    fun animateViewRepeatingWithoutDelay(view: View, animationId: Int) {
        val animation = AnimationUtils.loadAnimation(view.context, animationId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                animation.reset()
                animation.startOffset = 0
                animation.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.post { runRepeatingWithoutDelayAnimation(view, animation) }
    }

    fun animateView(view: View, animationId: Int, listener: Animation.AnimationListener) {
        val animation = AnimationUtils.loadAnimation(view.context, animationId)
        animation.setAnimationListener(listener)
        view.post { runAnimation(view, animation) }
    }
}
