/*
 * Fetches the dashboard model from the contracts repository and turns it into chip containers with
 * the injected mapper, all on the calling thread.
 */
package ru.ralveno.example.header_chips.domain

import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.header_chips.domain.mapper.DashboardModelToChipsContainerMapper

internal class HeaderChipsInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToChipsContainerMapper
): HeaderChipsInteractor {

    override fun getChips(): List<DashboardChipsContainer> {
        val usersDashboardModel = contractsRepository.getDashboardModel()
        // A null model or one without chip data comes back from the mapper as an empty list.
        return mapper.map(usersDashboardModel)
    }
}
