/*
 * State asking the view to report that Mir pay cannot open.
 */
package ru.ralveno.ui.tokenize

object ShowMirPayOpenError : ConnectNonTokenizeCardsState()
