/*
 * Single error state, sent whenever the screen cannot open its link.
 */
package ru.ralveno.ui.tokenize_card

object ShowError : TokenizeCardViewState()
