package ru.ralveno.applogger.api.model

/**
 * Тип события телеметрии
 */
enum class EventType(
        val key: String
) {

        // Посещение страницы
        VISIT("visit"),

        // Click - клик по элементу интерфейса
        CLICK("click"),

        // Действие, завершающееся отправкой заявки (на каталог, кредит, вклад)
        CREATE_APPLICATION("createApplication"),

        // Старт действия
        START_ACTION("startAction"),

        //qr-code в лендинге
        QR_CODE("qrCode"),

        //по счету КК
        MOBILE_PHONE("mobilePhone"),

        //последовательный вводе остатка долга
        PRODUCT("Product")

}
