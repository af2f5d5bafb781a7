/*
 * Produces ticket containers by reading the dashboard model from the contracts repository and
 * passing it through the dashboard mapper.
 */
package ru.ralveno.example.ticket.domain

import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.ticket.domain.mappers.DashboardModelToTicketContainerMapper

internal class TicketInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToTicketContainerMapper
) : TicketInteractor {

    /**
     * Each call reads the repository again and returns nothing cached; if the dashboard model is
     * null, the mapper returns an empty list.
     */
    override fun getTicketContainers(): List<TicketContainer> {
        val dashboardModel = contractsRepository.getDashboardModel()
        return mapper.map(dashboardModel)
    }
}
