/*
 * Lists the three states, error, pending and success, held in WidgetStatusType.statusType.
 */
package ru.ralveno.more.ui.delegate

enum class WidgetEsiaStatusType {
    ERROR, PENDING, SUCCESS
}
