/*
 * Abstracts reading Ofzn portfolio containers, hiding a contract by id and reading a map of string
 * keys to flags.
 */
package ru.ralveno.example.investments.ofznportfolio.domain

import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer

interface OfznPortfolioInteractor {
    fun getPortfolioContainers(): List<OfznPortfolioContainer>
    fun hideContract(contractId: String)
    fun getContractsMap(): HashMap<String, Boolean>
}
