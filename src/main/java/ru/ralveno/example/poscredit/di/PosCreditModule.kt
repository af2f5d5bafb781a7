/*
 * Koin module wiring the POS credit screen; each get() resolves a constructor dependency by type.
 */
package ru.ralveno.example.poscredit.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.example.poscredit.domain.PosCreditInteractor
import ru.ralveno.example.poscredit.domain.PosCreditInteractorImpl
import ru.ralveno.example.poscredit.domain.mappers.DashboardModelToPosCreditContainerMapper
import ru.ralveno.example.poscredit.ui.PosCreditViewModel
import ru.ralveno.example.poscredit.ui.mappers.PosCreditContainerToPosCreditItemMapper

/**
 * ДИ для экрана ПОС-кредитов.
 */
val posCreditModule = module {
    viewModel<PosCreditViewModel> {
        // The five get() calls must find the interactor, repository, visibility interactor, item
        // mapper and routing registered in loaded modules.
        PosCreditViewModel(get(), get(), get(), get(), get())
    }

    // single shares one instance across every resolution.
    single<PosCreditInteractor> { PosCreditInteractorImpl(get(), get()) }

    single { DashboardModelToPosCreditContainerMapper() }

    single<PosCreditContainerToPosCreditItemMapper> {
        PosCreditContainerToPosCreditItemMapper(get())
    }
}
