/*
 * Frame layout that inflates the swipe-button layout into itself and fills its text, icon and
 * background from a SwipeButton's resource ids.
 */
package ru.ralveno.example.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.products.databinding.ViewSwipeButtonBinding

class SwipeButtonView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this view during construction.
     */
    private var binding = ViewSwipeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setButton(button: SwipeButton) {
        with(binding) {
            text.text = context.getString(button.textRes)
            icon.setImageResource(button.imageRes)
            layout.setBackgroundResource(button.backgroundColorRes)
            // New text or icon can change the size, so the view is asked to measure again.
            requestLayout()
        }
    }
}
