/*
 * Registers IntroApiService as a Koin singleton. The shared IRetrofitHolder builds it once from
 * the interface class, and every later get reuses that instance.
 */
package ru.ralveno.intro.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.intro.data.network.IntroApiService

val apiModule = module {
  defineApi()
}

private fun Module.defineApi() {
  single { provideIntroApiService() }
}

private fun Scope.provideIntroApiService(): IntroApiService {
  return get<IRetrofitHolder>().createService(IntroApiService::class.java)
}
