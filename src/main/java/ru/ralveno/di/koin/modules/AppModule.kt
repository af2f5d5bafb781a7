package ru.ralveno.di.koin.modules

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lorlatec.falcon.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lantero.Prometheus.app.manager.ClientIdentManager
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repositories.AppCyberCardRepository
import ru.ralveno.data.repositories.AppDvkRepository
import ru.ralveno.data.repositories.CyberCardRepository
import ru.ralveno.data.repositories.DvkRepository
import ru.ralveno.data.repositories.sources.Prefs
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.navcontroller.AppNavController
import ru.ralveno.ui.routing.ActiveContextHolder
import ru.ralveno.ui.routing.ActiveContextHolderImpl
import ru.ralveno.ui.routing.ActivityLifecycleHandler
import ru.ralveno.ui.routing.AppRouting
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppPaymentsMediator
import ru.ralveno.utils.PaymentsMediator

/**
 * App-wide definitions: navigation, the tracked foreground activity and the shared storage that
 * repositories inject. All are singles, so every caller shares one instance.
 */
private val appModule = module {
    single<ActiveContextHolder> { ActiveContextHolderImpl() }
    // App registers this as its activity lifecycle callbacks; it keeps the holder above current.
    single { ActivityLifecycleHandler(get()) }
    single<Routing> { AppRouting(get()) }
    single<NavController> {
        AppNavController(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    single<PaymentsMediator> { AppPaymentsMediator() }
    single { Prefs(androidContext()) }
    single { Cache(androidContext()) }
    single<CacheProvider<Any>> { AppCacheProvider(get()) }
    // The app's default preferences, the same file Preferences reads.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single<CyberCardRepository> { AppCyberCardRepository(get()) }
    single<DvkRepository> { AppDvkRepository(get()) }
    // SessionUtils.clientIdentManager: the simplified identification's request, kept for the session
    single { ClientIdentManager() }
}

fun getAppModule(): Module = appModule
