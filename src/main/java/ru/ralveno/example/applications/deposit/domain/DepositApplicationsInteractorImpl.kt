/*
 * Loads deposit applications by fetching the repository's application JSON and handing it to the
 * container mapper.
 */
package ru.ralveno.example.applications.deposit.domain

import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.deposit.domain.mapper.ApplicationsToDepositApplicationContainerMapper

class DepositApplicationsInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsToDepositApplicationContainerMapper
) : DepositApplicationsInteractor {

    override fun loadApplications(): List<DepositApplicationContainer> {
        val applicationsJson = applicationRepository.getApplicationData()
        // A null JSON result becomes an empty list instead of a failure, so callers get an empty
        // list when no data comes back.
        return applicationsJson?.let { mapper.map(it) } ?: emptyList()
    }
}
