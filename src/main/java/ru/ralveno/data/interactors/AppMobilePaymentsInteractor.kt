/*
 * Passes a wallet type straight to ContractsRepository and returns its wallet-contract Single
 * unchanged, with no schedulers or mapping added.
 */
package ru.ralveno.data.interactors

import io.reactivex.Single
import ru.ralveno.data.repositories.ContractsRepository

class AppMobilePaymentsInteractor(private val contractsRepository: ContractsRepository) : MobilePaymentsInteractor {

    override fun loadWalletsByType(walletType: String): Single<*> {
        return contractsRepository.getWalletContracts(walletType)
    }
}
