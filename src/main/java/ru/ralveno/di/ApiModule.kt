/*
 * Registers MapServiceApi as a Koin singleton, created from IRetrofitHolder on first request.
 */
package ru.ralveno.di

import org.koin.dsl.module
import ru.ralveno.data.api.MapServiceApi
import ru.ralveno.data.api.gateways.IRetrofitHolder

val apiModule =
    module {
        single {
            val retrofit = this.get<IRetrofitHolder>()
            retrofit.createService(MapServiceApi::class.java)
        }
    }
