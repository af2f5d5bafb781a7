/*
 * Lists the four kinds of action that an order response button can carry.
 */
package ru.ralveno.card_order.ui.response.model

enum class ButtonActions {
    MAP,
    SHOWCASE,
    DASHBOARD,
    STATUS,
}
