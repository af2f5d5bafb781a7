/*
 * Caption state whose text defaults to null; the view model sends null when no commission caption
 * applies.
 */
package ru.ralveno.card_order.ui.card_type

data class SetButtonCaption(val text: String? = null): CardTypeViewState()
