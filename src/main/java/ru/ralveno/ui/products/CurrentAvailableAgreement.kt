/*
 * Screen state that carries the available card agreement together with an untyped list of
 * non-tokenized cards.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.non_tokenize.CurrentAvailableAgreementForCards

data class CurrentAvailableAgreement(
    val currentAvailableAgreement: CurrentAvailableAgreementForCards,
    val nonTokenizedCard: List<*>,
) : ProductsViewState()
