/*
 * Contract for fetching the list of third-party card containers.
 */
package ru.ralveno.example.thirdpartycard.domain

import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer

interface ThirdPartyCardInteractor {
    fun getCardContainers(): List<ThirdPartyCardContainer>
}
