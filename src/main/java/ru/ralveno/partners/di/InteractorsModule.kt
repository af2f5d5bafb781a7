/*
 * Binds PartnersInteractor to one shared AppPartnersInteractor, whose repository is the
 * PartnersRepository that Koin resolves.
 */
package ru.ralveno.partners.di

import org.koin.dsl.module
import ru.ralveno.partners.domain.interactors.AppPartnersInteractor
import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor

val interactorsModule = module {

  single<PartnersInteractor> {
    AppPartnersInteractor(
      partnersRepository = get()
    )
  }
}
