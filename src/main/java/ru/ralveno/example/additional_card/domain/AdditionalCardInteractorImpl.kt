/*
 * Implements the interactor as a thin pass-through to ContractsRepository. Reads go through the
 * dashboard mapper, and hide requests are forwarded unchanged as an Rx Completable.
 */
package ru.ralveno.example.additional_card.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.additional_card.domain.mapper.DashboardModelToContractCardContainerMapper

class AdditionalCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToContractCardContainerMapper
) : AdditionalCardInteractor {

    override fun getCardContainers(): List<ContractCardContainer> {
        // Runs synchronously on the caller's thread, and the mapper turns a null dashboard model
        // into an empty list.
        return mapper.map(contractsRepository.getDashboardModel())
    }

    override fun setCardHidden(id: String, cardId: String, isHidden: Boolean): Completable {
        return contractsRepository.setAgreementCardHidden(id, cardId, isHidden)
    }
}
