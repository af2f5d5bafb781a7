/*
 * Koin wiring that provides one shared BiometryApiService, created by the IRetrofitHolder already
 * in the graph, and one AppBiometryRepository bound as BiometryRepository; getModule exposes the
 * private module for loading.
 */
package ru.ralveno.biometry.di

import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.biometry.data.api.BiometryApiService
import ru.ralveno.biometry.data.repository.AppBiometryRepository
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.repositories.BiometryRepository

private val module = module {
    single { provideApiService() }
    single<BiometryRepository> { provideRepository() }
}

private fun Scope.provideApiService(): BiometryApiService = get<IRetrofitHolder>().createService(BiometryApiService::class.java)

private fun Scope.provideRepository(): BiometryRepository = AppBiometryRepository(get())

fun getModule() = module
