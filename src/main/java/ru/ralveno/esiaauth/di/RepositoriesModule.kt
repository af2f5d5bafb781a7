/*
 * Binds the domain repository interface to its default implementation as a Koin singleton, backed
 * by the singleton API service.
 */
package ru.ralveno.esiaauth.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.esiaauth.data.network.EsiaAuthApi
import ru.ralveno.esiaauth.data.repositories.DefaultEsiaAuthRepository
import ru.ralveno.esiaauth.domain.repositories.EsiaAuthRepository

val repositoriesModule: Module = module {
    single<EsiaAuthRepository> { DefaultEsiaAuthRepository(api = get<EsiaAuthApi>()) }
}
