package ru.lantero.Prometheus.ui.widget.account.operations

import java.util.Date

/**
 * Интерфейс оповещения об изменении выбранной даты
 */
interface IDateSelectedListener {

    /**
     * Receives the newly selected date.
     */
    fun onDateSelected(date: Date)
}
