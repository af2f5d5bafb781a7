/*
 * State asking the view to show the Mir pay authorization dialog.
 */
package ru.ralveno.ui.tokenize

object ShowMirPayAuthDialog : ConnectNonTokenizeCardsState()
