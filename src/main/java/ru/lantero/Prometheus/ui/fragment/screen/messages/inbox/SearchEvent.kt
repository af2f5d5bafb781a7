/*
 * Holds a search event type and query that message rows use to highlight matches.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

class SearchEvent {

    var eventType: EventType? = null
        private set
    var query: String? = null
        private set

    enum class EventType {
        START, SEARCH, CANCEL
    }
}
