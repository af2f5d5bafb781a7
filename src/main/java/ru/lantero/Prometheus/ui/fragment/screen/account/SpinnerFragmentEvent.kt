/*
 * Event holding one privately kept Action from three choices.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account

class SpinnerFragmentEvent(private var action: Action) {
    enum class Action {
        TIME_EXPIRED, GO_BACK, CLOSE_FRAGMENT
    }
}
