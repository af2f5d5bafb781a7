package ru.ralveno.example.investments.clientfunds.domain

import ru.ralveno.data.models.containers.investments.ClientFundContainer

interface ClientFundInteractor {

    /**
     * Keys are contract ids; the view model treats true as collapsed.
     */
    val clientFundsMap: HashMap<String, Boolean>

    fun getClientFundContainers(): List<ClientFundContainer>

    fun removeContract(contractId: String)
}
