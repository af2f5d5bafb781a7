package ru.ralveno.ui.carddesign.address.alt

import android.net.Uri
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DesignRateModel
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.carddesign.AddressType

/**
 * Screen contract for picking the address type and tariff during card design. Rates come
 * separately from the printed forms and are shown only under forms of type "tariffs". In
 * onFirstNameChanged and onLastNameChanged the optional name comes first, so a call that omits it
 * must pass hasChanges by name.
 */
interface CardDesignAddressAltView: IView {

    /**
     * Выбор типа адреса
     */
    fun selectAddressType(type: AddressType)

    /**
     * Отображает данные пользователя
     */
    fun showCardApplication(cardApplication: CardApplication)

    /**
     * Отображает доступные тарифы
     */
    fun showTariffs(printedForms: List<PrintedFormModel>, rates: List<DesignRateModel>)

    /**
     * Открывает внешнюю ссылку
     */
    fun openUrl(url: String)

    /**
     * Открывает uri
     */
    fun openUri(uri: Uri)

    /**
     * Отображает адрес выбранного типа
     */
    fun showAddress(addressType: AddressType, address: String)

    /**
     * Отображает количество изменений
     */
    fun showChangesCount(changedCount: Int, overChanges: Boolean)

    /**
     * Отображает полное имя
     */
    fun showFullName(firstName: String, lastName: String)

    /**
     * Закрыть экран с формой
     */
    fun dismiss(): Unit?

    /**
     * Показывает ошибку
     */
    fun showError()

    /**
     * Показывает лоадинг
     */
    fun showLoading()

    /**
     * Тоглит кнопку "Отправить"
     */
    fun setSubmitEnabled(enable: Boolean)

    /**
     * Показать окно об успешной настройке дизайна
     */
    fun showSuccess()

    /**
     * Обрабатывает изменения в поле имени
     */
    fun onFirstNameChanged(name: String? = null, hasChanges: Boolean)

    /**
     * Обрабатывает изменения в поле фамилии
     */
    fun onLastNameChanged(name: String? = null, hasChanges: Boolean)

}
