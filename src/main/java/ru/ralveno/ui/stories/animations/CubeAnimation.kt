/*
 * Produces cube-face transitions for two views, one entering and one exiting. The create factory
 * picks a vertical or horizontal subclass by direction. In initialize each subclass sets the pivot
 * on the edge where the views meet and a camera depth scaled to the view size; each frame it turns
 * interpolated time into a rotation angle and an offset of up to one view size, then lets
 * ViewPropertyAnimation.applyMatrix build the matrix. Entering views use time minus one, running
 * from -1 to 0 while exiting views run from 0 to 1, which keeps the two faces 90 degrees apart.
 */
package ru.ralveno.ui.stories.animations

import android.view.animation.Transformation
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Cube rotation animation: directions 1 and 2 rotate vertically, the others horizontally.
 */
open class CubeAnimation private constructor(
    @Direction protected val direction: Int,
    protected val isEnter: Boolean,
    duration: Long
) : ViewPropertyAnimation() {
    /**
     * The constructor parameter is not a property, so it is handed to the Animation duration
     * setter here.
     */
    init {
        this.duration = duration
    }

    private class HorizontalCubeAnimation
    constructor(@Direction direction: Int, isEnter: Boolean, duration: Long) :
        CubeAnimation(direction, isEnter, duration) {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example at interpolatedTime 0.25, width 1000: entering with direction 3 gives factor
            // -0.75, so rotationY 67.5 and translationX 750; exiting with direction 3 gives factor
            // 0.25, so rotationY -22.5 and translationX -250.
            val documentInterpolatedTime = if (isEnter) {
                interpolatedTime - 1
            } else {
                interpolatedTime
            }

            val rotationFactor = if (direction == 4) {
                -1 * documentInterpolatedTime
            } else {
                documentInterpolatedTime
            }

            // These fields must be set before applyMatrix reads them in this same call.
            rotationY = -90f * rotationFactor
            translationX = -width * rotationFactor

            super.applyTransformation(interpolatedTime, t)
            applyMatrix(t)
        }

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            // Entering with direction 3 pivots on its left edge and exiting with direction 3 on
            // its right edge, so both rotate about the edge they share; direction 4 swaps the
            // sides.
            pivotX = if (isEnter == (direction == 3)) {
                0f
            } else {
                width.toFloat()
            }
            pivotY = height * 0.5f
            // Camera distance scales with the view, e.g. width 1000 gives locationZ -15, so
            // perspective looks the same at any size.
            locationZ = -width * 0.015f
        }
    }

    private class VerticalCubeAnimation
    constructor(@Direction direction: Int, isEnter: Boolean, duration: Long) :
        CubeAnimation(direction, isEnter, duration) {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            var factor = if (isEnter) {
                interpolatedTime - 1
            } else {
                interpolatedTime
            }

            // Example at interpolatedTime 0.5, height 800: entering with direction 1 gives factor
            // -0.5, rotationX -45 and translationY 400; direction 2 flips the signs.
            if (direction == 2) {
                factor *= -1
            }

            rotationX = 90f * factor
            translationY = -factor * height

            super.applyTransformation(interpolatedTime, t)
            applyMatrix(t)
        }

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            pivotX = width * 0.5f
            pivotY = if (isEnter == (direction == 1)) {
                0f
            } else {
                height.toFloat()
            }
            locationZ = -height * 0.015f
        }
    }

    /**
     * With SOURCE retention and no list of allowed values, any Int passes; the annotation checks
     * nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    companion object {
        fun create(@Direction direction: Int, isEnter: Boolean, duration: Long): CubeAnimation {
            return if (direction == 1 || direction == 2) {
                VerticalCubeAnimation(direction, isEnter, duration)
            } else if (direction == 3 || direction == 4) {
                HorizontalCubeAnimation(direction, isEnter, duration)
            } else {
                HorizontalCubeAnimation(direction, isEnter, duration)
            }
        }
    }
}
