/*
 * Provides one shared POIMapRepository, implemented by AppPOIMapRepository over MapServiceApi.
 */
package ru.ralveno.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.MapServiceApi
import ru.ralveno.data.repository.AppPOIMapRepository
import ru.ralveno.data.repository.POIMapRepository

fun getRepositoriesModule() = repositoriesModule

private val repositoriesModule = module {
    declareRepositoriesDefinitions()
}

private fun Module.declareRepositoriesDefinitions() {

    // MapServiceApi is not declared here, so a loaded module must provide it before the repository
    // is first requested.
    single<POIMapRepository> {
        AppPOIMapRepository(
            mapApi = get<MapServiceApi>(),
        )
    }
}
