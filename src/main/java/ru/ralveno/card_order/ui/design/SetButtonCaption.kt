/*
 * Later screen state that replaces only the button text after a selection.
 */
package ru.ralveno.card_order.ui.design

data class SetButtonCaption(val text: String?) : DesignTypeViewState()
