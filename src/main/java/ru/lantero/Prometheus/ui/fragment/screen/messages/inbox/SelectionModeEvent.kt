/*
 * Carries a selection-mode start or cancel; isRecent tells rows whether to animate the change,
 * true under 500 ms after startTime.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

class SelectionModeEvent {
    enum class EventType {
        START, CANCEL
    }
    var eventType: EventType? = null
        private set
    private var startTime: Long = 0
    val isRecent: Boolean
        get() = System.currentTimeMillis() - startTime < 500
}
