/*
 * Gets the raw application data from the repository and turns it into POS credit containers
 * through the JSON mapper.
 */
package ru.ralveno.example.applications.poscredit.domain

import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.poscredit.domain.mapper.ApplicationsJsonObjectToPosCreditApplicationContainerMapper

class PosCreditApplicationInteractorImpl(
    private val applicationRepository: ApplicationRepository,
    private val mapper: ApplicationsJsonObjectToPosCreditApplicationContainerMapper

) : PosCreditApplicationInteractor {

    /**
     * If the repository returns null, the mapper is skipped and the result is an empty list, so
     * callers never get null.
     */
    override fun getPosCreditApplications(): List<PosCreditApplicationContainer> =
        applicationRepository.getApplicationData()
            ?.let { mapper.mapToContainers(it) }
            ?: emptyList()

}
