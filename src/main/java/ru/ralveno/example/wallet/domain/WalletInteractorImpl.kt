/*
 * Implements the wallet interactor by delegating to the contracts repository and turning its
 * dashboard model into per-card containers through the injected mapper.
 */
package ru.ralveno.example.wallet.domain

import io.reactivex.Completable

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.wallet.domain.mapper.DashboardModelToWalletContainerMapper

class WalletInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToWalletContainerMapper
) : WalletInteractor {

    /**
     * Reads the dashboard synchronously; the mapper turns a null model into an empty list.
     */
    override fun getContainers() = mapper.map(contractsRepository.getDashboardModel())

    override fun updateCardHidden(id: String, cardId: String, isHidden: Boolean): Completable {
        return contractsRepository.setAgreementCardHidden(id, cardId, isHidden)
    }
}
