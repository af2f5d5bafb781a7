/*
 * Exposes one shared PersonalServicesApiService, created lazily through whichever IRetrofitHolder
 * the container provides.
 */
package ru.ralveno.di.modules

import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.network.PersonalServicesApiService

val apiModule = module {
    single<PersonalServicesApiService> {
        get<IRetrofitHolder>().createService(PersonalServicesApiService::class.java)
    }
}
