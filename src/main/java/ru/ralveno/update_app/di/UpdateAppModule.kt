/*
 * Registers the app update feature with Koin as a repository, an interactor built on it, a
 * download helper built on the interactor, mappers, and three view models that consume them. Every
 * definition except the view models is a single, so the helper, both banner mappers and all three
 * view models share one interactor. Context, configRepository, resourceRepository and
 * settingsRepository must be bound elsewhere in the same Koin application. Declaration order does
 * not matter because each get() resolves lazily.
 */
package ru.ralveno.update_app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.update_app.domain.AppUpdateInteractorImpl
import ru.ralveno.update_app.helper.DownloadManagerHelper
import ru.ralveno.update_app.repository.AppUpdateRepository
import ru.ralveno.update_app.repository.AppUpdateRepositoryImpl
import ru.ralveno.update_app.ui.banner.AppUpdateBannerViewModel
import ru.ralveno.update_app.ui.banner.mapper.UpdateAvailableBannerMapper
import ru.ralveno.update_app.ui.banner.mapper.UpdateDownloadedBannerMapper
import ru.ralveno.update_app.ui.faq.AppUpdateFaqViewModel
import ru.ralveno.update_app.ui.faq.mapper.AppUpdateFaqMapper
import ru.ralveno.update_app.ui.screen.AppUpdateScreenViewModel
import ru.ralveno.update_app.ui.screen.mapper.UpdateAvailableMapper
import ru.ralveno.update_app.ui.screen.mapper.UpdateDownloadedMapper
import ru.ralveno.update_app.ui.screen.mapper.UpdateDownloadingMapper

/** Модуль DI для app update */
val getModule: Module = module {
    single<AppUpdateRepository> {
        AppUpdateRepositoryImpl(
            context = get(),
        )
    }
    // Receives the AppUpdateRepository single above through its interface type.
    single<AppUpdateInteractor> {
        AppUpdateInteractorImpl(
            configRepository = get(),
            appUpdateRepository = get(),
            context = get(),
        )
    }
    // Both view models that take a DownloadManagerHelper get this one shared instance.
    single<DownloadManagerHelper> {
        DownloadManagerHelper(
            context = get(),
            appUpdateInteractor = get(),
        )
    }
    single<UpdateAvailableMapper> {
        UpdateAvailableMapper(
            resourceRepository = get()
        )
    }
    single<UpdateDownloadingMapper> {
        UpdateDownloadingMapper(
            resourceRepository = get()
        )
    }
    single<UpdateDownloadedMapper> {
        UpdateDownloadedMapper(
            resourceRepository = get()
        )
    }
    // Unlike the screen mappers, the banner mappers also depend on the shared interactor.
    single<UpdateAvailableBannerMapper> {
        UpdateAvailableBannerMapper(
            resourceRepository = get(),
            appUpdateInteractor = get(),
        )
    }
    single<UpdateDownloadedBannerMapper> {
        UpdateDownloadedBannerMapper(
            resourceRepository = get(),
            appUpdateInteractor = get(),
        )
    }
    single<AppUpdateFaqMapper> {
        AppUpdateFaqMapper(
            resourceRepository = get(),
        )
    }
    // A factory builds a new view model on every resolution, so no view model state carries over
    // between hosts.
    factory<AppUpdateBannerViewModel> {
        AppUpdateBannerViewModel(
            interactor = get(),
            downloadManagerHelper = get(),
            resourceRepository = get(),
            availableBannerMapper = get(),
            downloadedBannerMapper = get(),
            settingsRepository = get(),
        )
    }
    factory<AppUpdateScreenViewModel> {
        AppUpdateScreenViewModel(
            appUpdateInteractor = get(),
            downloadManagerHelper = get(),
            resourceRepository = get(),
            updateAvailableMapper = get(),
            updateDownloadingMapper = get(),
            updateDownloadedMapper = get(),
        )
    }
    // Gets the interactor single and the FAQ mapper; resources reach it only through that mapper.
    factory<AppUpdateFaqViewModel> {
        AppUpdateFaqViewModel(
            appUpdateInteractor = get(),
            faqMapper = get(),
        )
    }
}
