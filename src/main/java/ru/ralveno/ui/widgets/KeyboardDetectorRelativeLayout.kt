/*
 * A relative layout that guesses when the soft keyboard appears or disappears from height changes
 * seen during measurement, and notifies every `IKeyboardChanged` in `keyboardListener`. It
 * compares the last laid-out height with the size in the incoming height spec on each measure
 * pass.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.abs

class KeyboardDetectorRelativeLayout : RelativeLayout {
    protected var keyboardListener = ArrayList<IKeyboardChanged>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun notifyKeyboardHidden() {
        for (listener in keyboardListener) {
            listener.onKeyboardHidden()
        }
    }

    private fun notifyKeyboardShown() {
        for (listener in keyboardListener) {
            listener.onKeyboardShown()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive difference means the new height is smaller. Example: height 2000 and new size
        // 1400 give 600, which exceeds 400, so the keyboard is reported as shown. On the first
        // measure the height is still 0, so any positive new size is reported as hidden.
        val previousHeightMeasure = View.MeasureSpec.getSize(heightMeasureSpec)
        val windowHeight = height
        val dif = windowHeight - previousHeightMeasure
        // A height change of more than 20% is taken as the soft keyboard appearing or disappearing
        if (abs(dif) > 0.2f * windowHeight) {
            if (dif > 0) {
                notifyKeyboardShown()
            } else if (dif < 0) {
                notifyKeyboardHidden()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    interface IKeyboardChanged {

        fun onKeyboardShown()

        fun onKeyboardHidden()
    }
}
