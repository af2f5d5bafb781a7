/*
 * Registers the view model as a Koin factory, so each lookup builds a new instance, with its
 * dependencies and saved state resolved from the container.
 */
package ru.ralveno.esiaauth.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.esiaauth.presentation.ui.auth.BankEsiaAuthViewModel

val viewModelsModule: Module = module {
    factory<BankEsiaAuthViewModel> {
        BankEsiaAuthViewModel(
            endpointRepository = get(),
            esiaAuthInteractor = get(),
            sessionInfoMapper = get(),
            savedState = get()
        )
    }
}
