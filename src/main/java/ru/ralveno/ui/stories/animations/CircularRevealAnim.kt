package ru.ralveno.ui.stories.animations

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot
import kotlin.math.max

/**
 * Reveals a view as a circle growing from a point until it covers the whole view.
 */
class CircularRevealAnim private constructor(
    private val view: View,
    private val duration: Long
) {

    /**
     * x and y are in the view's own coordinates. The final radius reaches the farthest corner.
     */
    fun start(x: Int, y: Int) {
        view.post {
            val radius = hypot(
                max(x, view.width - x).toFloat(),
                max(y, view.height - y).toFloat()
            )
            ViewAnimationUtils.createCircularReveal(view, x, y, 0f, radius).apply {
                duration = this@CircularRevealAnim.duration
                start()
            }
        }
    }

    class Builder(private val view: View) {
        private var duration: Long = 300

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun build() = CircularRevealAnim(view, duration)
    }
}
