/*
 * Builds one Koin module that binds each remote service interface to a singleton obtained from
 * IRetrofitHolder. getServiceApiModule hands out the module held in a private property, and
 * declareServices fills that module with single definitions. Each definition calls a Scope
 * extension that resolves the holder from the same Koin graph and asks it for the interface by its
 * Class token. Nothing is created when the module is loaded: a service is built the first time
 * something injects it and is reused after that. The holder therefore has to be registered in a
 * module loaded into the same Koin application before any of these services is requested.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.lantero.Prometheus.api.InvoicesNotificationsApi
import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.api.DepositApiService
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.PostTrackingApiService
import ru.ralveno.api.ActiveTariffServiceApi
import ru.ralveno.api.ApplicationApiService
import ru.ralveno.api.ApplicationServices
import ru.ralveno.api.CardDesignServiceApi
import ru.ralveno.api.CardOrderApi
import ru.ralveno.api.CardServiceApi
import ru.ralveno.api.ChildBankServiceApi
import ru.ralveno.api.ConfigServiceApi
import ru.ralveno.api.ContractsApiService
import ru.ralveno.api.CreditAutopaymentApiService
import ru.ralveno.api.CreditServiceApi
import ru.ralveno.api.CyberCardApi
import ru.ralveno.api.DashboardApi
import ru.ralveno.api.DeepLinkApiService
import ru.ralveno.api.DvkApi
import ru.ralveno.api.DynamicAddressDocumentApi
import ru.ralveno.api.EbsServiceApi
import ru.ralveno.api.GeoServiceApi
import ru.ralveno.api.InvoicesApi
import ru.ralveno.api.LastPaymentsServiceApi
import ru.ralveno.api.LiteClientServiceApi
import ru.ralveno.api.MacroTemplateServiceApi
import ru.ralveno.api.MacroTemplatesApi
import ru.ralveno.api.MacroTemplatesApiService
import ru.ralveno.api.MarketingApiService
import ru.ralveno.api.MasterAccountServiceApi
import ru.ralveno.api.MenuServiceApi
import ru.ralveno.api.MenuServices
import ru.ralveno.api.OperationServiceApi
import ru.ralveno.api.OtpServiceApi
import ru.ralveno.api.PFDocumentsApi
import ru.ralveno.api.PushServiceApi
import ru.ralveno.api.RegistrationServiceApi
import ru.ralveno.api.RegularPaymentApiService
import ru.ralveno.api.SettingsServiceApi
import ru.ralveno.api.ShopperApiService
import ru.ralveno.api.ShopperPackageApi
import ru.ralveno.api.SmsNotificationInfoApi
import ru.ralveno.api.SuggestAddressApi
import ru.ralveno.api.TemplateApiService
import ru.ralveno.api.UserApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.profile.data.api.ProfileServiceApi
import ru.ralveno.ui.detailed.rename.api.CustomizeProductApiService

/**
 * Built once, when the file's top-level properties are initialised. Every call of
 * getServiceApiModule returns this same Module object rather than a fresh one, so whoever loads it
 * shares these definitions.
 */
private val serviceApiModule = module {
    // Runs inside the module DSL lambda, whose receiver is the Module being built. That receiver
    // is what lets the private Module extension add its definitions here.
    declareServices()
}

/**
 * Returns the Koin module that registers a singleton for each service API,
 * created through [IRetrofitHolder].
 *
 * Provided api services:
 * - [CreditAutopaymentApiService]
 * - [CardServiceApi]
 * - [MarketingApiService]
 * - [DepositApiService]
 * - [CreditServiceApi]
 * - [CardDesignServiceApi]
 * - [MasterAccountServiceApi]
 * - [ChildBankServiceApi]
 * - [ProfileServiceApi]
 * - [GeoServiceApi]
 * - [ConfigServiceApi]
 * - [TemplateApiService]
 * - [ApplicationServices]
 * - [SettingsServiceApi]
 * - [ShopperApiService]
 * - [PFDocumentsApi]
 * - [DashboardApi]
 * - [MacroTemplatesApi]
 * - [DynamicAddressDocumentApi]
 * - [InvoicesApi]
 * - [MacroTemplatesApiService]
 * - [ContractsApiService]
 * - [UserApiService]
 * - [ApplicationApiService]
 * - [CyberCardApi]
 * - [DvkApi]
 * - [OperationServiceApi]
 * - [ShopperPackageApi]
 * - [SmsNotificationInfoApi]
 * - [RegistrationServiceApi]
 * - [MacroTemplateServiceApi]
 * - [OtpServiceApi]
 * - [ActiveTariffServiceApi]
 * - [DeepLinkApiService]
 * - [RegularPaymentApiService]
 * - [PostTrackingApiService]
 * - [CardOrderApi]
 * - [SuggestAddressApi]
 * - [MenuServices]
 * - [EbsServiceApi]
 * - [PushServiceApi]
 * - [MenuServiceApi]
 * - [CustomizeProductApiService]
 * - [LastPaymentsServiceApi]
 * - [InvoicesNotificationsApi]
 * - [LiteClientServiceApi]
 */
fun getServiceApiModule() = serviceApiModule

/**
 * Each definition is keyed by its explicit type argument alone, so a consumer must ask for exactly
 * that interface. The order of the lines plays no part in lookup, because no instance is built
 * while the module is being declared.
 */
private fun Module.declareServices() {
    // Declare service api layers
    single<CreditAutopaymentApiService> { createCreditAutopaymentApi() }
    // The lambda given to single has Scope as its receiver, which is why the factories are Scope
    // extensions and can call get without any other handle. For example, the first
    // get<CardServiceApi>() runs this lambda once, and every later request returns the cached
    // instance.
    single<CardServiceApi> { createCardServiceApi() }
    single<MarketingApiService> { createMarketingApiService() }
    single<DepositApiService> { createDepositApiService() }
    single<CreditServiceApi> { createCreditServiceApi() }
    single<CardDesignServiceApi> { createCardDesignServiceApi() }
    single<MasterAccountServiceApi> { createMasterAccountServiceApi() }
    single<ChildBankServiceApi> { createChildBankServiceApi() }
    // ProfileServiceApi and the interfaces imported from the other root package are bound exactly
    // like the rest. Only the class itself forms the key, so moving an interface between packages
    // changes nothing but the import.
    single<ProfileServiceApi> { createProfileServiceApi() }
    single<GeoServiceApi> { createGeoServiceApi() }
    single<ConfigServiceApi> { createConfigServiceApi() }
    single<TemplateApiService> { createTemplateApiService() }
    single<ApplicationServices> { createApplicationServices() }
    single<SettingsServiceApi> { createSettingsServiceApi() }
    single<ShopperApiService> { createShopperApiService() }
    single<PFDocumentsApi> { createPFDocumentsApi() }
    single<DashboardApi> { createDashboardApi() }
    // MacroTemplatesApi, MacroTemplatesApiService and MacroTemplateServiceApi are three separate
    // types. Each gets its own binding and its own instance, and injecting one never yields
    // another.
    single<MacroTemplatesApi> { createMacroTemplatesApi() }
    single<DynamicAddressDocumentApi> { createDynamicAddressDocumentApi() }
    single<InvoicesApi> { createInvoicesApi() }
    single<MacroTemplatesApiService> { createMacroTemplatesApiService() }
    single<ContractsApiService> { createContractsApiService() }
    single<UserApiService> { createUserApiService() }
    single<ApplicationApiService> { createApplicationApiService() }
    single<CyberCardApi> { createCyberCardApi() }
    single<DvkApi> { createDvkApi() }
    single<OperationServiceApi> { createOperationServiceApi() }
    single<ShopperPackageApi> { createShopperPackageApi() }
    single<SmsNotificationInfoApi> { createSmsNotificationInfoApi() }
    single<RegistrationServiceApi> { createRegistrationServiceApi() }
    single<MacroTemplateServiceApi> { createMacroTemplateServiceApi() }
    single<OtpServiceApi> { createOtpServiceApi() }
    single<ActiveTariffServiceApi> { createActiveTariffServiceApi() }
    single<DeepLinkApiService> { createDeepLinkApiService() }
    single<RegularPaymentApiService> { createRegularPaymentApiService() }
    // Here the factory name and the bound type differ (createPostTrackingApi returns
    // PostTrackingApiService), and the same is true for the credit autopayment and customize
    // product entries. The binding follows the return type, not the function name.
    single<PostTrackingApiService> { createPostTrackingApi() }
    single<CardOrderApi> { createCardOrderApi() }
    single<SuggestAddressApi> { createSuggestAddressApi() }
    // MenuServices and MenuServiceApi, three lines below, are likewise distinct keys with
    // independent singletons.
    single<MenuServices> { createMenuServices() }
    single<EbsServiceApi> { createEbsServiceApi() }
    single<PushServiceApi> { createPushServiceApi() }
    single<MenuServiceApi> { createMenuServiceApi() }
    single<CustomizeProductApiService> { createCustomizeProductApi() }
    single<LastPaymentsServiceApi> { createLastPaymentsServiceApi() }
    single<InvoicesNotificationsApi> { createInvoicesNotificationsApi() }
    // None of these definitions asks to be created at start. A service whose first creation
    // throws, for example because the holder cannot be resolved, reports the error where it is
    // first injected, not when the Koin application starts.
    single<LiteClientServiceApi> { createLiteClientServiceApi() }
}

/**
 * Every factory below has this shape: resolve the holder and ask it for an implementation of the
 * given interface. Each one is called only from a single definition, so it runs at most
 * once per Koin application.
 */
private fun Scope.createCreditAutopaymentApi(): CreditAutopaymentApiService {
    // The holder is resolved from the scope that the definition runs in. If no definition for
    // IRetrofitHolder is loaded, this call throws and nothing is stored for this service, so a
    // later request runs the factory again.
    val holder = get<IRetrofitHolder>()
    // The Class token decides what the holder builds, so it must name the same interface as the
    // return type. If the holder returns an object that does not implement it, the implicit cast to
    // the return type throws ClassCastException on first resolution of this service.
    return holder.createService(CreditAutopaymentApiService::class.java)
}

private fun Scope.createCardServiceApi(): CardServiceApi {
    val holder = get<IRetrofitHolder>()
    // The holder is looked up on each run of a factory, but each factory runs once per
    // application. Resolving CardServiceApi and DashboardApi therefore costs two holder lookups in
    // total, however many classes inject them later.
    return holder.createService(CardServiceApi::class.java)
}

private fun Scope.createConfigServiceApi(): ConfigServiceApi {
    val holder = get<IRetrofitHolder>()
    // ::class.java hands the holder the Java Class object of the Kotlin interface, which is the
    // form a Class-token parameter takes.
    return holder.createService(ConfigServiceApi::class.java)
}

private fun Scope.createTemplateApiService(): TemplateApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(TemplateApiService::class.java)
}

private fun Scope.createApplicationServices(): ApplicationServices {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ApplicationServices::class.java)
}

private fun Scope.createSettingsServiceApi(): SettingsServiceApi {
    val holder = get<IRetrofitHolder>()
    // The holder is kept only in a local variable. The definition caches the returned service, not
    // the holder.
    return holder.createService(SettingsServiceApi::class.java)
}

private fun Scope.createShopperApiService(): ShopperApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ShopperApiService::class.java)
}

private fun Scope.createPFDocumentsApi(): PFDocumentsApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(PFDocumentsApi::class.java)
}

private fun Scope.createDashboardApi(): DashboardApi {
    val holder = get<IRetrofitHolder>()
    // Every dependency that DashboardApi needs comes through the holder. This factory passes no
    // parameters, so the instance cannot vary between callers.
    return holder.createService(DashboardApi::class.java)
}

private fun Scope.createMacroTemplatesApi(): MacroTemplatesApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MacroTemplatesApi::class.java)
}

private fun Scope.createDynamicAddressDocumentApi(): DynamicAddressDocumentApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(DynamicAddressDocumentApi::class.java)
}

private fun Scope.createInvoicesApi(): InvoicesApi {
    val holder = get<IRetrofitHolder>()
    // InvoicesApi and the separately bound InvoicesNotificationsApi are unrelated keys. Asking for
    // one does not create the other.
    return holder.createService(InvoicesApi::class.java)
}

private fun Scope.createMarketingApiService(): MarketingApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MarketingApiService::class.java)
}

private fun Scope.createMacroTemplatesApiService(): MacroTemplatesApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MacroTemplatesApiService::class.java)
}

private fun Scope.createContractsApiService(): ContractsApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ContractsApiService::class.java)
}

private fun Scope.createUserApiService(): UserApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(UserApiService::class.java)
}

private fun Scope.createApplicationApiService(): ApplicationApiService {
    val holder = get<IRetrofitHolder>()
    // ApplicationApiService and ApplicationServices are also separate bindings. Each is created
    // only when its own type is requested.
    return holder.createService(ApplicationApiService::class.java)
}

private fun Scope.createCyberCardApi(): CyberCardApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(CyberCardApi::class.java)
}

private fun Scope.createDvkApi(): DvkApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(DvkApi::class.java)
}

private fun Scope.createOperationServiceApi(): OperationServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(OperationServiceApi::class.java)
}

private fun Scope.createShopperPackageApi(): ShopperPackageApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ShopperPackageApi::class.java)
}

private fun Scope.createSmsNotificationInfoApi(): SmsNotificationInfoApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(SmsNotificationInfoApi::class.java)
}

private fun Scope.createRegistrationServiceApi(): RegistrationServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(RegistrationServiceApi::class.java)
}

private fun Scope.createDepositApiService(): DepositApiService {
    val holder = get<IRetrofitHolder>()
    // DepositApiService is imported from a screen package but is bound at the same
    // application-wide level. A single instance is shared by every screen that injects it.
    return holder.createService(DepositApiService::class.java)
}

private fun Scope.createMacroTemplateServiceApi(): MacroTemplateServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MacroTemplateServiceApi::class.java)
}

private fun Scope.createOtpServiceApi(): OtpServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(OtpServiceApi::class.java)
}

private fun Scope.createActiveTariffServiceApi(): ActiveTariffServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ActiveTariffServiceApi::class.java)
}

private fun Scope.createDeepLinkApiService(): DeepLinkApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(DeepLinkApiService::class.java)
}

private fun Scope.createRegularPaymentApiService(): RegularPaymentApiService {
    val holder = get<IRetrofitHolder>()
    return holder.createService(RegularPaymentApiService::class.java)
}

private fun Scope.createPostTrackingApi(): PostTrackingApiService {
    val holder = get<IRetrofitHolder>()
    // The Class token names PostTrackingApiService, matching the return type rather than the
    // function's name.
    return holder.createService(PostTrackingApiService::class.java)
}

private fun Scope.createCardOrderApi(): CardOrderApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(CardOrderApi::class.java)
}

private fun Scope.createSuggestAddressApi(): SuggestAddressApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(SuggestAddressApi::class.java)
}

private fun Scope.createMenuServices(): MenuServices {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MenuServices::class.java)
}

private fun Scope.createEbsServiceApi(): EbsServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(EbsServiceApi::class.java)
}

private fun Scope.createCreditServiceApi(): CreditServiceApi {
    val holder = get<IRetrofitHolder>()
    // The credit-related interfaces, CreditServiceApi here and CreditAutopaymentApiService above,
    // each have their own factory and singleton. Neither is derived from the other.
    return holder.createService(CreditServiceApi::class.java)
}

private fun Scope.createPushServiceApi(): PushServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(PushServiceApi::class.java)
}

private fun Scope.createMenuServiceApi(): MenuServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MenuServiceApi::class.java)
}

private fun Scope.createCustomizeProductApi(): CustomizeProductApiService {
    val holder = get<IRetrofitHolder>()
    // Returns CustomizeProductApiService, which is bound at the CustomizeProductApiService
    // definition in declareServices. Renaming the factory does not affect injection, but changing
    // the return type also changes the key.
    return holder.createService(CustomizeProductApiService::class.java)
}

private fun Scope.createLastPaymentsServiceApi(): LastPaymentsServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(LastPaymentsServiceApi::class.java)
}

private fun Scope.createInvoicesNotificationsApi(): InvoicesNotificationsApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(InvoicesNotificationsApi::class.java)
}

private fun Scope.createLiteClientServiceApi(): LiteClientServiceApi {
    val holder = get<IRetrofitHolder>()
    // Follows the same pattern as every factory above: one holder lookup and one createService
    // call for this interface.
    return holder.createService(LiteClientServiceApi::class.java)
}

private fun Scope.createCardDesignServiceApi(): CardDesignServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(CardDesignServiceApi::class.java)
}

private fun Scope.createMasterAccountServiceApi(): MasterAccountServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(MasterAccountServiceApi::class.java)
}

private fun Scope.createChildBankServiceApi(): ChildBankServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ChildBankServiceApi::class.java)
}

private fun Scope.createProfileServiceApi(): ProfileServiceApi {
    val holder = get<IRetrofitHolder>()
    return holder.createService(ProfileServiceApi::class.java)
}

private fun Scope.createGeoServiceApi(): GeoServiceApi {
    val holder = get<IRetrofitHolder>()
    // Adding a service takes three steps. Write one factory like this one, with the Class token
    // and return type naming the same interface, add one single line in declareServices, and add
    // an entry to the KDoc list that describes the module.
    return holder.createService(GeoServiceApi::class.java)
}
