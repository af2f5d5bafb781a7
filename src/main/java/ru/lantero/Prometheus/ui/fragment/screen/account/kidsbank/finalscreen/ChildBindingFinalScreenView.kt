package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.finalscreen

import ru.ralveno.ui.base.mvp.IView

/**
 * Провайдинг свойств и методов для Fragment'а.
 */
interface ChildBindingFinalScreenView : IView {

    /**
     * Метод для установки заголовка экрана.
     */
    fun setTitle(title: String?)

    /**
     * Метод для установки текста кнопки.
     */
    fun setButtonText( text: String)

    /**
     * Метод для установки заголовка и текста сообщения с результатом добавления ребёнка.
     */
    fun showMessages(title: String?, message: String?)

    /**
     * Метод для установки иконки статуса привязки ребёнка.
     */
    fun setStatusIcon(isSuccess: Boolean)
}
