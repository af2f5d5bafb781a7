package ru.ralveno.ui.detailed

import android.content.Intent

/**
 * Tokenization continues in the payment app started by this intent.
 */
data class TokenizeContinueMir(val paymentIntent: Intent) : ContractDetailedViewState()
