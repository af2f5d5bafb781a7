/*
 * Builds one Koin module holding the payments, quick-pay, templates and macro-template
 * definitions, exposed through getPaymentsModule. The two Retrofit API services and the payments
 * interactor are singles: each is created once per Koin container on first request and then
 * reused. Every view model is a factory, so each injection gets a new instance. Each get() is
 * resolved from the type expected at that position, mostly the parameter types of the private
 * create functions below. A type with no definition only shows up as a resolution error when an
 * object needing it is first requested.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.api.QuickPayApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.PaymentsInteractorImpl
import ru.ralveno.esia.api.PaymentsApiService
import ru.ralveno.ui.invoices.InvoicesViewModel
import ru.ralveno.ui.macrotemplates.addmacrotemplate.MacroTemplateAddTemplateViewModel
import ru.ralveno.ui.macrotemplates.addservice.MacroTemplateAddServiceViewModel
import ru.ralveno.ui.macrotemplates.categories.CategoriesViewModel
import ru.ralveno.ui.macrotemplates.edit.MacroTemplateEditViewModel
import ru.ralveno.ui.macrotemplates.list.MacroTemplateListViewModel
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesViewModel
import ru.ralveno.ui.quickpay.billselection.QuickPayBillSelectionViewModel
import ru.ralveno.ui.quickpay.info.QuickPayInfoViewModel
import ru.ralveno.ui.quickpay.subscribe.QuickPaySubscribeViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.payments.current.mainpayments.PaymentsViewModel
import ru.ralveno.ui.payments.current.menu.morepayment.MorePaymentsViewModel
import ru.ralveno.ui.templates.TemplatesViewModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.PaymentsMarketingLoggingHandler

/**
 * module is evaluated once, when this file's top-level properties initialize, and
 * getPaymentsModule returns that same Module object on every access.
 */
private val paymentsModule = module { declarePaymentsDefinitions() }

val getPaymentsModule: Module get() = paymentsModule

private fun Module.declarePaymentsDefinitions() {
    // Needs an IRetrofitHolder defined elsewhere; as a single, the service proxy is built once and
    // shared by every dependent.
    single { createPaymentsApiService(get()) }
    // Registered under PaymentsInteractor, the return type declared on the create function, so
    // dependents must ask for PaymentsInteractor; asking for PaymentsInteractorImpl does not match
    // this definition.
    single { createPaymentsInteractor(get(), get(), get(), get()) }
    single { createQuickPayApiService(get()) }
    factory { createQuickPayInfoViewModel(get(), get(), get(), get()) }
    factory { createQuickPayBillSelectionViewModel(get()) }
    factory { createQuickPaySubscribeViewModel(get()) }
    factory { createTemplatesViewModel(get(), get()) }
    factory { createInvoicesViewModel(get(), get(), get()) }
    factory { createMacroTemplateAddTemplateViewModel(get(), get()) }
    factory { createMacroTemplateAddServiceViewModel(get(), get(), get(), get()) }
    factory { createMacroTemplateEditViewModel(get()) }
    factory { createCategoriesViewModel(get(), get(), get()) }
    factory { createMacroTemplateServicesViewModel(get(), get()) }
    factory { createMacroTemplateListViewModel(get(), get()) }
    // Constructed inline, so the fourteen get() calls take their types from the PaymentsViewModel
    // constructor parameters; changing that constructor changes what must be registered, with no
    // create function to show it.
    factory { PaymentsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { MorePaymentsViewModel(get(), get()) }
}

/**
 * Delegates to the holder's createService with the interface class; how the underlying Retrofit
 * instance is configured is up to IRetrofitHolder.
 */
private fun createPaymentsApiService(retrofitHolder: IRetrofitHolder) =
    retrofitHolder.createService(PaymentsApiService::class.java)

private fun createPaymentsInteractor(
    configRepository: ConfigRepository,
    paymentsRepository: PaymentsRepository,
    templatesRepository: TemplatesRepository,
    subscriptionsRepository: SubscriptionsRepository
): PaymentsInteractor = PaymentsInteractorImpl(
    configRepository = configRepository,
    paymentsRepository = paymentsRepository,
    templatesRepository = templatesRepository,
    subscriptionsRepository = subscriptionsRepository
)

private fun createMacroTemplateEditViewModel(
        macroTemplatesRepository: MacroTemplatesRepository
) = MacroTemplateEditViewModel(
        repository = macroTemplatesRepository
        )

/**
 * Unlike the other dependencies, the marketing handler is built here with its no-argument
 * constructor instead of being resolved from Koin, so each CategoriesViewModel gets its own
 * handler.
 */
private fun createCategoriesViewModel(
        configRepository: ConfigRepository,
        paymentsRepository: PaymentsRepository,
        userRepository: UserRepository
) = CategoriesViewModel(
        configRepository = configRepository,
        paymentsMarketingHandler = PaymentsMarketingLoggingHandler(),
        paymentsRepository = paymentsRepository,
        userRepository = userRepository
        )

private fun createMacroTemplateServicesViewModel(
        macroTemplatesRepository: MacroTemplatesRepository,
        settingsRepository: SettingsRepository
) = MacroTemplateServicesViewModel(
        templatesRepository = macroTemplatesRepository,
        settingsRepository = settingsRepository
        )

private fun createMacroTemplateListViewModel(
        macroTemplatesRepository: MacroTemplatesRepository,
        settingsRepository: SettingsRepository
) = MacroTemplateListViewModel(
        macroTemplatesRepository = macroTemplatesRepository,
        settingsRepository = settingsRepository
)

private fun createQuickPayApiService(retrofitHolder: IRetrofitHolder) =
    retrofitHolder.createService(QuickPayApiService::class.java)

/**
 * Besides the repositories this needs Routing and MoneyUtils.MoneyStringBuilder to be resolvable;
 * the parameter named config is passed on as configRepository.
 */
private fun createQuickPayInfoViewModel(
    quickPayRepository: QuickPayRepository,
    config: ConfigRepository,
    routing: Routing,
    moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) = QuickPayInfoViewModel(
    quickPayRepository = quickPayRepository,
    configRepository = config,
    routing = routing,
    moneyStringBuilder = moneyStringBuilder
)

private fun createQuickPayBillSelectionViewModel(
    quickPayRepository: QuickPayRepository
) = QuickPayBillSelectionViewModel(
    quickPayRepository = quickPayRepository
)

private fun createQuickPaySubscribeViewModel(
    quickPayRepository: QuickPayRepository
) = QuickPaySubscribeViewModel(
    quickPayRepository = quickPayRepository
)

/**
 * Routing is resolved from the container, so the scope of its definition decides whether this view
 * model shares one Routing with QuickPayInfoViewModel.
 */
private fun createTemplatesViewModel(
        templatesRepository: TemplatesRepository,
        routing: Routing
) = TemplatesViewModel(
        templatesRepository = templatesRepository,
        routing = routing
)

private fun createInvoicesViewModel(
        paymentsRepository: PaymentsRepository,
        subscriptionsRepository: SubscriptionsRepository,
        configRepository: ConfigRepository
) = InvoicesViewModel(
        paymentsRepository = paymentsRepository,
        subscriptionsRepository = subscriptionsRepository,
        configRepository = configRepository
)

private fun createMacroTemplateAddTemplateViewModel(
        macroTemplatesRepository: MacroTemplatesRepository,
        suggestAddressRepository: SuggestAddressRepository
) = MacroTemplateAddTemplateViewModel(
        macroTemplatesRepository = macroTemplatesRepository,
        suggestAddressRepository = suggestAddressRepository
)

/**
 * The four get() calls in its factory are matched by parameter type, not position, so these
 * parameters can be reordered without touching the factory; adding one needs another get() there
 * and a definition for its type.
 */
private fun createMacroTemplateAddServiceViewModel(
        userRepository: UserRepository,
        paymentsRepository: PaymentsRepository,
        configRepository: ConfigRepository,
        macroTemplatesRepository: MacroTemplatesRepository
) = MacroTemplateAddServiceViewModel(
        userRepository = userRepository,
        paymentsRepository = paymentsRepository,
        configRepository = configRepository,
        macroTemplatesRepository = macroTemplatesRepository
)
