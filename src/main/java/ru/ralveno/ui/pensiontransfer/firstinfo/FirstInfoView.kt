package ru.ralveno.ui.pensiontransfer.firstinfo

import ru.ralveno.ui.base.mvp.IView

/**
 * Screen contract for FirstInfoPresenter; one status can lead to several calls in a row, such as a
 * message, the button state and the flow choice.
 */
interface FirstInfoView: IView {

    /**
     * Отображает блок с сообщением о том, что в ЕСИА все хорошо
     */
    fun showTrustedStatus()

    /**
     * Отображает ошибку загрузки
     */
    fun showLoadError()

    /**
     * Включает/выключает кнопку дальше
     */
    fun setContinueEnabled(isEnabled: Boolean)

    /**
     * Отображает сообщение, что паспорт неверный
     */
    fun showWrongPassport()

    /**
     * Отображает сообщение, что учетная запись не найдена
     */
    fun showSnilsNotFound(snils: String)

    /**
     * Отображает сообщение, что с личными данными что-то не то
     */
    fun showWrongPersonalData()

    /**
     * Отображает сообщение, что СНИЛС не введен
     */
    fun showEmptySnilsError()

    /**
     * Отображает лоадинг
     */
    fun showLoading()

    /**
     * Отображает сообщение о том, что учетная запись ЕСИА подтверждена
     */
    fun showSnilsVerified(snils: String)

    /**
     * Отображает сообщение, что телефон в ЕСИА неправильный
     */
    fun showWrongPhone()

    /**
     * Показывает кнопку для пенсиона
     */
    fun showPensionContinue()
    /**
     * Отображает сообщение о том, что учетная запись ЕСИА не подтверждена
     */
    fun showUnverifiedAccount()

    /**
     * Отображает сообщение, что введен некорректный СНИЛС
     */
    fun showInvalidSnilsError()

    /**
     * Отображает сообщение, что учетная запись ЕСИА создается
     */
    fun showAccountCreating(snils: String)

    /**
     * Отображает сообщение, что найдено несколько учетных записей
     */
    fun showMultipleAccounts()

    /**
     * Переводит на стандартный флоу ЕСИА
     */
    fun showStandardEsiaFlow()
}
