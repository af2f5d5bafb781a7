/*
 * Supplies the virtual card list by reading the dashboard model from ContractsRepository and
 * passing it through the dashboard mapper.
 */
package ru.ralveno.example.virtual_card.domain

import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.virtual_card.domain.mapper.DashboardModelToVirtualCardModelMapper

/**
 * Имплементация интерактора экрана 'Виртуальная карта'.
 */

class VirtualCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToVirtualCardModelMapper,
) : VirtualCardInteractor {
    override fun getVirtualCards(): List<ContractCardContainer> {
        return when (val dashboardModel = contractsRepository.getDashboardModel()) {
            // A missing dashboard model gives an empty list instead of null, so callers never need
            // a null check.
            null -> listOf()
            else -> mapper.transform(dashboardModel)
        }
    }
}
