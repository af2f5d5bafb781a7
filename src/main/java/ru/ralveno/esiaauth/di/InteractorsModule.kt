/*
 * Registers the auth interactor as a Koin singleton, with its three repositories resolved from the
 * container by type.
 */
package ru.ralveno.esiaauth.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.esiaauth.domain.interactors.EsiaAuthInteractor

val interactorsModule: Module = module {
    single<EsiaAuthInteractor> {
        EsiaAuthInteractor(
            esiaAuthRepository = get(),
            deepLinkRepository = get(),
            endpointRepository = get()
        )
    }
}
