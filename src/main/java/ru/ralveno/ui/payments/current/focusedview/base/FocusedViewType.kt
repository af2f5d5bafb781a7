/*
 * Kinds of focus row; each constant's ordinal is its view type.
 */
package ru.ralveno.ui.payments.current.focusedview.base

enum class FocusedViewType {
    TEXT,
    ADDRESS_BOOK,
    TEMPLATE_GROUP_LIST,
    MONEY,
    PAYMENT_TOOL,
    BOOL,
    HTML,
    MENU_SELECT,
    SELECT_VALUE,
    DATE
}
