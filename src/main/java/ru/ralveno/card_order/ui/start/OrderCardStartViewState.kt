/*
 * Closed set of states the start dialog reacts to, and DismissDialog extends it.
 */
package ru.ralveno.card_order.ui.start

internal sealed class OrderCardStartViewState
