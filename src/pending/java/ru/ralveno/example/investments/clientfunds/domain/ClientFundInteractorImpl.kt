package ru.ralveno.example.investments.clientfunds.domain

import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.repositories.ContractsRepository

class ClientFundInteractorImpl(
    private val contractsRepository: ContractsRepository
) : ClientFundInteractor {

    override val clientFundsMap: HashMap<String, Boolean>
        get() = contractsRepository.getContractsCache()

    /**
     * One container per client fund of every mutual fund of the cached dashboard, in dashboard
     * order; none without a dashboard.
     */
    override fun getClientFundContainers(): List<ClientFundContainer> =
        contractsRepository.getDashboardModel()?.investments?.mutualFunds
            ?.flatMap { mutualFunds -> mutualFunds.clientFunds.orEmpty().map { ClientFundContainer(mutualFunds, it) } }
            ?: emptyList()

    override fun removeContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }
}
