/*
 * Koin module that wires the app's logging stack as lazily created singletons. AppLoggerImpl
 * combines three ILogger instances, each registered under the simple name of its class. The old
 * and new loggers each resolve a chain of logger, then interactor, then repository, then a
 * LogDiskCache qualified by its model's simple name. The app-info service, logger and repository
 * are bound by type alone.
 */
package ru.ralveno.applogger.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ralveno.applogger.AppLoggerImpl
import ru.ralveno.applogger.api.ApiCreator
import ru.ralveno.applogger.appInfoLogger.AppInfoLogger
import ru.ralveno.applogger.appInfoLogger.PochtaAppInfoLogger
import ru.ralveno.applogger.appInfoLogger.api.AppInfoServiceApi
import ru.ralveno.applogger.appInfoLogger.api.repository.AppInfoCollectRepository
import ru.ralveno.applogger.appInfoLogger.api.repository.PochtaAppInfoCollectRepository
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.common.ILogger
import ru.ralveno.applogger.data.LogDiskCache
import ru.ralveno.applogger.newlogger.NewLoggerImpl
import ru.ralveno.applogger.newlogger.interactor.INewLoggerInteractor
import ru.ralveno.applogger.newlogger.interactor.NewLoggerInteractorImpl
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.newlogger.network.INewLoggerRepository
import ru.ralveno.applogger.newlogger.network.NewLoggerRepositoryImpl
import ru.ralveno.applogger.oldlogger.OldLoggerImpl
import ru.ralveno.applogger.oldlogger.interactor.IOldLoggerInteractor
import ru.ralveno.applogger.oldlogger.interactor.OldLoggerInteractorImpl
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.applogger.oldlogger.network.IOldLoggerRepository
import ru.ralveno.applogger.oldlogger.network.OldLoggerRepositoryImpl
import ru.ralveno.applogger.tech_status_logger.TechStatusLogger
import ru.ralveno.data.api.gateways.IRetrofitHolder

val appLoggerModule = module {

    // Bound under the return type of createApi; its argument is resolved by parameter type when
    // first requested.
    single { ApiCreator().createApi(get()) }

    single<IAppLogger> {
        // All three loggers share the type ILogger<*>, so only these names tell them apart; a name
        // that matches no definition fails when AppLoggerImpl is first resolved, not at compile
        // time.
        AppLoggerImpl(
            get(named(OldLoggerImpl::class.java.simpleName)),
            get(named(NewLoggerImpl::class.java.simpleName)),
            get(named(TechStatusLogger::class.java.simpleName))
        )
    }

    //OldLogger
    single<ILogger<*>>(named(OldLoggerImpl::class.java.simpleName)) {
        OldLoggerImpl(get())
    }
    single<IOldLoggerInteractor> {
        OldLoggerInteractorImpl(get(), get())
    }
    single<IOldLoggerRepository> {
        OldLoggerRepositoryImpl(get(), get(named(OldLoggerModel::class.java.simpleName)))
    }

    // Koin keys definitions by class with generic arguments erased, so without this qualifier the
    // two LogDiskCache singletons would collide; their third constructor arguments also differ.
    single<LogDiskCache<OldLoggerModel>>(named(OldLoggerModel::class.java.simpleName)) {
        LogDiskCache(OldLoggerModel::class.java, get(), "AppLoggerCache")
    }

    //NewLogger
    single<ILogger<*>>(named(NewLoggerImpl::class.java.simpleName)) {
        NewLoggerImpl(get())
    }
    single<INewLoggerInteractor> {
        NewLoggerInteractorImpl(get())
    }
    single<INewLoggerRepository> {
        NewLoggerRepositoryImpl(
            get(),
            get(named(NewLoggerModel::class.java.simpleName)),
            get()
        )
    }
    single<LogDiskCache<NewLoggerModel>>(named(NewLoggerModel::class.java.simpleName)) {
        LogDiskCache(NewLoggerModel::class.java, get(), "LoggerCache")
    }

    //TechLogger
    single<ILogger<*>>(named(TechStatusLogger::class.java.simpleName)) {
        TechStatusLogger(get())
    }

    // IRetrofitHolder is defined in no module shown here, so another loaded module must provide
    // it.
    single<AppInfoServiceApi> { get<IRetrofitHolder>().createService(AppInfoServiceApi::class.java) }

    single<AppInfoLogger> { PochtaAppInfoLogger(get(), get()) }

    single<AppInfoCollectRepository> { PochtaAppInfoCollectRepository(get()) }
}
