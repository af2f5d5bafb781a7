package ru.ralveno.applogger.api.model

/**
 * key is the sent value and follows no single naming rule: camelCase, snake_case such as
 * page_view, and leading capitals such as MBbanner or CashLowPay all occur, so match keys exactly.
 */
enum class EventSubType(val key: String) {

    MAIN_PAGE("mainPage"),

    PRODUCT_LIST("productList"),
    TOOLTIP("toolTip"),

    PAYMENT_PAGE("paymentPage"),
    /**
     * SUCCESS and UNSUCCESS differ from SUCCESS_SCREEN and FAILED, which send
     * completeSuccessScreen and completeFailedScreen.
     */
    SUCCESS("success"),
    UNSUCCESS("unsuccess"),
    REQUEST("request"),
    OFF("off"),
    ON("on"),

    //Отписки на обсуждения
    OPEN_PAGE("openPage"),
    BKI_AGREEMENT("bkiAgreement"),

    //Конкурс одной фотографии
    PHOTO_SCREEN("photoScreen"),
    PHOTO_SCREEN_BUTTON_NEXT("photoScreenButtonNext"),

    //платежи
    CONTROL("controlClick"),
    BUTTON("buttonClick"),

    //qr
    FINAL("finalScreen"),
    OTP("otpScreen"),

    // Скан Qr code
    SUCCESS_SCREEN("completeSuccessScreen"),
    FAILED("completeFailedScreen"),

    // Скан Qr code IB confirmation
    CONFIRMATION("confirmation"),
    CANCEL("cancel"),
    QR_INFORMATION_SCREEN("qrConfirmationScreen"),

    //рыночные коммуникации
    MB_BANNER("MBbanner"),
    MB_CONNECT("MBconnect"),
    MB_CONNECT_OTP("MBconnectOTP"),
    PUSH("push"),

    //мобильный помощник
    PREDICTIVE("predictive"),

    //виджет просмотра счета КК
    INIT("init"),

    CASH_PAYMENT_SCHEDULE("CashPaymentSchedule"),
    CASH_PAYMENT_CHANGE_DATE("CashPaymentDateChange"),
    CARD_PAYMENT_CHANGE_DATE("CardPaymentDateChange"),
    CASH_SKIP_PAYMENT("CashSkipPayment"),
    CASH_SERVICE_PACKAGE_CONTROL("CashServicePackageControl"),
    CASH_CREDIT_HOLIDAY("CashCreditHolidays"),
    CARD_CREDIT_HOLIDAY("CardCreditHolidays"),

    //приглашение друга по сценарию 1
    PAGE_VIEW("page_view"),
    COPY_PROMOCODE("copy_promocode"),

    //приглашение друга по сценарию 6
    VIEW_FRIEND("view_friend"),
    CASH_LOW_PAY("CashLowPay")


}
