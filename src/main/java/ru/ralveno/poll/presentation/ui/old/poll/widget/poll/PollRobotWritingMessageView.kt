/*
 * Pulses the alpha of three dots endlessly as a typing indicator. init sets the starting alphas
 * and starts the animators. Every animator is kept in dotAnimators. Detaching cancels and clears
 * them all, and attaching restarts only when that list is empty. Because init has already filled
 * the list, the first attach starts nothing new.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.ralveno.poll.databinding.ViewPollWritingTextDotsBinding

internal class PollRobotWritingMessageView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollWritingTextDotsBinding.inflate(LayoutInflater.from(context), this, true)

    private val dotAnimators = mutableListOf<ValueAnimator>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (dotAnimators.isEmpty()) startDotAnimations()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before clearing stops updates to the detached dots, and the empty list lets
        // the next attach restart.
        dotAnimators.forEach { it.cancel() }
        dotAnimators.clear()
        super.onDetachedFromWindow()
    }

    init {
        binding.viewDotFirst.alpha = 0.2f
        binding.viewDotSecond.alpha = 0.6f
        binding.viewDotThird.alpha = 0.8f
        startDotAnimations()
    }

    private fun animateDotAlpha(dot: View, startAlpha: Float, endAlpha: Float, delay: Long = 0L) {
        ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
            addUpdateListener {
                dot.alpha = it.animatedValue as Float
            }
            // 500 ms each way with REVERSE makes one full pulse last 1 s, repeating until
            // cancelled.
            duration = 500L
            startDelay = delay
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            dotAnimators.add(this)
            start()
        }
    }

    /**
     * The second dot first falls from 0.6 to 0.2 in 250 ms. With repeatCount 1 in the default
     * restart mode, this plays twice. The looping 0.2 to 0.8 pulse starts after 250 ms, so for a
     * while both animators write the same alpha.
     */
    private fun animateSecondDot() {
        ValueAnimator.ofFloat(0.6f, 0.2f).apply {
            addUpdateListener {
                binding.viewDotSecond.alpha = it.animatedValue as Float
            }
            duration = 250L
            repeatCount = 1
            dotAnimators.add(this)
            start()
        }
        animateDotAlpha(binding.viewDotSecond, 0.2f, 0.8f, 250L)
    }

    private fun startDotAnimations() {
        animateDotAlpha(binding.viewDotFirst, 0.2f, 0.8f)
        animateSecondDot()
        animateDotAlpha(binding.viewDotThird, 0.8f, 0.2f)
    }

    companion object
}
