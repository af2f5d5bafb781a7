/*
 * State asking the view to show Mir pay information.
 */
package ru.ralveno.ui.tokenize

object ShowMirPayInfo : ConnectNonTokenizeCardsState()
