/*
 * Defines the inbox screen view contract and its nested listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

import ru.ralveno.ui.base.mvp.IView

interface IInboxView : IView {

     interface Listener
}
