package ru.lantero.Prometheus.ui

import android.view.View

/**
 * Интерфейс отображение модели или уже просто обертка над View
 * @see IModel
 *
 */
@Deprecated("")
interface IView {

    /**
     * Обновляем отображение
     */
    fun refresh()

    /**
     * Получаем View
     *
     * @return View
     */
    val view: View?

    /**
     * Подключаем слушатели данных
     */
    fun attach()

    /**
     * Отключаем слушатели данных
     */
    fun detach()
}
