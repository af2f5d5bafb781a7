/*
 * Wires the header notification screen: two view models created fresh on every request and one
 * shared interactor that both depend on. The interactor is built from SettingsRepository. The
 * container view model takes twelve dependencies, and all but HeaderNotificationInteractor must
 * come from other loaded modules.
 */
package ru.ralveno.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.repositories.ClipboardRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.interactor.HeaderNotificationInteractor
import ru.ralveno.domain.interactor.HeaderNotificationInteractorImpl
import ru.ralveno.ui.header_notification.HeaderNotificationContainerViewModel
import ru.ralveno.ui.header_notification.HeaderNotificationViewModel
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.utils.MoneyUtils

fun getHeaderNotificationModule() = headerNotificationModule

private val headerNotificationModule = module {
    declareHeaderNotificationDefinitions()
}

private fun Module.declareHeaderNotificationDefinitions() {
    // A new container view model per request; because HeaderNotificationInteractor is a single,
    // every instance shares the same interactor with HeaderNotificationViewModel.
    factory {
        HeaderNotificationContainerViewModel(
            headerNotificationInteractor = get<HeaderNotificationInteractor>(),
            configRepository = get<ConfigRepository>(),
            paymentsRepository = get<PaymentsRepository>(),
            pushInteractor = get<PushInteractor>(),
            appUpdateInteractor = get<AppUpdateInteractor>(),
            contractsRepository = get<ContractsRepository>(),
            resourceRepository = get<ResourceRepository>(),
            moneyBuilder = get<MoneyUtils.MoneyStringBuilder>(),
            userRepository = get<UserRepository>(),
            clipboardRepository = get<ClipboardRepository>(),
            applogger = get<IAppLogger>(),
            storiesInteractor = get<StoriesInteractor>()
        )
    }
    // Also a factory, so each screen gets its own HeaderNotificationViewModel while the interactor
    // beneath it is shared.
    factory {
        HeaderNotificationViewModel(
            headerNotificationInteractor = get<HeaderNotificationInteractor>()
        )
    }
    // Declared after the factories, which still works because Koin runs definition lambdas at get
    // time, not in declaration order.
    single<HeaderNotificationInteractor> {
        HeaderNotificationInteractorImpl(
            settingsRepository = get<SettingsRepository>()
        )
    }
}
