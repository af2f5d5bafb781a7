/*
 * Shrinks ViewPager2 pages as they move off center, down to 0.85 scale, while moving each page's
 * horizontal pivot so it shrinks toward the side nearest the center.
 */
package ru.ralveno.ui.transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {

    private val minScale = DEFAULT_MIN_SCALE

    override fun transformPage(view: View, position: Float) {
        // The page at position 0 gets the highest elevation, so it is drawn above its neighbours,
        // and one at 0.5 is drawn above one at 1.
        view.elevation = -abs(position)

        val pageWidth = view.width
        val pageHeight = view.height

        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()

        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> { // [-1,1]
                if (position < 0) {
                    // Scale rises linearly from minScale at -1 to 1 at 0, so at -0.5 it is 0.5 *
                    // 0.15 + 0.85 = 0.925.
                    val scaleFactor = (1 + position) * (1 - minScale) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // The pivot slides from the right edge at -1 to the middle at 0, which is 0.75
                    // of the width at -0.5; the branch for positive positions mirrors this toward
                    // the left edge.
                    view.pivotX = pageWidth * (0.5f * (1 + -position))
                } else {
                    val scaleFactor = (1 - position) * (1 - minScale) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (0.5f * (1 - position))
                }
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }

    companion object {
        private const val DEFAULT_MIN_SCALE = 0.85f
    }
}
