/*
 * Exposes a Koin module with one shared POIMapInteractor, implemented by AppPOIMapInteractor over
 * the POI map and resource repositories.
 */
package ru.ralveno.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.interactor.AppPOIMapInteractor
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repository.POIMapRepository

fun getInteractorsModule(): Module = interactorsModule

private val interactorsModule: Module = module {
    declareInteractorsDefinitions()
}

private fun Module.declareInteractorsDefinitions() {

    // POIMapRepository comes from the repositories module listed beside this one in
    // getKoinModules; ResourceRepository must be declared elsewhere.
    single<POIMapInteractor> {
        AppPOIMapInteractor(
            mapRepository = get<POIMapRepository>(),
            resourceRepository = get<ResourceRepository>()
        )
    }
}
