/*
 * Single state that tells the route dialog to close itself.
 */
package ru.ralveno.card_order.ui.start

internal object DismissDialog: OrderCardStartViewState()
