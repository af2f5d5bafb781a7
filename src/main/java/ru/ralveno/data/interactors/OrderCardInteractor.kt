package ru.ralveno.data.interactors

import ru.ralveno.data.models.ScreenTypes

/**
 * openOrderCardScreen returns no result, so only a thrown exception can tell the caller that
 * opening failed.
 */
interface OrderCardInteractor {

    /**
     * @param screenType тип экрана, см [ru.ralveno.data.models.ScreenTypes]
     * @param token токен клиента
     * @param orderId id заказанной карты
     */
    fun openOrderCardScreen(screenType: ScreenTypes?, token: String?, orderId: Int)

}
