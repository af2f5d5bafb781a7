/*
 * Forwards each detail request for an id straight to the repository, adding no logic.
 */
package ru.ralveno.ezp.domain.interactors

import ru.ralveno.ezp.domain.repository.EzpRepository

class EzpInteractor(
    private val ezpRepository: EzpRepository
) {
    fun fetchDetail(id: String) = ezpRepository.fetchDetail(id)
}
