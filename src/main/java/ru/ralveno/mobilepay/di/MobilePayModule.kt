/*
 * Registers one shared MobilePayApiService in Koin, built by the Retrofit holder; getModule
 * exposes the module for loading.
 */
package ru.ralveno.mobilepay.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.mobilepay.data.api.MobilePayApiService

private val module = module {
    defineModule(this)
}

fun getModule() = module

private fun defineModule(module: Module) {
    // get() needs an IRetrofitHolder registered in some loaded module.
    module.single { provideApiService(get()) }
}

private fun provideApiService(holder: IRetrofitHolder): MobilePayApiService {
    return holder.createService(MobilePayApiService::class.java)
}
