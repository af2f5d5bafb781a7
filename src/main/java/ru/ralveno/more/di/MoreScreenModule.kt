/*
 * Koin module that wires the more-screen chain from API service through repository and interactor
 * to view model, with each dependency resolved from the container by type; getModule exposes the
 * module.
 */
package ru.ralveno.more.di

import org.koin.dsl.module

import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.more.api.MoreScreenApiService
import ru.ralveno.more.data.interactor.AppMoreScreenInteractor
import ru.ralveno.more.data.interactor.MoreScreenInteractor
import ru.ralveno.more.data.repository.AppMoreScreenRepository
import ru.ralveno.more.data.repository.MoreScreenRepository
import ru.ralveno.more.ui.MoreScreenViewModel
import ru.ralveno.profile.data.repository.ProfileRepository

private val moduleInstance = module {
    // One shared API service instance, created by the registered IRetrofitHolder.
    single {
        (get<IRetrofitHolder>())
            .createService(MoreScreenApiService::class.java)
    }

    single<MoreScreenRepository> {
        AppMoreScreenRepository(get())
    }

    // Explicit type arguments fix which bindings fill those constructor slots, while the bare
    // get() calls resolve from the parameter types.
    single<MoreScreenInteractor> {
        AppMoreScreenInteractor(
            get(),
            get(),
            get<ProfileRepository>(),
            get<EsiaRepository>(),
            get(),
            get(),
            get<ContractsRepository>()
        )
    }

    // factory gives each request a fresh view model, unlike the singletons above.
    factory {
        MoreScreenViewModel(
            interactor = get(),
            userRepository = get(),
            configRepository = get(),
            paymentsInteractor = get(),
            pushInteractor = get(),
            storiesInteractor = get(),
            loyaltyInteractor = get()
        )
    }
}

fun getModule() = moduleInstance
