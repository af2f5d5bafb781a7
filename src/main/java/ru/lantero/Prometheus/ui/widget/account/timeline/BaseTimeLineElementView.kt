package ru.lantero.Prometheus.ui.widget.account.timeline

import android.widget.FrameLayout

/**
 * UI-элемент ленты событий.
 */
abstract class BaseTimeLineElementView protected constructor() : FrameLayout(null)
