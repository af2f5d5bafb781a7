/*
 * Registers the additional-card feature with Koin. The two mappers and the interactor are
 * singletons, while the view model is a factory, so every injection builds a new view model that
 * shares those singletons. With createdAtStart false, the singletons are built lazily on first
 * request, and getModule exposes the module for loading.
 */
package ru.ralveno.example.additional_card.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.additional_card.domain.AdditionalCardInteractor
import ru.ralveno.example.additional_card.domain.AdditionalCardInteractorImpl
import ru.ralveno.example.additional_card.domain.mapper.DashboardModelToContractCardContainerMapper
import ru.ralveno.example.additional_card.ui.AdditionalCardViewModel
import ru.ralveno.example.additional_card.ui.mapper.AdditionalCardContainerToAdditionalCardUIModelMapper

private val additionalCardModule: Module = module(createdAtStart = false) {

    single { DashboardModelToContractCardContainerMapper() }
    single { AdditionalCardContainerToAdditionalCardUIModelMapper(get()) }
    single<AdditionalCardInteractor> { AdditionalCardInteractorImpl(get(), get()) }

    factory {
        AdditionalCardViewModel(
            interactor = get(),
            contractsRepository = get(),
            balanceVisibilityInteractor = get(),
            routing = get(),
            mapper = get()
        )
    }
}

fun getModule(): Module {
    return additionalCardModule
}
