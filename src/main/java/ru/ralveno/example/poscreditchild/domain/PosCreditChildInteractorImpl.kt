/*
 * Produces POS credit child containers by fetching the dashboard model from the contracts
 * repository and mapping it. Nothing is cached, so each getItems call reads the repository again
 * and remaps.
 */
package ru.ralveno.example.poscreditchild.domain

import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.poscreditchild.domain.mappers.DashboardModelToPosCreditChildContainerMapper

class PosCreditChildInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToPosCreditChildContainerMapper
) : PosCreditChildInteractor {

    override fun getItems(): List<PosCreditChildContainer> {
        return mapper.map(contractsRepository.getDashboardModel())
    }
}
