/*
 * Lists the widget product selection modes: a single product or all of them.
 */
package ru.ralveno.data.models.appwidgets

enum class WidgetProductSelectionType {
    SINGLE,
    ALL,
}
