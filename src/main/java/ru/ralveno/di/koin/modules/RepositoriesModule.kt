/*
 * Registers the app's repository implementations with Koin so that other code can request them by
 * interface type. One private module holds all of the definitions, and a public getter hands out
 * that module so it can be loaded at startup. Koin builds each entry the first time it is
 * requested. Constructor arguments come from the container through get(), so every type asked for
 * must be registered in some loaded module, or resolution fails at runtime. Nearly all entries are
 * singletons. The two factory entries build a new object on each request.
 */
package ru.ralveno.di.koin.modules

import android.content.Context

import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

import ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications.InvoicesNotificationsRepository
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications.NetworkInvoicesNotificationsRepository
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.AppParcelDetailRepository
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.ParcelDetailRepository
import ru.ralveno.api.ActiveTariffRepository
import ru.ralveno.api.MacroTemplateServiceApi
import ru.ralveno.api.MacroTemplatesApi
import ru.ralveno.api.MacroTemplatesApiService
import ru.ralveno.api.TemplateApiService
import ru.ralveno.cultureCard.repository.AppCultureCardRepository
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.interactors.AppInaccessibilityRepository
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.AndroidClipboardRepository
import ru.ralveno.data.repositories.AndroidResourceRepository
import ru.ralveno.data.repositories.AppActiveTariffRepository
import ru.ralveno.data.repositories.AppApplicationRepository
import ru.ralveno.data.repositories.AppAuthRepository
import ru.ralveno.data.repositories.AppBaseRepository
import ru.ralveno.data.repositories.AppCardDesignRepository
import ru.ralveno.data.repositories.AppCardOrderRepository
import ru.ralveno.data.repositories.AppChatRepository
import ru.ralveno.data.repositories.AppConfigRepository
import ru.ralveno.data.repositories.AppContractsRepository
import ru.ralveno.data.repositories.AppCreditAutopaymentRepository
import ru.ralveno.data.repositories.AppDeepLinkRepository
import ru.ralveno.data.repositories.AppDepositRepository
import ru.ralveno.data.repositories.AppEmployeeRepository
import ru.ralveno.data.repositories.AppExternalQrCodeRepository
import ru.ralveno.data.repositories.AppGeoRepository
import ru.ralveno.data.repositories.AppGibSdkConfigRepository
import ru.ralveno.data.repositories.AppInvestmentsRepository
import ru.ralveno.data.repositories.AppLiteShowCaseRepository
import ru.ralveno.data.repositories.AppMacAddressRepository
import ru.ralveno.data.repositories.AppMacroTemplatesRepository
import ru.ralveno.data.repositories.AppMarketingEventRepository
import ru.ralveno.data.repositories.AppMenuServiceRepository
import ru.ralveno.data.repositories.AppMobilePaymentsRepository
import ru.ralveno.data.repositories.AppNetworkHealthRepository
import ru.ralveno.data.repositories.AppNonTokenizeRepository
import ru.ralveno.data.repositories.AppNotificationsRepository
import ru.ralveno.data.repositories.AppOperationRepository
import ru.ralveno.data.repositories.AppOrderCardRepository
import ru.ralveno.data.repositories.AppOtpRepository
import ru.ralveno.data.repositories.AppPFDocumentsRepository
import ru.ralveno.data.repositories.AppPaymentsRepository
import ru.ralveno.data.repositories.AppPhotoRepository
import ru.ralveno.data.repositories.AppPushRepository
import ru.ralveno.data.repositories.AppQuickPayRepository
import ru.ralveno.data.repositories.AppRateRepository
import ru.ralveno.data.repositories.AppRegularPaymentRepository
import ru.ralveno.data.repositories.AppSecBankRepository
import ru.ralveno.data.repositories.AppSessionRepository
import ru.ralveno.data.repositories.AppSettingsRepository
import ru.ralveno.data.repositories.AppShopperPackageRepository
import ru.ralveno.data.repositories.AppShopperRepository
import ru.ralveno.data.repositories.AppSmsNotificationInfoRepository
import ru.ralveno.data.repositories.AppStoriesRepository
import ru.ralveno.data.repositories.AppSubscriptionsRepository
import ru.ralveno.data.repositories.AppSuggestAddressRepository
import ru.ralveno.data.repositories.AppTemplatesRepository
import ru.ralveno.data.repositories.AppUploadImageRepository
import ru.ralveno.data.repositories.AppUserAgentRepository
import ru.ralveno.data.repositories.AppUserRepository
import ru.ralveno.data.repositories.AppWidgetRepository
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.BaseRepository
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.CardOrderRepository
import ru.ralveno.data.repositories.CardRepository
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ClipboardRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.CreditAutopaymentRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.EmployeeRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.GeoRepository
import ru.ralveno.data.repositories.GibSdkConfigRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.LiteShowCaseRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.data.repositories.LockDataRepository
import ru.ralveno.data.repositories.MacAddressAndLocationRepository
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.MarketingEventRepository
import ru.ralveno.data.repositories.MenuServiceRepository
import ru.ralveno.data.repositories.MenuServicesApiHelper
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.NetworkHealthRepository
import ru.ralveno.data.repositories.NonTokenizeRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.OperationRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.OtpRepository
import ru.ralveno.data.repositories.PFDocumentsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.PhotoRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.data.repositories.RateRepository
import ru.ralveno.data.repositories.RegularPaymentRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SecBankRepository
import ru.ralveno.data.repositories.SessionRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.ShopperPackageRepository
import ru.ralveno.data.repositories.ShopperRepository
import ru.ralveno.data.repositories.SmsNotificationInfoRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.data.repositories.UploadImageRepository
import ru.ralveno.data.repositories.UserAgentRepository
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.data.repository.AppTimelineRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.leto_card.repository.AppCardRepository
import ru.ralveno.loans.repository.AppLoanRepository
import ru.ralveno.products_showcase.repository.AppShowCaseRepository
import ru.ralveno.products_showcase.repository.ShowCaseRepository
import ru.ralveno.repository.AppLoyaltyRepository
import ru.ralveno.repository.AppSelfEmployedRepository
import ru.ralveno.repository.AppSpareWalletRepository
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.repository.SpareWalletRepository
import ru.ralveno.statements.data.repository.AppClientRepository
import ru.ralveno.statements.data.repository.AppStatementRepository
import ru.ralveno.statements.data.repository.ClientRepository
import ru.ralveno.tickets.repository.AppTicketsRepository
import ru.ralveno.ui.detailed.rename.api.AppCustomizeProductRepository
import ru.ralveno.ui.detailed.rename.api.CustomizeProductRepository

/**
 * The module object is built once, when this top-level property is initialised. Calling
 * registerRepositories inside the module lambda adds every definition below to this single Module.
 */
private val RepositoriesModule = module {
	registerRepositories()
}

/**
 * Exposes the private module through a getter. Each access returns the same Module instance, so
 * the definitions are created only once no matter how often the getter is read.
 */
val getRepositoriesModule get() = RepositoriesModule

/**
 * Written as a Module extension so the single and factory DSL calls apply directly to the module
 * passed in. Each bare get() takes its type from the constructor parameter in that position. If
 * two parameters have the same type, both get the same registered instance.
 */
private fun Module.registerRepositories() {
	// Only the interface type is registered here. Callers must request QuickPayRepository, because
	// asking for AppQuickPayRepository directly would find no definition.
	single<QuickPayRepository> { AppQuickPayRepository(get()) }
	// Fifteen arguments, each resolved from the parameter type at its position. If the constructor
	// gains or loses a parameter, the number of get() calls must change with it, and any new
	// parameter type needs its own registration.
	single<ContractsRepository> {
		AppContractsRepository(
			get(), get(), get(), get(), get(), get(), get(), get(),
			get(), get(), get(), get(), get(), get(), get()
		)
	}
	// Four dependencies are resolved by type when this singleton is first requested. After that,
	// every caller receives the same instance.
	single<ApplicationRepository> { AppApplicationRepository(get(), get(), get(), get()) }
	// binds registers the one AppConfigRepository under both ConfigRepository and
	// EndpointRepository. A request for either type returns the same object and sees the same
	// state. For example, if EndpointRepository is resolved first, the instance is created then,
	// and a later ConfigRepository request returns that same instance.
	single<ConfigRepository> { AppConfigRepository(get(), get()) } binds arrayOf(ConfigRepository::class, EndpointRepository::class)
	single<TemplatesRepository> { AppTemplatesRepository(get(), get()) }
	single<StoriesRepository> { AppStoriesRepository(get(), get(), get(), get()) }
	single<NotificationsRepository> { AppNotificationsRepository(get()) }
	// The same binds pattern as for ConfigRepository: UserRepository and UserPrimaryInfoRepository
	// resolve to one shared AppUserRepository, so data loaded through one interface is visible
	// through the other.
	single<UserRepository> { AppUserRepository(get(), get(), get(), get()) } binds arrayOf(UserRepository::class, UserPrimaryInfoRepository::class)
	single<MobilePaymentsRepository> { AppMobilePaymentsRepository(get(), get(), get()) }
	// Dependencies are pulled into typed locals instead of being passed inline, so each lookup is
	// named and its type is spelled out.
	single<MacroTemplatesRepository> {
		// Dependencies are resolved in this order, then passed in the constructor's order
		val context: Context = get()
		// The explicit type on each local is what tells get() which definition to look up. Without
		// it, Kotlin could not infer the type and the call would not compile.
		val macroTemplatesApi: MacroTemplatesApi = get()
		val templateApiService: TemplateApiService = get()
		val macroTemplatesApiService: MacroTemplatesApiService = get()
		val macroTemplateServiceApi: MacroTemplateServiceApi = get()
		// Arguments follow the constructor's parameter order, not the lookup order above. Because
		// each of these locals has a distinct type, putting one in the wrong position fails at
		// compile time instead of passing the wrong service.
		AppMacroTemplatesRepository(context, templateApiService, macroTemplatesApiService, macroTemplatesApi, macroTemplateServiceApi)
	}
	// Six dependencies resolved by type. This singleton is not created until something first asks
	// for PaymentsRepository.
	single<PaymentsRepository> { AppPaymentsRepository(get(), get(), get(), get(), get(), get()) }
	single<CustomizeProductRepository> { AppCustomizeProductRepository(get(), get()) }
	single<BaseRepository> { AppBaseRepository(get()) }
	single<OperationRepository> { AppOperationRepository(get(), get()) }
	single<CardDesignRepository> { AppCardDesignRepository(get(), get()) }
	single<TimelineRepository> { AppTimelineRepository(get(), get()) }
	single<SubscriptionsRepository> { AppSubscriptionsRepository(get(), get(), get()) }
	single<EmployeeRepository> { AppEmployeeRepository(get(), get()) }
	// Registered under its concrete class because no separate interface type is given. Consumers
	// must request MenuServicesApiHelper itself.
	single<MenuServicesApiHelper> { MenuServicesApiHelper(get()) }
	// AuthRepository and LockDataRepository share one AppAuthRepository instance, so anything that
	// implementation stores is seen through both types.
	single<AuthRepository> { AppAuthRepository(get(), get(), get()) } binds arrayOf(AuthRepository::class, LockDataRepository::class)
	single<SettingsRepository> { AppSettingsRepository(get(), get(), get()) }
	single<PushRepository> { AppPushRepository(get(), get(), get()) }
	single<GeoRepository> { AppGeoRepository(get(), get()) }
	single<LoyaltyRepository> { AppLoyaltyRepository(get(), get()) }
	single<SelfEmployedRepository> { AppSelfEmployedRepository(get()) }
	single<ShopperRepository> { AppShopperRepository(get(), get()) }
	// Five dependencies resolved by type. All of them must be resolvable when ChatRepository is
	// first requested, or creation fails at that point.
	single<ChatRepository> { AppChatRepository(get(), get(), get(), get(), get()) }
	single<NetworkHealthRepository> { AppNetworkHealthRepository(get()) }
	single<RateRepository> { AppRateRepository(get()) }
	single<InvestmentsRepository> { AppInvestmentsRepository(get(), get()) }
	// The object comes from the static getInstance call rather than a constructor. Koin stores
	// whatever object that call returns and does not call it again for this definition while the
	// container lives.
	single<ShowCaseRepository> { AppShowCaseRepository.getInstance(get(), get(), get()) }
	single<SpareWalletRepository> { AppSpareWalletRepository(get(), get()) }
	single<CreditAutopaymentRepository> { AppCreditAutopaymentRepository(get(), get()) }
	single<StatementRepository> { AppStatementRepository(get()) }
	single<DeepLinkRepository> { AppDeepLinkRepository(get(), get()) }
	// This constructor takes no arguments, so the definition never depends on other registrations.
	single<ExternalQrCodeRepository> { AppExternalQrCodeRepository() }
	single<LoanRepository> { AppLoanRepository(get()) }
	single<MarketingEventRepository> { AppMarketingEventRepository(get(), get()) }
	single<CultureCardRepository> { AppCultureCardRepository(get(), get()) }
	single<PhotoRepository> { AppPhotoRepository(get()) }
	single<ParcelDetailRepository> { AppParcelDetailRepository(get()) }
	single<UploadImageRepository> { AppUploadImageRepository(get()) }
	single<CardRepository> { AppCardRepository(get()) }
	single<TicketsRepository> { AppTicketsRepository(get(), get()) }
	single<WidgetRepository> { AppWidgetRepository(get(), get()) }
	single<OrderCardRepository> { AppOrderCardRepository(get(), get()) }
	single<ClientRepository> { AppClientRepository(get()) }
	single<SessionRepository> { AppSessionRepository(get(), get(), get()) }
	// Android-backed implementations of resource and clipboard access. Each takes one dependency
	// resolved by its parameter type.
	single<ResourceRepository> { AndroidResourceRepository(get()) }
	single<ClipboardRepository> { AndroidClipboardRepository(get()) }
	// Built with no arguments, so requesting it never triggers other lookups.
	single<InaccessibilityRepository> { AppInaccessibilityRepository() }
	// The implementation class name differs from the interface name. Callers request
	// MacAddressAndLocationRepository, and Koin supplies AppMacAddressRepository.
	single<MacAddressAndLocationRepository> { AppMacAddressRepository(get()) }

	// factory rather than single: every request builds a new AppUserAgentRepository, so callers
	// never share an instance or its state.
	factory<UserAgentRepository> { AppUserAgentRepository(get()) }
	// Also a factory, and it needs no dependencies, so each request simply constructs a new
	// object.
	factory<GibSdkConfigRepository> { AppGibSdkConfigRepository() }

	// The definitions return to single scope from here on, each holding one shared instance once
	// it has been created.
	single<DepositRepository> { AppDepositRepository(get(), get()) }
	single<SecBankRepository> { AppSecBankRepository(get()) }
	single<PFDocumentsRepository> { AppPFDocumentsRepository(get()) }
	single<OtpRepository> { AppOtpRepository(get()) }
	single<ActiveTariffRepository> { AppActiveTariffRepository(get()) }
	single<CardOrderRepository> { AppCardOrderRepository(get()) }
	single<RegularPaymentRepository> { AppRegularPaymentRepository(get()) }
	single<SmsNotificationInfoRepository> { AppSmsNotificationInfoRepository(get()) }
	single<ShopperPackageRepository> { AppShopperPackageRepository(get()) }
	single<MenuServiceRepository> { AppMenuServiceRepository(get()) }
	single<SuggestAddressRepository> { AppSuggestAddressRepository(get()) }
	single<NonTokenizeRepository> { AppNonTokenizeRepository(get()) }
	// The implementation is NetworkInvoicesNotificationsRepository rather than an App-prefixed
	// class, but it is registered and resolved in the same way, by its interface type.
	single<InvoicesNotificationsRepository> { NetworkInvoicesNotificationsRepository(get()) }
	// The last definition in the module. Any new repository is added in this function in the same
	// single-or-factory form.
	single<LiteShowCaseRepository> { AppLiteShowCaseRepository(get()) }
}
