package ru.lantero.Prometheus.ui.widget.account.timeline

import android.util.AttributeSet
import android.content.Context
import android.widget.FrameLayout

/**
 * UI-элемент ленты событий.
 */
abstract class BaseTimeLineElementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
