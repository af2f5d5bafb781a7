/*
 * Registers the intro interactor as a Koin singleton, with IntroInteractor as the requested type
 * and DefaultIntroInteractor as the implementation.
 */
package ru.ralveno.intro.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.interactors.impls.DefaultIntroInteractor
import ru.ralveno.intro.domain.models.mappers.IntroCategoryToIntroPlayMediaMapper
import ru.ralveno.intro.domain.repository.IntroRepository

val interactorsModule = module {
  defineInteractors()
}

private fun Module.defineInteractors() {
  single { provideIntroInteractor() }
}

private fun Scope.provideIntroInteractor(): IntroInteractor {
  // The arguments are positional, so their order must match the DefaultIntroInteractor
  // constructor. Each get fails on first resolution if its type has no definition in the loaded
  // Koin modules.
  return DefaultIntroInteractor(
      get<IntroRepository>(),
      get<UserPrimaryInfoRepository>(),
      get<IntroCategoryToIntroPlayMediaMapper>()
  )
}
