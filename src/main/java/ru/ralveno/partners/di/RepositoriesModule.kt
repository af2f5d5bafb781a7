/*
 * Binds PartnersRepository to one shared AppPartnersRepository, with its API service and cache
 * resolved from Koin by type.
 */
package ru.ralveno.partners.di

import org.koin.dsl.module
import ru.ralveno.partners.data.repositories.AppPartnersRepository
import ru.ralveno.partners.domain.repositories.PartnersRepository

val repositoriesModule = module {

  single<PartnersRepository> {
    AppPartnersRepository(get(), get())
  }
}
