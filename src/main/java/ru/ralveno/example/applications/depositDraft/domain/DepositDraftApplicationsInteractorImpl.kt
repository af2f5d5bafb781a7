/*
 * Loads stored application data and turns it into draft containers for the screen.
 */
package ru.ralveno.example.applications.depositDraft.domain

import ru.ralveno.data.models.containers.DepositDraftApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.depositDraft.domain.mapper.ApplicationsToDepositDraftApplicationContainerMapper

class DepositDraftApplicationsInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsToDepositDraftApplicationContainerMapper
) : DepositDraftApplicationsInteractor {

    override fun loadApplications(): List<DepositDraftApplicationContainer> {
        // When application data is missing, the method returns an empty list instead of null, so
        // the view model publishes an empty items list.
        val data = applicationRepository.getApplicationData() ?: return emptyList()
        return mapper.map(data) ?: emptyList()
    }
}
