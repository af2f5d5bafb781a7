/*
 * Registers the deep search feature in Koin: an API service built from a shared Retrofit instance,
 * a repository over that service, four mappers as singletons, and the view model as a factory.
 * Each `get()` is resolved by the declared type of the parameter it fills.
 */
package ru.ralveno.deep_search.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.deep_search.api.DeepSearchApiService
import ru.ralveno.deep_search.api.DeepSearchRepository
import ru.ralveno.deep_search.api.DeepSearchRepositoryImpl
import ru.ralveno.deep_search.ui.DeepSearchViewModel
import ru.ralveno.deep_search.ui.mapper.DeepSearchListResponseToDeepSearchUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchItemUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchOperationUIModelMapper
import ru.ralveno.deep_search.ui.mapper.DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper

/**
 * With createdAtStart false, each single is built on its first lookup, not at startup.
 */
val module: Module = module(createdAtStart = false) {
    single<DeepSearchApiService> {
        // IRetrofitHolder must be declared in another loaded module, or the first lookup of this
        // service fails.
        get<IRetrofitHolder>().retrofit.create(DeepSearchApiService::class.java)
    }
    single<DeepSearchRepository> {
        DeepSearchRepositoryImpl(deepSearchApiService = get())
    }

    // ResourceRepository must also be resolvable here.
    single<DeepSearchListResponseToDeepSearchUIModelMapper> {
        DeepSearchListResponseToDeepSearchUIModelMapper(resourceRepository = get())
    }
    single<DeepSearchQueryModelToDeepSearchItemUIModelMapper> {
        DeepSearchQueryModelToDeepSearchItemUIModelMapper()
    }

    single<DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper> {
        DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper()
    }

    single<DeepSearchQueryModelToDeepSearchOperationUIModelMapper> {
        DeepSearchQueryModelToDeepSearchOperationUIModelMapper()
    }

    // A factory builds a new view model on every lookup, while all instances share the singleton
    // dependencies.
    factory<DeepSearchViewModel> {
        DeepSearchViewModel(
            deepSearchRepository = get(), resourceRepository = get(),
            mapper = get(),
            deepSearchItemMapper = get(),
            deepSearchServicesMapper = get(),
            deepSearchOperationsMapper = get()
        )
    }
}
