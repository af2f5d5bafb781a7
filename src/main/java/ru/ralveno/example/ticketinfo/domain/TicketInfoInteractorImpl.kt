/*
 * Implements the ticket-info lookup by reading the dashboard model from the contracts repository
 * and handing it to the mapper, with no caching of its own.
 */
package ru.ralveno.example.ticketinfo.domain

import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.ticketinfo.domain.mappers.DashboardModelToTicketInfoContainerMapper

class TicketInfoInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToTicketInfoContainerMapper,
) : TicketInfoInteractor {

    override fun getTicketInfoContainers(): List<TicketInfoContainer> {
        val dashboard = contractsRepository.getDashboardModel()

        // If the repository yields no dashboard, the mapper returns an empty list rather than
        // failing.
        return mapper.map(dashboard)
    }
}
