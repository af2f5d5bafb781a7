/*
 * Gives the deposit screen access to the contracts repository, both for hiding a deposit card and
 * for reading deposit containers from the dashboard model.
 */
package ru.ralveno.example.deposit.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.deposit.domain.mappers.DashboardModelToDepositContainerMapper

class DepositInteractor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToDepositContainerMapper,
) {

    fun setHidden(id: String, isHidden: Boolean) : Completable {
        return contractsRepository
            .setAgreementCardHidden(id,null , isHidden)
    }

    /**
     * Returns the list directly rather than through Rx, so the repository read happens on the
     * caller's thread, and a missing model yields an empty list.
     */
    fun getDepositContainers(): List<DepositContainer> {
        return mapper.map(contractsRepository.getDashboardModel())
    }

}
