package ru.ralveno.example.ui

import android.content.Intent

/**
 * Continues MIR Pay tokenization with the intent the wallet app must handle.
 */
data class TokenizeContinueMir(val intent: Intent) : DividedProductsViewState()
