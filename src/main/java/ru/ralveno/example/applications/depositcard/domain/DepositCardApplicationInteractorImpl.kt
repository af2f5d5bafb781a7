/*
 * Produces application containers by fetching raw application data from the repository and passing
 * it through the mapper.
 */
package ru.ralveno.example.applications.depositcard.domain

import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.depositcard.domain.mapper.ApplicationsModelToDebitCardApplicationContainerMapper

class DepositCardApplicationInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsModelToDebitCardApplicationContainerMapper
) : DepositCardApplicationInteractor {
    override fun getApplications(): List<DebitCardApplicationContainer> {
        // A null result from the repository skips the mapper and yields an empty list, so callers
        // never receive null.
        return applicationRepository.getApplicationData()?.let {
            mapper.transform(it)
        } ?: emptyList()
    }
}
