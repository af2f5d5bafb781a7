/*
 * Gives a view a press effect. On touch down a ValueAnimator scales the view from 1 to 0.95, and
 * on up or cancel it plays back toward 1. The inner listener writes each animated value to both
 * scaleX and scaleY, while moves shift the pivot so the shrink centres on the finger. A
 * GestureDetector sees every event so it can raise long clicks, and up calls performClick because
 * returning true on down keeps the view's own onTouchEvent from handling the press.
 */
package ru.ralveno.utils

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import java.lang.ref.WeakReference

class ScaleAnimationTouchListener(private val viewRef: WeakReference<View>?) : View.OnTouchListener {

    /**
     * Although lazy, this is forced when animator is built during construction, so it captures the
     * view as it was at that moment. That view is null if the reference was null or already
     * cleared.
     */
    private val scaleListener by lazy { ScaleAnimatorListener(viewRef?.get()) }
    /**
     * Built on the first touch. It is null when no view is reachable, and then long presses are
     * not reported.
     */
    private val longPressDetector: GestureDetector? by lazy {
        viewRef?.get()?.let { view ->
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    view.performLongClick()
                }
            })
        }
    }

    private val animator = ValueAnimator.ofFloat(1f, 0.95f).apply {
        addUpdateListener(scaleListener)
        setInterpolator(DecelerateInterpolator())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector is fed before the when, so it sees down, move and up, which it needs in
        // order to time a long press.
        longPressDetector?.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startScaleAnimation(v)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // The pivot follows the finger: a touch at (10, 40) makes the view shrink toward
                // that point.
                setPivot(v, x, y)
            }
            MotionEvent.ACTION_UP -> {
                reverseScaleAnimation()
                v.performClick()
                return false
            }
            // Cancel restores the size without performing a click.
            MotionEvent.ACTION_CANCEL -> reverseScaleAnimation()
        }
        return false
    }

    private fun startScaleAnimation(v: View) {
        animator.start()
    }

    private fun reverseScaleAnimation() {
        // reverse plays from the current fraction, so an up that arrives mid-animation, e.g. at
        // scale 0.97, returns from there to 1.
        animator.reverse()
    }

    private fun setPivot(v: View?, x: Float, y: Float) {
        v?.pivotX = x
        v?.pivotY = y
        // Also sets the pivot on the view the animator listener scales, which can differ from v if
        // this listener is attached to another view.
        scaleListener.getView()?.pivotX = x
        scaleListener.getView()?.pivotY = y
    }

    private class ScaleAnimatorListener(private val view: View?) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as? Float
            value?.let {
                view?.scaleX = it
                view?.scaleY = it
            }
        }

        fun getView() = view
    }
}
