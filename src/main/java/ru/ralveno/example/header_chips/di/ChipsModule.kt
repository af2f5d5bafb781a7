/*
 * Registers the header chips feature with Koin. The view model is created anew for each request,
 * while the interactor and both mappers are single shared instances. Each get() is resolved by
 * type from the Koin graph this module joins.
 */
package ru.ralveno.example.header_chips.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.header_chips.domain.HeaderChipsInteractor
import ru.ralveno.example.header_chips.domain.HeaderChipsInteractorImpl
import ru.ralveno.example.header_chips.domain.mapper.DashboardModelToChipsContainerMapper
import ru.ralveno.example.header_chips.ui.HeaderChipsViewModel
import ru.ralveno.example.header_chips.ui.mapper.DashboardChipsContainerToChipsItemMapper

val chipsModule = module {
    declareDefinitions()
}

private fun Module.declareDefinitions() {
    factory { HeaderChipsViewModel(get(), get(), get()) }
    single<HeaderChipsInteractor> { HeaderChipsInteractorImpl(get(), get()) }
    single<DashboardModelToChipsContainerMapper> { DashboardModelToChipsContainerMapper() }
    single<DashboardChipsContainerToChipsItemMapper> { DashboardChipsContainerToChipsItemMapper() }
}
