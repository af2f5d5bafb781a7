package ru.ralveno.example.investments.clientfunds.domain

import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.repositories.ContractsRepository

class ClientFundInteractorImpl(
    private val contractsRepository: ContractsRepository
) : ClientFundInteractor {

    override val clientFundsMap: HashMap<String, Boolean>
        get() = contractsRepository.getContractsCache()

    /**
     * One container per client fund of each mutual fund in the current dashboard model, in
     * source order; a missing model or list gives an empty list.
     */
    override fun getClientFundContainers(): List<ClientFundContainer> =
        contractsRepository.getDashboardModel()?.investments?.mutualFunds.orEmpty()
            .flatMap { mutualFunds ->
                mutualFunds.clientFunds.orEmpty().map { ClientFundContainer(mutualFunds, it) }
            }

    override fun removeContract(contractId: String) = contractsRepository.removeContractFromCache(contractId)
}
