/*
 * Sealed base that the view state classes in this package extend.
 */
package ru.ralveno.card_order.ui.final_

sealed class FinalViewState
