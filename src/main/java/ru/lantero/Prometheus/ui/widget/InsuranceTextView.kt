/*
 * A FrameLayout with no added behaviour that declares three text styles, normal, bold and list, as
 * a nested enum.
 */
package ru.lantero.Prometheus.ui.widget

import android.util.AttributeSet
import android.content.Context
import android.widget.FrameLayout

class InsuranceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs
) {

    enum class TextType {
        NORMAL,
        BOLD,
        LIST
    }
}
