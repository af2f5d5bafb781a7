/*
 * The timeline shows either a list of items or an empty state whose defaults give a Russian title
 * and hint and hide the other-period option.
 */
package ru.ralveno.ui.timeline.selfemployed

import ru.ralveno.data.models.timeline.TimelineItem

sealed class TimelineEventsUIState {

    class Data(val data: List<TimelineItem>) : TimelineEventsUIState()

    class Empty(
        val anotherPeriodVisible: Boolean = false,
        val anotherPeriodTitle: String? = null,
        val title: String = "У вас нет транзакций за выбранный период",
        val description: String = "Измените период или\nнастройки фильтров"
    ) : TimelineEventsUIState()

}
