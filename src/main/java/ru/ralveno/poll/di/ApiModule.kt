/*
 * Registers PollApi in Koin as a singleton created by the shared IRetrofitHolder, so every
 * injection point gets the same service.
 */
package ru.ralveno.poll.di

import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.poll.data.network.PollApi

private val apiModule = module {
    single<PollApi> {
        val retrofitHolder = get<IRetrofitHolder>()
        retrofitHolder.createService(PollApi::class.java)
    }
}

fun getApiModule() = apiModule
