/*
 * Registers the redirect-parameters mapper as a Koin factory, so each lookup builds a new instance
 * with the container's endpoint repository and Gson.
 */
package ru.ralveno.esiaauth.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.esiaauth.presentation.ui.auth.models.mappers.RedirectParamsToClientSessionInfoMapper

val mappersModule: Module = module {
    factory<RedirectParamsToClientSessionInfoMapper> {
        RedirectParamsToClientSessionInfoMapper(
            endpointRepository = get(),
            gson = get()
        )
    }
}
