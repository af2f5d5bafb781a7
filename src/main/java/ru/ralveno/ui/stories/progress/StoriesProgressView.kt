/*
 * Draws one horizontal progress bar per story and plays them in order. Each story pairs a bar with
 * an ObjectAnimator that fills it and a main-thread Handler timer that calls next() when the
 * duration ends. pause() and resume() keep the animator and the timer in step. setStoriesCount
 * must run before setStoryDuration or setStoriesCountWithDurations, because animators are built
 * against bars that already exist. Once the last story finishes, completed locks every navigation
 * call.
 */
package ru.ralveno.ui.stories.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.ralveno.R

/**
 * A horizontal ProgressBar-like view to indicate stories progress.
 *
 */
class StoriesProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Parallel to animators: animators[i] fills progressBars[i], and currentIndex indexes both.
     */
    private val progressBars: MutableList<ProgressBar> = arrayListOf()
    private val animators: MutableList<ObjectAnimator> = arrayListOf()

    private var listener: StoriesListener? = null

    private var storiesCount = -1
    private var paused = false
    private var currentIndex = 0
    /**
     * Set only by next() after the last story and never cleared, so pause, resume, previous and
     * next all do nothing afterwards.
     */
    private var completed = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Elapsed play time saved at pause, so resume can schedule only the time left.
     */
    private var pausedPlayTime = 0L

    private fun buildBars() {
        removeAllViews()
        progressBars.clear()

        (0 until storiesCount).forEach {
            val p = createProgressBar()
            p.max = 100

            progressBars.add(p)
            addView(p)

            // Spacers go only between bars, so three stories give bar, spacer, bar, spacer, bar.
            if ((it + 1) < storiesCount) {
                addView(createSpacer())
            }
        }
    }

    private fun createAnimator(
        i: Int,
        duration: Long
    ): ObjectAnimator {

        // A duration below 1 ms is replaced by a huge one, so the bar creeps and its advance timer
        // effectively never fires.
        val d = if (duration < 1L) {
            9999999999999999L
        } else duration

        // With a single target value, the animation runs from the bar's current progress up to
        // 100.
        val anim = ObjectAnimator.ofInt(progressBars[i], "progress", 100)
        anim.interpolator = LinearInterpolator()
        anim.duration = d

        return anim
    }

    private fun createProgressBar(): ProgressBar {
        val p = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val lp: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        p.layoutParams = lp
        p.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress)
        return p
    }

    private fun createSpacer(): View {
        val v = View(context)
        val lp: ViewGroup.LayoutParams = LinearLayout.LayoutParams(8, LayoutParams.WRAP_CONTENT)
        v.layoutParams = lp
        return v
    }

    /**
     * Takes into account all default animator duration scales and ensures they are not zero.
     * @return `false` if the user has disabled animations,
     *          `true` otherwise
     */
    private fun areAnimationsEnabled(): Boolean {
        val animatorScaleFactor = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        )
        val transitionScaleFactor = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            1.0f
        )
        // Returns false when either scale is zero.
        return !(animatorScaleFactor == 0.0f || transitionScaleFactor == 0.0f)
    }

    fun setStoriesCount(count: Int) {
        storiesCount = count
        buildBars()
    }

    /**
     * Builds one animator per duration against existing bars and does not change storiesCount. A
     * list longer than the bar count throws on the missing index.
     */
    fun setStoriesCountWithDurations(durations: List<Long>) {
        animators.clear()
        durations.forEachIndexed { index, duration ->
            animators.add(createAnimator(index, duration))
        }
    }

    private fun scheduleNext(millis: Long) {
        // Clears any pending advance first, so at most one timer is live.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            next()
        }, millis)
    }

    fun setStoryDuration(duration: Long) {
        animators.clear()
        (0 until progressBars.size).forEach {
            animators.add(createAnimator(it, duration))
        }
    }

    fun setStoriesListener(storiesListener: StoriesListener?) {
        listener = storiesListener
    }

    private fun startStory(index: Int) {
        // When animations are disabled the bar stays still, but the timer below still advances
        // after the full duration.
        if (areAnimationsEnabled()) {
            animators[index].start()
        }
        scheduleNext(animators[index].duration)
        currentIndex = index
    }

    fun destroy() {
        animators.forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun pause() {
        if (completed) return
        progressBars[currentIndex].progress = progressBars[currentIndex].progress
        animators[currentIndex].pause()
        handler.removeCallbacksAndMessages(null)
        // Read after pausing. Example: a 5000 ms story paused at 1800 makes resume schedule next()
        // in 3200 ms.
        pausedPlayTime = animators[currentIndex].currentPlayTime
    }

    fun resume() {
        if (completed) return
        progressBars[currentIndex].progress = progressBars[currentIndex].progress
        animators[currentIndex].resume()
        scheduleNext(animators[currentIndex].duration - pausedPlayTime)
    }

    fun previous() {
        if (completed) return

        // Empties the current bar before stepping back. At index 0 the first story simply
        // restarts.
        progressBars[currentIndex].progress = 0
        paused = true
        animators[currentIndex].cancel()

        if ((currentIndex - 1) >= 0) {
            val prev = currentIndex - 1
            progressBars[prev].progress = 0
            currentIndex--
            startStory(currentIndex)
        } else {
            startStory(currentIndex)
        }
        listener?.onPrevious()
    }

    fun next() {
        if (completed) return

        // Shows the skipped or finished story as full.
        progressBars[currentIndex].progress = progressBars[currentIndex].max
        animators[currentIndex].cancel()

        val nextStory = currentIndex + 1
        // The bound comes from animators, not progressBars. On the last story, onComplete fires
        // and nothing new starts.
        if (nextStory <= animators.size - 1) {
            listener?.onNext()
            startStory(nextStory)
        } else {
            completed = true
            listener?.onComplete()
        }
    }

    fun startStories() {
        // Does nothing until durations have been set.
        if (animators.size > 0) startStory(0)
    }

    fun setColor(color: Int) {
        val progressBarsSize = progressBars.size
        // Tints only bars that already exist, so call this after setStoriesCount.
        for (i in 0 until progressBarsSize) {
            val progressDrawable = progressBars[i].progressDrawable
            if (progressDrawable is LayerDrawable) {
                val backgoundDrawable = progressDrawable.getDrawable(0)
                val progressDrawable = progressDrawable.getDrawable(1)
                // Layer 0 is the track and gets the color at alpha 110 of 255. Layer 1 is the fill
                // and gets the full color.
                backgoundDrawable.setColorFilter(
                    ColorUtils.setAlphaComponent(color, 110),
                    PorterDuff.Mode.SRC_IN
                )
                progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    companion object
}
