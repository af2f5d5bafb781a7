/*
 * Reads raw application JSON from the repository and turns it into identification application
 * containers using the injected mapper.
 */
package ru.ralveno.example.applications.online_card.domain

import ru.ralveno.data.models.containers.IdentificationApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.online_card.domain.mapper.ApplicationsModelToOnlineCardApplicationContainerMapper

class OnlineCardApplicationInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsModelToOnlineCardApplicationContainerMapper
):OnlineCardApplicationInteractor {
    /**
     * A null repository result yields an empty list, so callers never receive null.
     */
    override fun loadApplications(): List<IdentificationApplicationContainer> =
        applicationRepository.getApplicationData()?.let { mapper.map(it) } ?: emptyList()
}
