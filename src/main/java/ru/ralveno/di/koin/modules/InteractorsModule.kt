/*
 * Registers the app's interactors with Koin as lazily created singletons. The module runs
 * defineInteractors, which adds one single definition per interactor. Each definition calls a
 * Scope extension that builds the implementation, and that extension's declared return type sets
 * the interface type Koin stores it under. Koin resolves the get() constructor arguments by
 * parameter type when the singleton is first requested, so each such type must be defined in a
 * module loaded alongside this one.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.interactors.AppBrowserWebViewInteractor
import ru.ralveno.data.interactors.AppEndpointInteractor
import ru.ralveno.data.interactors.AppMarketingEventInteractor
import ru.ralveno.data.interactors.AppMobilePaymentsInteractor
import ru.ralveno.data.interactors.AppNotificationInteractor
import ru.ralveno.data.interactors.AppOrderCardInteractor
import ru.ralveno.data.interactors.AppPushInteractor
import ru.ralveno.data.interactors.AppShowDocEventInteractor
import ru.ralveno.data.interactors.AppStoriesInteractor
import ru.ralveno.data.interactors.AppUseScreenSessionInterator
import ru.ralveno.data.interactors.AppUserSessionInteractor
import ru.ralveno.data.interactors.AppWelcomeInteractor
import ru.ralveno.data.interactors.BaseActivityInteractor
import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.interactors.EndpointInteractor
import ru.ralveno.data.interactors.InitialInteractor
import ru.ralveno.data.interactors.InitialInteractorImpl
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.interactors.OrderCardInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.ShowDocEventInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UseScreenSessionInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.interactors.WelcomeInteractor
import ru.ralveno.data.interceptor.AppBaseActivityInteractor
import ru.ralveno.products_showcase.repository.AppShowCaseInteractor
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.selfemployed.entry.EntrySelfEmployeeInteractor
import ru.ralveno.statements.data.interactor.AppStatementInteractor
import ru.ralveno.statements.data.interactor.StatementInteractor

/**
 * With createdAtStart = false no interactor is built when Koin starts; each is constructed on its
 * first injection, so a missing dependency only surfaces at that point.
 */
private val interactorsModule = module(createdAtStart = false) {
    defineInteractors()
}

/**
 * Returns the same module object on every call.
 */
fun getInteractorsModule() = interactorsModule

/**
 * The order of these definitions does not affect resolution, because each get() runs when an
 * instance is requested, not while the module is declared.
 */
private fun Module.defineInteractors() {
    single { bindStoriesInteractor() }
    single { bindPushInteractor() }
    // The explicit type argument registers AppOrderCardInteractor under OrderCardInteractor, as
    // the bind functions do through their return types; without it the lambda's inferred type
    // would key the binding by the concrete class.
    single<OrderCardInteractor> { AppOrderCardInteractor(get(), get(), get()) }
    single { bindNotificationInteractor() }
    single { bindBrowserWebViewInteractor() }
    single { bindShowCaseInteractor() }
    single { bindMobilePaymentsInteractor() }
    single { bindMarketingEventInteractor() }
    single { bindUseScreenSessionInteractor() }
    single { bindShowDocEventInteractor() }
    single { bindStatementInteractor() }
    single { bindBaseActivityInteractor() }
    single { bindEntrySelfEmployeeInteractor() }
    single { bindEndpointInteractor() }
    single { bindInitialInteractor() }
    single { bindUserSessionInteractor() }
    single { bindWelcomeInteractor() }
}

/**
 * The declared return type is the key Koin records for this definition; changing it to the
 * concrete class would leave requests for WelcomeInteractor unresolved.
 */
private fun Scope.bindWelcomeInteractor(): WelcomeInteractor {
    return AppWelcomeInteractor(get())
}

private fun Scope.bindNotificationInteractor(): NotificationInteractor {
    return AppNotificationInteractor(get(), get())
}

private fun Scope.bindBrowserWebViewInteractor(): BrowserWebViewInteractor {
    // Takes no constructor arguments, so this singleton has nothing to resolve.
    return AppBrowserWebViewInteractor()
}

private fun Scope.bindShowCaseInteractor(): ShowCaseInteractor {
    return AppShowCaseInteractor(get(), get(), get(), get(), get())
}

private fun Scope.bindMobilePaymentsInteractor(): MobilePaymentsInteractor {
    return AppMobilePaymentsInteractor(get())
}

private fun Scope.bindMarketingEventInteractor(): MarketingEventInteractor {
    return AppMarketingEventInteractor(get(), get(), get(), get())
}

private fun Scope.bindUseScreenSessionInteractor(): UseScreenSessionInteractor {
    return AppUseScreenSessionInterator()
}

private fun Scope.bindShowDocEventInteractor(): ShowDocEventInteractor {
    return AppShowDocEventInteractor(get(), get())
}

private fun Scope.bindStatementInteractor(): StatementInteractor {
    return AppStatementInteractor(get(), get())
}

private fun Scope.bindStoriesInteractor(): StoriesInteractor {
    return AppStoriesInteractor(get(), get(), get())
}

private fun Scope.bindPushInteractor(): PushInteractor =
    AppPushInteractor(get(), get(), get(), get(), get())

private fun Scope.bindBaseActivityInteractor(): BaseActivityInteractor {
    // Each of the six get() calls is resolved from the type of the matching constructor parameter,
    // so this definition depends on six other registrations.
    return AppBaseActivityInteractor(get(), get(), get(), get(), get(), get())
}

private fun Scope.bindEntrySelfEmployeeInteractor(): EntrySelfEmployeeInteractor {
    // The interface and the created class are the same type here, so the binding is keyed by
    // EntrySelfEmployeeInteractor itself.
    return EntrySelfEmployeeInteractor(get())
}

private fun Scope.bindEndpointInteractor(): EndpointInteractor {
    return AppEndpointInteractor(get(), get(), get(), get())
}

private fun Scope.bindInitialInteractor(): InitialInteractor {
    return InitialInteractorImpl(get())
}

private fun Scope.bindUserSessionInteractor(): UserSessionInteractor {
    return AppUserSessionInteractor(get(), get(), get())
}
