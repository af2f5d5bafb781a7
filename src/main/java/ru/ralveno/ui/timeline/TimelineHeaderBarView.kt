/*
 * Provides a vertical app bar that shifts its content by the scroll offset and fades it as the bar
 * collapses, listening for offsets only while attached to a window.
 */
package ru.ralveno.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.appbar.AppBarLayout

import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max

import ru.ralveno.timeline.databinding.ViewTimelineHeaderBarBinding

class TimelineHeaderBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTimelineHeaderBarBinding.inflate(LayoutInflater.from(context), this)

    private val offsetListener = OnOffsetChangedListener { layout, i ->
        this.applyScrollOffset(layout, i)
    }

    // Moves the content with the scroll and fades it out as the bar collapses
    private fun applyScrollOffset(layout: AppBarLayout, offset: Int) {
        // With a range of 200 and an offset of -100 the ratio is 0.5, so content moves 100 px down
        // at alpha 0.5; the 0.1 floor prevents dividing by zero.
        val offsetRatio = abs(offset) / max(layout.totalScrollRange.toFloat(), .1f)
        binding.content.translationY = -offset.toFloat()
        binding.content.alpha = 1 - offsetRatio
    }

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(offsetListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing on detach keeps a reattached view from holding two registrations.
        removeOnOffsetChangedListener(offsetListener)
    }

}
