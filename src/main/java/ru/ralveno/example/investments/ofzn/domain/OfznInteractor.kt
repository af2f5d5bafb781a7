/*
 * Contract operations for the bonds screen: reading and pruning the contract cache, and listing
 * bond containers.
 */
package ru.ralveno.example.investments.ofzn.domain

import ru.ralveno.data.models.containers.investments.OfznContainer

interface OfznInteractor {
    fun getContractMap(): HashMap<String, Boolean>
    fun deleteContract(contractId: String)
    fun getOfznContainers(): List<OfznContainer>
}
