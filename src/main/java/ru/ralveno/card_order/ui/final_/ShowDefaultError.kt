/*
 * A FinalViewState case with no data, so one shared object is enough.
 */
package ru.ralveno.card_order.ui.final_

object ShowDefaultError : FinalViewState()
