/*
 * Registers Koin singletons for the network layer and exposes them through getApiModule. Each
 * single is built once, on first resolution, and its get() calls resolve the other definitions by
 * type. RetrofitHolderImpl therefore shares the one IAppPochtaRetrofitHolder instance.
 */
package ru.ralveno.api.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.api.domain.gateways.RetrofitHolderImpl
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.utils.app.BaseApp

private val apiModule =
    module {
        declareDefinitions()
    }

private fun Module.declareDefinitions() {
    // The three get() arguments are resolved by the constructor's parameter types, so a matching
    // definition for each must be loaded when this holder is first requested.
    single<IAppPochtaRetrofitHolder> {
        AppPochtaRetrofitHolderImpl(
            get(),
            get(),
            get()
        )
    }
    // getDeviceInfo() runs once, when the interceptor is first resolved, so later changes to
    // device info do not reach the User-Agent.
    single<NetworkInterceptor> { NetworkInterceptor(userAgent = BaseApp.getDeviceInfo()) }
    single<IRetrofitHolder> { RetrofitHolderImpl(appPochtaRetrofitHolder = get()) }
    single<CachedDns> {
        CachedDns(get())
    }
}

fun getApiModule() = apiModule
