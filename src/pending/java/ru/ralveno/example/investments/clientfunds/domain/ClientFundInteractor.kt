package ru.ralveno.example.investments.clientfunds.domain

import ru.ralveno.data.models.containers.investments.ClientFundContainer

/**
 * Client funds (the funds a client holds inside each mutual fund) of the dashboard.
 */
interface ClientFundInteractor {

    /** Contract id to its hidden flag, as cached by the contracts repository. */
    val clientFundsMap: HashMap<String, Boolean>

    fun getClientFundContainers(): List<ClientFundContainer>

    fun removeContract(contractId: String)
}
