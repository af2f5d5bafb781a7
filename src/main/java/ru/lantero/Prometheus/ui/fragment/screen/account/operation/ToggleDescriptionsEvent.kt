package ru.lantero.Prometheus.ui.fragment.screen.account.operation

/**
 * Событие переключения отображения описаний.
 */
class ToggleDescriptionsEvent {

    /**
     * Текущий статус для поля расширить/свернуть.
     */
    var expanded: Boolean = false
        /**
         * Other classes can read it, but only this class can change it.
         */
        private set
}
