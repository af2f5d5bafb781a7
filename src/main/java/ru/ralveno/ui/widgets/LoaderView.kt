/*
 * A loader that moves two inflated images in opposite horizontal directions and back, repeatedly,
 * starting as soon as it is constructed. Each pass builds a fresh `AnimatorSet`. When the set
 * ends, a handler posts the next pass with the direction flipped after 300 ms, and the z order is
 * swapped each time. `isLooping` survives detach, so reattaching restarts the loop from the
 * forward pass.
 */
package ru.ralveno.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ViewLoaderBinding

class LoaderView : FrameLayout {

    private val binding = ViewLoaderBinding.inflate(LayoutInflater.from(context),
        this)

    private var firstView: View? = null
    private var secondView: View? = null
    private var animatorSet: AnimatorSet? = null
    private var translationDistance: Float = 0f
    /**
     * The handler posts on the looper of the thread that creates the view, and pending restarts
     * are removed in `stopAnimation`.
     */
    private val loopHandler = Handler()
    private var isLooping = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    /**
     * Forward passes overshoot to the given offset over 400 ms. Backward passes decelerate to 0
     * over 300 ms.
     */
    private fun createTranslationAnimator(
        view: View?,
        lenght: Float,
        isBack: Boolean
    ): Animator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", if (isBack) 0f else lenght)
        animator.interpolator = if (isBack) DecelerateInterpolator() else OvershootInterpolator()
        animator.duration = if (isBack) 300L else 400L
        return animator
    }

    private fun setupViews() {
        val padding: Int = resources.getDimensionPixelSize(R.dimen.loader_padding)
        setPadding(padding, padding, padding, padding)
        firstView = binding.firstImage
        secondView = binding.secondImage
        translationDistance = resources.getDimensionPixelSize(R.dimen.loader_translation).toFloat()
        startAnimation(false)
    }

    private fun animateViews(isReverse: Boolean) {
        // The view with z 1 draws on top, so the images trade places in front on each pass.
        firstView?.z = if (isReverse) 1.0f else 0f
        secondView?.z = if (isReverse) 0f else 1f
        val anim1 = createTranslationAnimator(firstView, translationDistance, isReverse)
        val anim2 = createTranslationAnimator(secondView, -translationDistance, isReverse)

        animatorSet = AnimatorSet()
        animatorSet!!.playTogether(anim1, anim2)
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animatorSet?.removeAllListeners()
                // Run the animation back in the opposite direction after a short pause
                loopHandler.postDelayed({ startAnimation(!isReverse) }, 300L)
            }
        })
    }

    fun startAnimation(reverse: Boolean) {
        isLooping = true
        animateViews(reverse)
        try {
            animatorSet?.start()
        } catch (e: Exception) {
        }
    }

    /**
     * Listeners are removed before `end()` so the forced end does not post another pass. Pending
     * posted passes are cleared for the same reason.
     */
    fun stopAnimation() {
        isLooping = false
        animatorSet?.removeAllListeners()
        loopHandler.removeCallbacksAndMessages(null)
        try {
            animatorSet?.end()
        } catch (e: Exception) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any loop carried over from detach is reset and restarted from the forward direction.
        if (isLooping) {
            stopAnimation()
            startAnimation(false)
        }
    }

    override fun onDetachedFromWindow() {
        // `stopAnimation` clears `isLooping`, so the flag is saved and restored for
        // `onAttachedToWindow` to read.
        val wasLooping = isLooping
        stopAnimation()
        isLooping = wasLooping
        super.onDetachedFromWindow()
    }

    companion object
}
