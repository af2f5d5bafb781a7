/*
 * Lists the widget product kinds: a card, a contract or a total.
 */
package ru.ralveno.data.models.appwidgets

enum class WidgetProductType {
    CARD,
    CONTRACT,
    TOTAL,
}
