package ru.ralveno.ui.tokenize

import android.content.Intent

/**
 * Used by ConnectNonTokenizedCardsViewModel/Fragment: the states the card
 * connection screen is sent; the data-free ones sit in their own files.
 */
sealed class ConnectNonTokenizeCardsState

/** Mir Pay tokenization continues in the activity this intent starts. */
class TokenizeContinueMir(val intent: Intent) : ConnectNonTokenizeCardsState()

/** A failure with the text to show. */
class Error(val message: String?) : ConnectNonTokenizeCardsState()
