/*
 * Contract for the currency-account domain: reading the hidden-contract map, dropping a contract
 * from the cache, toggling its hidden state and listing accounts.
 */
package ru.ralveno.example.currency_account.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer

interface CurrencyAccountInteractor {
    fun getHiddenContracts(): HashMap<String, Boolean>
    fun refreshContract(contractId: String): Unit
    fun setContractHidden(id: String, hidden: Boolean): Completable
    fun getCurrencyAccounts(): List<CurrencyAccountContainer>
}
