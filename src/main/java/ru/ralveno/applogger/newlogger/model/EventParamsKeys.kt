/*
 * Pairs each parameter constant with its string key. Most keys are camelCase, but SOURCE_SCREEN
 * and both card entries use snake_case text unrelated to their constant names.
 */
package ru.ralveno.applogger.newlogger.model

enum class EventParamsKeys(val key: String) {
    ELEMENT_ID("elementId"),
    PRODUCT_TYPE("productType"),
    PRIORITY_HORIZONTAL("priorityHorizontal"),
    PRIORITY_VERTICAL("priorityVertical"),
    PAYMENT_SUM("paymentSum"),
    CONTRACT_NUMBER("contractNumber"),
    TYPE("type"),
    PRODUCT_ID("productId"),
    PHONE_NUMBER("phoneNumber"),
    DOCUMENT_NAME("documentName"),
    DATE_FROM("dateFrom"),
    SOURCE_SCREEN("source_screen_name"),
    DATE_TO("dateTo"),
    EXTERNAL_ID("externalId"),
    PAYMENTS_ITEM_ID("paymentsItemId"),
    PAYMENTS_MENU_ID("paymentsMenuId"),
    WEBVIEW_URL("webviewUrl"),
    /**
     * These key values differ from their constant names, so match on key, not on name.
     */
    VIRTUAL_CREDIT_CARD("additional_card_order_credit"),
    VIRTUAL_DEBIT_CARD("additional_card_order_debit")
}
