/*
 * Response state carrying a tokenize button's icon, provider name and tokenization wrapper.
 */
package ru.ralveno.card_order.ui.response

import ru.ralveno.card_order.ui.response.model.TokenizationWrapper

internal data class SetTokenizeButton(
    val icon: Int,
    val provider: String,
    val tokenizationWrapper: TokenizationWrapper
): ResponseViewState()
