/*
 * Contract for the currency-card domain layer: it reads card containers and a per-contract
 * collapse map, hides or shows cards, and dismisses contracts.
 */
package ru.ralveno.example.currency_card.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer

interface CurrencyCardInteractor {

    fun getVisibilityMap(): HashMap<String, Boolean>

    fun dismissContract(contractId: String)

    fun setCardHidden(
        id: String,
        cardId: String,
        isHidden: Boolean,
    ): Completable

    fun getCurrencyCards(): List<CurrencyAccountCardContainer>
}
