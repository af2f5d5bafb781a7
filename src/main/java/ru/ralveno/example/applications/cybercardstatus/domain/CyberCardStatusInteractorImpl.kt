/*
 * Fetches application data from the repository and turns it into status containers with the
 * injected mapper.
 */
package ru.ralveno.example.applications.cybercardstatus.domain

import ru.ralveno.data.models.containers.CyberCardStatusContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.cybercardstatus.domain.mapper.ApplicationsJsonObjectToCyberCardStatusContainerMapper

class CyberCardStatusInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsJsonObjectToCyberCardStatusContainerMapper
) : CyberCardStatusInteractor {

    override fun loadItems(): List<CyberCardStatusContainer> {
        // When the repository returns null, the mapper is skipped and an empty list is returned,
        // so callers never see null.
        val containers = applicationRepository.getApplicationData()
            ?.let(mapper::toContainers)
            ?: listOf()
        return containers
    }
}
