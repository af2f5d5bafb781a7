/*
 * Fetches the dashboard model from the contracts repository and turns it into an inaccessibility
 * message container, or null when the mapper finds no message.
 */
package ru.ralveno.example.inaccessibility.domain

import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.inaccessibility.domain.mapper.DashboardModelToInaccessibilityMessageMapper

class InaccessibilityMessageInteractor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToInaccessibilityMessageMapper
) {

    /**
     * The plain let is not null-safe, so any model the repository returns, null included, reaches
     * the mapper unchanged.
     */
    fun getContainer(): InaccessibilityMessageContainer? = contractsRepository.getDashboardModel().let {
        mapper.map(it)
    }

}
