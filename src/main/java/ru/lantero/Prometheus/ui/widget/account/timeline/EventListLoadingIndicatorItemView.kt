/*
 * Timeline list item that holds only the loading-indicator layout, built once at construction.
 */
package ru.lantero.Prometheus.ui.widget.account.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.lantero.Prometheus.databinding.ViewTimelineLoadIndicatorItemBinding

/**
 * Анимация загрузки ленты событий.
 */
class EventListLoadingIndicatorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseTimeLineElementView(context, attrs) {

    companion object

    /**
     * Inflated with attachment to this view, so the layout's views become children of this
     * FrameLayout at once.
     */
    var binding: ViewTimelineLoadIndicatorItemBinding =
        ViewTimelineLoadIndicatorItemBinding.inflate(LayoutInflater.from(context), this, true)
}
