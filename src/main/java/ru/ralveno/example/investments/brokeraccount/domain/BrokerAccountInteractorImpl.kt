/*
 * Implements the interactor by fetching the dashboard model from the contracts repository and
 * passing it to the mapper, which flattens it into broker account containers.
 */
package ru.ralveno.example.investments.brokeraccount.domain

import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.investments.brokeraccount.domain.mappers.DashboardModelToBrokerAccountContainerMapper

class BrokerAccountInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToBrokerAccountContainerMapper
) : BrokerAccountInteractor {

    override fun getBrokerAccountContainers(): List<BrokerAccountContainer> {
        // Each call fetches the dashboard model again; nothing is cached in this class.
        val dashboardModel = contractsRepository.getDashboardModel()
        return mapper.toBrokerAccountContainers(dashboardModel)
    }
}
