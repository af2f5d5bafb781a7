/*
 * Defines reading mutual fund containers and reading or clearing per-contract cached boolean
 * flags.
 */
package ru.ralveno.example.investments.mutualfunds.domain

import ru.ralveno.data.models.containers.investments.MutualFundsContainer

interface MutualFundsInteractor {
    fun getMutualFunds(): List<MutualFundsContainer>

    fun getContractFlags(): HashMap<String, Boolean>
    fun updateContractStatus(contractId: String)
}
