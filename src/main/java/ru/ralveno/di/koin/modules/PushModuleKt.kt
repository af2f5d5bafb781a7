/*
 * Registers push notification wiring in a Koin module. A single WingsPushSDK is built on the app
 * Context and configured once with a header lambda, the IServerData defined below, cloud support
 * and logging turned off. CacheWrapper and PushHandler are singles too, and PushHandler receives
 * four further dependencies resolved by type. getPushModule exposes the private module so it can
 * be loaded.
 */
package ru.ralveno.di.koin.modules

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.lantero.Prometheus.app.App
import ru.ralveno.api.Config
import ru.ralveno.data.repositories.UserAgentRepository
import ru.ralveno.push.utils.PushHandler
import ru.ralveno.utils.app.BaseApp
import ru.elletra.push.sdk.api.IServerData
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.elletra.push.sdk.storage.CacheWrapper

private val pushModule = module {
    single<WingsPushSDK> {
        // apply runs the setup before Koin caches the single, so every consumer gets an already
        // configured SDK.
        WingsPushSDK(get<Context>()).apply {
            setHeaderManager {
                get<Map<String, String>>(named("WINGS_HEADERS"))
            }
            setServerData(get())
            enableClouds(true, true)
            loggingInterceptor(false)
        }
    }
    // The push server sits under the bank's base URL: each SDK request carries the app's session cookie and user agent,
    // read again for every request (the SDK's header lambda resolves this on each call).
    factory<Map<String, String>>(named("WINGS_HEADERS")) {
        // listOfNotNull drops the Cookie pair when no JSESSIONID cookie exists, leaving only
        // User-Agent; a cookie with value abc gives the header Cookie: JSESSIONID=abc.
        listOfNotNull(
            App.requireCookieManager().findCookieByName("JSESSIONID")?.let { "Cookie" to "${it.name}=${it.value}" },
            "User-Agent" to get<UserAgentRepository>().getUserAgent()
        ).toMap()
    }
    single<CacheWrapper> {
        CacheWrapper(get<Context>())
    }
    single<IServerData> {
        object : IServerData {
            override fun getServerUrl(): String {
                // Config.baseUrl is read on every call and no separator is added, so a base of X/
                // gives X/pushService/.
                return "${Config.baseUrl}pushService/"
            }

            override fun getServerLogin(): String {
                return ""
            }

            override fun getServerPassword(): String {
                return ""
            }

            override fun getAppVersion(): String {
                // The app id from BaseApp is reported as the version string.
                val processName = BaseApp.getAppId()
                return processName
            }

            override fun getLogsUrl(): String {
                return "https://pushlog.example/saveLogFile/"
            }
        }
    }
    single<PushHandler> {
        // Arguments are resolved on first request, and their order must match the constructor's
        // parameters.
        PushHandler(
            androidContext(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
fun getPushModule() = pushModule
