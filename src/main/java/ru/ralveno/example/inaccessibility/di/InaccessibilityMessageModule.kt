/*
 * Declares the Koin dependencies of the inaccessibility message feature: a view model, an
 * interactor and two mappers. Each get() is resolved by type from the Koin graph when its owning
 * instance is created.
 */
package ru.ralveno.example.inaccessibility.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.inaccessibility.domain.InaccessibilityMessageInteractor
import ru.ralveno.example.inaccessibility.domain.mapper.DashboardModelToInaccessibilityMessageMapper
import ru.ralveno.example.inaccessibility.ui.InaccessibilityMessageViewModel
import ru.ralveno.example.inaccessibility.ui.mapper.InaccessibilityMessageContainerToInaccessibilityMessageUiModelMapper

val module: Module = module {
    // viewModel builds a separate instance for each ViewModel owner, while the single entries
    // below share one instance across the graph.
    viewModel {
        InaccessibilityMessageViewModel(
            get(),
            get()
        )
    }

    single {
        InaccessibilityMessageInteractor(
            get(),
            get()
        )
    }

    single { DashboardModelToInaccessibilityMessageMapper() }

    single { InaccessibilityMessageContainerToInaccessibilityMessageUiModelMapper() }
}
