/*
 * Registers one shared PartnersApiService, built by the IRetrofitHolder that Koin resolves.
 */
package ru.ralveno.partners.di

import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.partners.data.api.PartnersApiService

val apiModule = module {

  single<PartnersApiService> {
    get<IRetrofitHolder>()
      .createService(PartnersApiService::class.java)
  }
}
