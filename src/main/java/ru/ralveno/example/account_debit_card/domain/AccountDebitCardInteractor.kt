/*
 * Domain contract that supplies contract flags and the account card list, and removes a contract.
 */
package ru.ralveno.example.account_debit_card.domain

import ru.ralveno.data.models.containers.contracts.AccountCardContainer

interface AccountDebitCardInteractor {
    fun getContractsMap(): HashMap<String, Boolean>

    fun getAccountCards(): List<AccountCardContainer>

    fun removeContract(contractId: String)
}
