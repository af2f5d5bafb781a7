/*
 * Implements the card contract by reading the dashboard model from the contracts repository on
 * every call and passing it straight to the mapper, with no caching in between.
 */
package ru.ralveno.example.thirdpartycard.domain

import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.thirdpartycard.domain.mappers.DashboardModelToThirdPartyCardContainerMapper

class ThirdPartyCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToThirdPartyCardContainerMapper,
) : ThirdPartyCardInteractor {

    override fun getCardContainers(): List<ThirdPartyCardContainer> {
        // If the repository returns null, the mapper turns that into an empty list.
        return mapper.toContainers(contractsRepository.getDashboardModel())
    }

}
