/*
 * Registers the ESIA feature's dependencies with Koin: the view model is built fresh for each
 * injection, while the API service, routing and repository are shared singletons resolved from
 * other modules.
 */
package ru.ralveno.esia.di

import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.esia.data.network.api.EsiaApiService
import ru.ralveno.esia.data.repository.AppEsiaRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.esia.routing.AppEsiaRouting
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.esia.ui.application.EsiaApplicationViewModel

val esiaModule = module {
	factory { EsiaApplicationViewModel(get(), get(), get()) }
	// The API service is created by the app's IRetrofitHolder rather than built here.
	single { get<IRetrofitHolder>().createService(EsiaApiService::class.java) }
	single<EsiaRouting> { AppEsiaRouting(get()) }
	single<EsiaRepository> { AppEsiaRepository(get()) }
}
