/*
 * Enumerates the analytics events the app can name, each constant pairing a Kotlin identifier with
 * the text returned as its eventName. Callers pass a constant wherever a MetricEvent is expected,
 * so the string, not the constant name, is the value that contract exposes. The constants are
 * grouped by feature, and the string style differs by group: some are Russian labels, others are
 * code-like tokens. The enum keeps no state and needs no call order.
 */
package ru.ralveno.utils

/**
 * The constructor parameter is also the override of MetricEvent.eventName. Renaming a constant
 * leaves its string unchanged, and editing a string changes what every caller's eventName returns.
 * valueOf matches constant names such as OPEN_MAIN_SCREEN, not these strings, and nothing here
 * rejects two constants with the same string.
 */
enum class YandexMetricaEvents(override val eventName: String) : MetricEvent {
    /**
     * Screen-open events use Russian labels in «» quotes, so these eventName values are readable
     * titles rather than identifiers.
     */
    OPEN_MAIN_SCREEN("Экран «Главная»"),
    OPEN_PRODUCTS_SHOWCASE_SCREEN("Экран «Для вас»"),
    OPEN_PAYMENTS_SCREEN("Экран «Платежи»"),
    OPEN_HISTORY_SCREEN("Экран «История»"),
    OPEN_MORE_SCREEN("Экран «Ещё»"),
    OPEN_CHAT_SCREEN("Экран «Чаты»"),

    //MIRPAY
    CARD_SUCCESS_TOKENIZE_TO_MIR_PAY("Уведомление об успешном добавлении карты в Mir Pay"),
    RESPONSE_SCREEN_WITH_TOKENIZE_MIR_PAY("Экран «Виртуальная карта успешно выпущена» с кнопкой «Добавить в Mir Pay»"),
    CLICK_TO_BUTTON_TO_TOKENIZE_IN_SCREEN_RESPONSE("Клик «Добавить в Mir Pay» (экран «Виртульная карта успешно выпущена»)"),
    CLICK_MIR_PAY_BUTTON_FROM_VDV("Клик «Mir Pay» (экран «Бесконтактная оплата» для Mir Pay"),
    ENTER_TO_TOKENIZE_MIR_PAY_FROM_VDV("Клик «Подключить Mir Pay» (экран «Подключить карту» для Mir Pay)"),
    CLICK_BANNER_MIR_PAY_TOKENIZE_FROM_VDV("Клик «Mir Pay» (экран «Для вас»)"),
    OPEN_TOKENIZE_POPUP("Окно «Подключить карту» для Mir Pay"),
    CONNECT_TO_MIR_PAY("Клик «Подключить Mir Pay» (окно «Подключить карту» для Mir Pay)"),
    CLOSE_POPUP_MIR_PAY("Закрытие окна «Подключить карту» для Mir Pay"),
    CLOSE_SECOND_TOKENIZE_POPUP_MIR_PAY("Клик «Напомнить позже» (при закрытытии окна «Подключить карту» для Mir Pay)"),
    ENTER_BUTTON_NO_MORE_TOKENIZE_POPUP("Клик «Больше не показывать» (при закрытытии окна «Подключить карту» для Mir Pay"),
    CLICK_BUTTON_TO_TOKENIZE_CARD_TO_MIR_PAY("Клик «Подключить Mir Pay» (экран карты)"),
    OPEN_SETUP_MIR_PAY("Экран «Бесконтактные платежи с Mir Pay»"),
    CLICK_BUTTON_TO_DOWNLOAD_MIR_PAY("Клик «Скачать Mir Pay» (экран «Бесконтактные платежи Mir Pay»)"),

    /**
     * The stories strings follow CLoan_<code>_Stories_<action>. The constant prefix maps to the
     * same code across Open, Close and View: PLK to FA, QUASI to PA, APPROVED to AA,
     * PHOTO_STORIES_NEED to AC. For example, QUASI_STORIES_VIEW yields "CLoan_PA_Stories_View".
     */
    PLK_STORIES_OPEN("CLoan_FA_Stories_Open"),
    QUASI_STORIES_OPEN("CLoan_PA_Stories_Open"),
    APPROVED_STORIES_OPEN("CLoan_AA_Stories_Open"),
    PHOTO_STORIES_NEED_OPEN("CLoan_AC_Stories_Open"),

    PLK_STORIES_CLOSE("CLoan_FA_Stories_Close"),
    QUASI_STORIES_CLOSE("CLoan_PA_Stories_Close"),
    APPROVED_STORIES_CLOSE("CLoan_AA_Stories_Close"),
    PHOTO_STORIES_NEED_OPEN_CLOSE("CLoan_AC_Stories_Close"),

    PLK_STORIES_VIEW("CLoan_FA_Stories_View"),
    QUASI_STORIES_VIEW("CLoan_PA_Stories_View"),
    APPROVED_STORIES_VIEW("CLoan_AA_Stories_View"),
    PHOTO_STORIES_NEED_VIEW("CLoan_AC_Stories_View"),

    /**
     * This entry uses Banner_Open instead of Stories, and LOAN_DATA_REFINEMENT_VIEW uses the code
     * AF, which is outside the four stories codes above.
     */
    PLK_STORIES_BANNER("CLoan_FA_Banner_Open"),
    LOAN_DATA_REFINEMENT_VIEW("CLoan_AF_Stories_View"),

    //ВЫПУСК ДЕБЕТОВОЙ КАРТЫ

    DEBET_EP_BANNER_VIEW("Debet_EP_Banner_View"),
    DEBET_FP_BANNER_VIEW("Debet_FP_Banner_View"),

    DEBET_EP_OPEN_BANNER("Debet_EP_Banner_Open"),
    DEBET_FP_OPEN_BANNER("Debet_FP_Banner_Open"),

    DEBET_EP_BANNER_CLOSE("Debet_EP_Banner_Close"),
    DEBET_FP_BANNER_CLOSE("Debet_FP_Banner_Close"),

    //cc_menu

    PAYMENT_SCHEDULE_BUTTON("PaymentScheduleButton"),
    PAYMENT_SCHEDULE_AVAILABLE("PaymentScheduleAvailable"),
    PAYMENT_SCHEDULE_NOT_AVAILABLE("PaymentScheduleNotAvailable"),
    PAYMENT_SCHEDULE_RETURN_BUTTON("PaymentScheduleReturnButton"),

    PAYMENT_DATE_CHANGE_BUTTON("PaymentDateChangeButton"),
    PAYMENT_DATE_CHANGE_RETURN_BUTTON("PaymentDateChangeReturnButton"),

    SKIP_PAYMENT_BUTTON("SkipPaymentButton"),
    SKIP_PAYMENT_AVAILABLE("SkipPaymentAvailable"),
    SKIP_PAYMENT_NOT_AVAILABLE("SkipPaymentNotAvailable"),
    SKIP_PAYMENT_RETURN_BUTTON("SkipPaymentReturnButton"),


    SERVICE_PACKAGE_CONTROL_BUTTON("ServicePackageControlButton"),
    SERVICE_PACKAGE_CONTROL_AVAILABLE("ServicePackageControlAvailable"),
    SERVICE_PACKAGE_CONTROL_NOT_AVAILABLE("ServicePackageControlNotAvailable"),
    SERVICE_PACKAGE_CONTROL_RETURN_BUTTON("ServicePackageControlReturnButton"),


    /**
     * Credit holidays, the Mob variant and delayed payment are logged as three separate button
     * events, each with its own off and return counterparts.
     */
    CREDIT_HOLIDAYS_BUTTON("CreditHolidaysButton"),
    CREDIT_HOLIDAYS_MOB_BUTTON("CreditHolidaysMobButton"),
    DELAY_PAYMENT_BUTTON("DelayPaymentButton"),
    CREDIT_HOLIDAYS_RETURN_BUTTON("CreditHolidaysMobReturnButton"),
    DELAY_PAYMENT_RETURN_BUTTON("DelayPaymentReturnButton"),

    CREDIT_HOLIDAYS_OFF_BUTTON("CreditHolidaysOffButton"),
    CREDIT_HOLIDAYS_MOB_OFF_BUTTON("CreditHolidaysMobOffButton"),
    DELAY_PAYMENT_OFF_BUTTON("DelayPaymentOffButton"),
    CREDIT_HOLIDAYS_OFF_RETURN_BUTTON("DelayPaymentOffReturnButton"),

    LOAN_CLOSE_BUTTON("LoanCloseButton"),
    LOAN_CLOSE_AVAILABLE("LoanCloseAvailable"),
    LOAN_CLOSE_NOT_AVAILABLE("LoanCloseNotAvailable"),
    LOAN_CLOSE_RETURN_BUTTON("LoanCloseReturnButton"),

    LOAN_REFINANCING_BUTTON("LoanRefinancingButton"),
    LOAN_REFINANCING_RETURN_BUTTON("LoanRefinancingReturnButton"),

    MONTHLY_PAYMENT_BUTTON("MonthlyPaymentButton"),
    MONTHLY_PAYMENT_RETURN_BUTTON("MonthlyPaymentReturnButton"),

    RENAME_BUTTON("RenameButton"),
    RENAME_RETURN_BUTTON("RenameReturnButton"),

    /**
     * Balance and credit visibility come as hide/show pairs with no return events, so a toggle
     * logs whichever of the two matches the new state.
     */
    HIDE_BALANCE_BUTTON("HideBalanceButton"),
    SHOW_BALANCE_BUTTON("ShowBalanceButton"),

    HIDE_CREDIT_BUTTON("HideCreditButton"),
    SHOW_CREDIT_BUTTON("ShowCreditButton"),

    COLLATERAL_REGISTRATION_BUTTON("CollateralRegistrationButton"),
    COLLATERAL_REGISTRATION_RETURN_BUTTON("CollateralRegistrationReturnButton"),

    /**
     * Document ordering has only a button event, with no availability or return counterpart.
     */
    DOCUMENT_ORDER_BUTTON("DocumentOrderButton"),

    //GES Метрики
    OPEN_SEARCH_FROM_MAIN("Клик \"Поиск\" (Главная)"),
    SCAN_QR_FROM_MAIN("Клик \"Сканировать QR\" (Главная)"),
    CLOSE_INVOICE_BANNER("Клик \"Закрыть\" (Главная, синий баннер о выставленных счетах)"),
    OPEN_FROM_INVOICE_BANNER("Клик \"Открыть\" (Главная, синий баннер о выставленных счетах)"),
    SBP_TRANSFER_FROM_MAIN("Клик \"СБП перевод\" (Главная, раздел счета и карты)"),
    JKU_PAYMENTS_FROM_MAIN("Клик \"Оплата ЖКУ\" (Главная, раздел счета и карты)"),
    MOBILE_PAYMENTS_FROM_MAIN("Клик \"Мобильная связь\" (Главная, раздел счета и карты)"),
    MY_TEMPLATES_FROM_MAIN("Клик \"Мои шаблоны\" (Главная, раздел счета и карты)"),
    MORE_TEMPLATES_FROM_MAIN("Клик \"Еще\" (Главная, раздел Шаблоны и счета)"),
    INVOICES_FROM_MAIN("Клик \"Счета на оплату\" (Главная, раздел Шаблоны и счета)"),
    /**
     * One event covers a tap on any template, so the string does not say which template was
     * chosen. The same holds for the any-chip and any-last-operation events below.
     */
    TEMPLATE_FROM_MAIN("Клик на любой \"Шаблон\" (Главная, раздел Шаблоны и счета)"),

    OPEN_SEARCH_FROM_PAYMENTS("Клик \"Поиск\" (экран Платежи)"),
    SCAN_QR_IN_SEARCH_FROM_PAYMENTS("Клик \"Сканировать QR\" (экран Платежи, строка поиска)"),
    FAVORITES_FROM_PAYMENTS("Клик \"Избранное\" (экран Платежи)"),
    MY_TEMPLATES_FROM_PAYMENTS("Клик \"Мои шаблоны\" (экран Платежи)"),
    LAST_OPERATION_FROM_PAYMENTS("Клик на любую \"Последнюю операцию\" (экран Платежи, раздел последних операций)"),
    HISTORY_FROM_PAYMENTS("Клик \"Открыть историю\" (экран Платежи, раздел последних операций)"),
    INVOICES_FROM_PAYMENTS("Клик \"Счета на оплату\" (экран Платежи)"),
    SBP_FROM_PAYMENTS("Клик \"Введите номер или имя\" (экран Платежи, раздел Перевести)"),
    SCAN_NUMBER_FROM_PAYMENTS("Клик \"+7 сканирование номера телефона\" (экран Платежи, раздел Перевести)"),
    /**
     * Transfer chips in the Transfer section and payment chips in the Pay section are logged as
     * two different events.
     */
    CHIPS_FROM_PAYMENTS("Клик на любой \"Чипсе СБП перевода\" (экран Платежи, раздел Перевести)"),
    CHIPS_FROM_CATEGORIES("Клик на любой \"Чипсе Платежей\" (экран Платежи, раздел Оплатить)"),
    HISTORY_CHIPS_FROM_PAYMENTS("Клик \"Открыть историю\" (экран Платежи, раздел Перевести)"),
    FROM_ANOTHER_BANK_FROM_PAYMENTS("Клик \"Из другого банка\" (экран Платежи, раздел Перевести)"),
    BETWEEN_ACCOUNTS_FROM_PAYMENTS("Клик \"Между счетами\" (экран Платежи, раздел Перевести)"),
    BY_CARD_NUMBER_FROM_PAYMENTS("Клик \"По номеру карты\" (экран Платежи, раздел Перевести)"),
    BY_REQ_FROM_PAYMENTS("Клик \"По реквизитам\" (экран Платежи, раздел Перевести)"),
    TO_ANOTHER_COUNTRY_FROM_PAYMENTS("Клик \"За границу\" (экран Платежи, раздел Перевести)"),
    TO_PB_CLIENT_FROM_PAYMENTS("Клик \"Клиенту Почта Банка\" (экран Платежи, раздел Перевести)"),
    SCAN_QR_IN_CATEGORIES_FROM_PAYMENTS("Клик \"Сканировать QR\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_MOBILE_FROM_PAYMENTS("Клик \"Категория услуг Мобильная связь\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_PUBLIC_SERVICES_FROM_PAYMENTS("Клик \"Категория услуг Коммунальные услуги\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_GOSUSLUGI_FROM_PAYMENTS("Клик \"Категория услуг Госуслуги, штрафы и налоги\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_INTERNET_FROM_PAYMENTS("Клик \"Категория услуг Интернет и ТВ\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_TELEPHONY_FROM_PAYMENTS("Клик \"Категория услуг Телефония\" (экран Платежи, раздел Оплатить)"),
    /**
     * Unlike their neighbours, this constant and the next lack the _FROM_PAYMENTS suffix, yet
     * their strings place them on the Payments screen, Pay section.
     */
    CATEGORIES_TRANSPORT("Клик \"Категория услуг Транспорт\" (экран Платежи, раздел Оплатить)"),
    CATEGORIES_MORE_CATEGORIES("Клик \"Категория услуг Показать еще\" (экран Платежи, раздел Оплатить)"),
    MY_ADDRESSES_FROM_PAYMENTS("Клик \"Мои адреса\" (экран Платежи, раздел Сервисы)"),
    BIND_ANOTHER_BANK_CARD("Клик \"Привязать карту стороннего банка\" (экран Платежи, раздел Сервисы)"),
    OPEN_FUNDRAISING("Клик \"Открыть сбор средств\" (экран Платежи, раздел Сервисы)"),

    /**
     * These entries are for the invoices screen and the templates screen, each with an explainer
     * link and a create action.
     */
    WHAT_IS_AUTOPAYMENTS("Клик \"Что такое автоплатежи?\" (экран Счета на оплату)"),
    CREATE_SUBSCRIPTION("Клик \"Создать новую подписку\" (экран Счета на оплату)"),
    WHAT_IS_REGULAR_AUTOPAYMENTS("Клик \"Что такое регулярные автоплатежи?\" (экран Шаблоны)"),
    CREATE_TEMPLATE("Клик \"Создать новый Шаблон\" (экран Шаблоны)"),

    SEARCH_FROM_PUBLIC_SERVICES("Клик \"Поиск\" (Экран Коммунальные услуги)"),
    SUBSCRIBE_TO_PAYMENTS_FROM_PUBLIC_SERVICES("Клик \"Получайте уведомления о новых счетах\" (Экран Коммунальные услуги)"),
    OPEN_INVOICES_FROM_PUBLIC_SERVICES("Клик \"У вас есть новые счета на оплату\" (Экран Коммунальные услуги)"),
    /**
     * The semicolon ends the constant list, so new constants go before it. It is needed only if
     * members are declared after the list.
     */
    SCAN_QR_FROM_PUBLIC_SERVICES("Клик \"Сканировать QR\" (Экран Коммунальные услуги)");
}
