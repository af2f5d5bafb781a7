/*
 * Defines the contract of the inbox screen presenter, bound to IInboxView, with its loading event
 * and the message filter categories.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

import ru.ralveno.ui.base.mvp.IPresenter

interface IInboxPresenter: IPresenter<IInboxView> {
    class LoadingStatusEvent

    class MessageFilter {
        enum class MessageFilterType {
            /** Все сообщения */
            ALL,
            CATEGORY,
            /** В папке "Избранное" */
            FAVORITE,
            OTHER,
            /** Корзина */
            DELETED,
        }
    }
}
