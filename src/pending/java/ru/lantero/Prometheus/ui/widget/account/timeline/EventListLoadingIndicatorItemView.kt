package ru.lantero.Prometheus.ui.widget.account.timeline

import ru.lantero.Prometheus.databinding.ViewTimelineLoadIndicatorItemBinding

/**
 * Анимация загрузки ленты событий.
 */
class EventListLoadingIndicatorItemView : BaseTimeLineElementView() {

    companion object

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewTimelineLoadIndicatorItemBinding
}
