package ru.lantero.Prometheus.ui.widget

import android.widget.FrameLayout

class InsuranceTextView protected constructor(
) : FrameLayout(
    null
) {

    /**
     * Text styles this view distinguishes; ordinals follow declaration order.
     */
    enum class TextType {
        NORMAL,
        BOLD,
        LIST
    }
}
