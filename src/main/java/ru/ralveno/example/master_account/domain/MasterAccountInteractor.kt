/*
 * Declares master-account operations: reading a String-to-Boolean contract map, removing a
 * contract by id, and listing account containers.
 */
package ru.ralveno.example.master_account.domain

import ru.ralveno.data.models.containers.contracts.AccountContainer

interface MasterAccountInteractor {

    fun getContractsMap(): HashMap<String, Boolean>

    fun removeContract(contractId: String)

    fun getMasterAccountItems(): List<AccountContainer>
}
