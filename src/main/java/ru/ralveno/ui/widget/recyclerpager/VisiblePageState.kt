package ru.ralveno.ui.widget.recyclerpager

import android.view.View

/**
 * Mutable snapshot of one visible page; instances are reused across scroll events.
 */
data class VisiblePageState(
        var index: Int,
        var view: View,
        var viewCenterX: Int,
        var distanceToSettledPixels: Int,
        var distanceToSettled: Float
)
