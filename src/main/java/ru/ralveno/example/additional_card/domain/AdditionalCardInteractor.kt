/*
 * Declares the domain contract the view model uses to read card containers and to toggle a card's
 * hidden flag.
 */
package ru.ralveno.example.additional_card.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.ContractCardContainer

interface AdditionalCardInteractor {

    fun getCardContainers(): List<ContractCardContainer>

    fun setCardHidden(id: String, cardId: String, isHidden: Boolean): Completable

}
