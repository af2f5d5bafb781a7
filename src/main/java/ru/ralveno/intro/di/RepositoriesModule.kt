/*
 * Registers DefaultIntroRepository as the IntroRepository singleton. It combines the Retrofit
 * service, the response-to-domain mapper from mappersModule, shared preferences, a cache provider
 * and the Android context.
 */
package ru.ralveno.intro.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.intro.data.mappers.IntroCategoryResponseToIntroCategoryMapper
import ru.ralveno.intro.data.network.IntroApiService
import ru.ralveno.intro.data.repository.DefaultIntroRepository
import ru.ralveno.intro.domain.repository.IntroRepository

val repositoriesModule = module {
  defineRepositories()
}

private fun Module.defineRepositories() {
  single { provideIntroRepository() }
}

private fun Scope.provideIntroRepository(): IntroRepository {
  // The star projection lets get match any registered CacheProvider definition, because Koin keys
  // definitions by class without type arguments.
  return DefaultIntroRepository(
      context = androidContext(),
      api = get<IntroApiService>(),
      introCategoryMapper = get<IntroCategoryResponseToIntroCategoryMapper>(),
      sharedPreferences = get<SharedPreferences>(),
      cacheProvider = get<CacheProvider<*>>(),
  )
}
