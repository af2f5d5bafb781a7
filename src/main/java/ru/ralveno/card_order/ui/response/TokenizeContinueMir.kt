package ru.ralveno.card_order.ui.response

import android.content.Intent

/**
 * Carries the intent that continues Mir Pay tokenization.
 */
internal data class TokenizeContinueMir(
    val intent: Intent
) : ResponseViewState()
