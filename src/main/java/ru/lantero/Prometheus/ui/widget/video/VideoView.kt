package ru.lantero.Prometheus.ui.widget.video

import android.content.Context
import android.util.AttributeSet

/**
 * Header video of product screens: the platform video view that can start its clip over.
 */
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.VideoView(context, attrs, defStyleAttr) {

    /** Plays the current clip again from its start. */
    fun reload() {
        seekTo(0)
        start()
    }
}
