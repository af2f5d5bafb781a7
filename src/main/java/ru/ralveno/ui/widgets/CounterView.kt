/*
 * A text badge that shows a count, is hidden at zero and caps the displayed number at maxCounter,
 * with both values read from styled attributes at creation.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.ralveno.coreui.R

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.c
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var count: Int = 0
        set(value) {
            visibility = if (value != 0) VISIBLE else GONE
            text = when (value) {
                Int.MIN_VALUE, 0 -> ""
                else -> formatCount(value)
            }
            field = value
        }

    var maxCounter: Int = 99
        set(value) {
            field = value
            // Re-runs the count setter so that the text picks up the new cap.
            count = count
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.R1,
            R.attr.c,
            R.style.m
        )
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * With maxCounter 99, a count of 150 shows 99+ and a count of 99 shows 99.
     */
    private fun formatCount(count: Int): String =
        if (count > maxCounter) {
            "$maxCounter+"
        } else {
            count.toString()
        }

    private fun setupAttributes(attributes: TypedArray) {
        // Read before the count, so the first text is formatted with the configured cap.
        maxCounter = attributes.getInteger(R.styleable.T1, 99)
        count = attributes.getInteger(R.styleable.S1, Int.MIN_VALUE)
    }

    companion object
}
