/*
 * Loads raw application data from the repository and turns it into short loan application
 * containers through the JSON mapper. Callers always get a list: a null payload and a null mapper
 * result both become an empty list.
 */
package ru.ralveno.example.applications.loan.domain

import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.loan.domain.mapper.ApplicationsJsonObjectToLoanApplicationShortContainerMapper

class LoanApplicationsInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsJsonObjectToLoanApplicationShortContainerMapper,
) : LoanApplicationsInteractor {

    override fun loadApplications(): List<LoanApplicationShortContainer> {
        val applicationData = applicationRepository.getApplicationData()
        return when (applicationData) {
            null -> listOf()
            else -> mapper.toContainers(model = applicationData) ?: listOf()
        }
    }
}
