/*
 * Fetches raw application data from the repository and converts it into DVK containers through the
 * injected mapper.
 */
package ru.ralveno.example.applications.dvk.domain

import ru.ralveno.data.models.containers.DvkApplicationContainer
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.example.applications.dvk.domain.mapper.ApplicationsModelToDvkApplicationContainerMapper

class DvkApplicationInteractorImpl(private val applicationRepository: ApplicationRepository,
                                   private val mapper: ApplicationsModelToDvkApplicationContainerMapper
) : DvkApplicationInteractor {


    /**
     * When the repository returns null, the result is an empty list, so callers never receive
     * null.
     */
    override fun getDvkApplications(): List<DvkApplicationContainer> =
        applicationRepository.getApplicationData()?.let { applications ->
            mapper.map(applications)
        } ?: emptyList()


}
