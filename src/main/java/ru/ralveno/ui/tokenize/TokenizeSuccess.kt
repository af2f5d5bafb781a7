/*
 * State telling the view that the card was tokenized successfully.
 */
package ru.ralveno.ui.tokenize

object TokenizeSuccess : ConnectNonTokenizeCardsState()
