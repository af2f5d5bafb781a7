package ru.ralveno.applogger.api.model

/**
 * Категория события телеметрии
 */
enum class EventCategory(
        val key: String
) {
        // Каталог
        CATALOG("catalog"),

        // Документы
        DOCUMENTS("documents"),

        // Просмотр документа
        VIEW_DOCUMENT("viewDocument"),

        // Помощник оплат
        PAYMENT_ASSISTANT("paymentAssistant"),

        // Виджет в чате
        CHAT_WIDGET("chatWidget"),

        // Виджет в каталоге
        PRODUCT_WIDGET("productWidget"),

        //всплывающие чат
        CHAT_HEADS("chatHeads"),

        //чат диплинки
        CHAT_DEEPLINK("chatDeeplink"),

        //превью чата
        CHAT_PREVIEW("chatPreview"),

        //история чата
        CHAT_HISTORY("chatHistory"),

        // Виджет отписок на обсуждения
        GOVERNMENT_LETTERS("governmentletters"),

        /**
         * As for every category, key rather than the constant name is the sent value. Keys follow
         * no single rule: governmentletters is all lower case and ADDITIONAL_CARD maps to
         * additionalCardOrder, so copy them exactly.
         */
        PARTNERS("partners"),

        // Процесс кредитования
        CREDIT_PROCESS("creditProcess"),

        //доподключение к карте-топаз
        ADDITIONAL_CARD("additionalCardOrder"),

        //платежи
        PAYMENTS_ITEM("paymentsItem"),

        //вебвью
        WEBVIEW("webview"),

        // Скан qr
        SCAN("scan"),

        // Скан qr IB confirmation
        QR_IB_CONFIRMATION("qrIBConfirmation"),

        //Push - уведомление
        PUSH("push"),

        //widget - виджет просмотра счета КК
        WIDGET("widget"),

        //виджет рыночные коммуникации
        RTM("rtm"),

        //приглашение друга по сценарию 6
        INVITE_FRIEND("inviteFriend")


}
