/*
 * Lists the row kinds a list can show, headers through loader.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

internal enum class ViewType {
    GROUP_HEADER,
    HEADER,
    LOYALTY_EVENT,
    EMPTY,
    TIMELINE_EVENT,
    LOADER,
}
