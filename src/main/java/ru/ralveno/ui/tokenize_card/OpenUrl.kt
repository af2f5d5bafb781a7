package ru.ralveno.ui.tokenize_card

import android.net.Uri

/**
 * The Mir Pay market link from the config; the screen opens it.
 */
data class OpenUrl(val uri: Uri) : TokenizeCardViewState()
