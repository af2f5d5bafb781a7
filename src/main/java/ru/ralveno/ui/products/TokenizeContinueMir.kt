package ru.ralveno.ui.products

import android.content.Intent

/**
 * Continues tokenization in Mir Pay with its intent.
 */
data class TokenizeContinueMir(val intent: Intent) : ProductsViewState()
