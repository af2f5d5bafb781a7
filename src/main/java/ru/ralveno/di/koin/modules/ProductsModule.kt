/*
 * Registers the products feature with Koin, covering the Retrofit service interfaces, the
 * repositories built on them, the total-balance mapper tree and the view models of the product
 * screens. A single is created once on first resolution and then reused. A factory yields a new
 * object on every get. A viewModel instance is kept per requesting ViewModelStoreOwner. Values
 * destructured in a viewModel lambda arrive by position from parametersOf at the call site, while
 * each get() is resolved by the type its constructor parameter expects. Nothing is resolved until
 * get time, so the order of declarations in the module does not matter.
 */
package ru.ralveno.di.koin.modules

import java.util.Date

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.applogger.appInfoLogger.api.repository.AppInfoCollectRepository
import ru.ralveno.applogger.appInfoLogger.api.repository.PochtaAppInfoCollectRepository
import ru.ralveno.data.api.ArrestApi
import ru.ralveno.data.api.CardInsuranceApi
import ru.ralveno.data.api.IndSalaryProjectApi
import ru.ralveno.data.api.IpsServiceApi
import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.api.TotalBalanceApi
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.repository.AppCardInsuranceRepository
import ru.ralveno.data.repository.AppIndividualSalaryProjectRepository
import ru.ralveno.data.repository.ArrestRepository
import ru.ralveno.data.repository.ArrestRepositoryImpl
import ru.ralveno.data.repository.CardInsuranceRepository
import ru.ralveno.data.repository.CreditRepositoryImpl
import ru.ralveno.data.repository.DashboardRepositoryImpl
import ru.ralveno.data.repository.ICreditRepository
import ru.ralveno.data.repository.IndividualSalaryProjectRepository
import ru.ralveno.data.repository.ProductsTotalBalanceRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.example.banners.carousel.ui.BannersCarouselViewModel
import ru.ralveno.example.ui.DividedProductsViewModel
import ru.ralveno.ui.additional_card.AdditionalCardStepViewModel
import ru.ralveno.ui.credit_events.CreditEventsViewModel
import ru.ralveno.ui.creditcards.ChangePaymentDateForCreditCardViewModel
import ru.ralveno.ui.creditcards.change_limit.ChangeCreditCardLimitViewModel
import ru.ralveno.ui.creditcards.change_limit.processing_dialog.ChangeCreditCardLimitProcessingViewModel
import ru.ralveno.ui.detailed.ContractDetailedViewModel
import ru.ralveno.ui.detailed.history.ProductConditionalPaymentTimelineHistoryViewModel
import ru.ralveno.ui.detailed.info.ContractInfoSharedViewModel
import ru.ralveno.ui.detailed.info.ContractInfoViewModel
import ru.ralveno.ui.detailed.tooltip.ShowDebtOnCardViewModel
import ru.ralveno.ui.early_repayment.ContractEarlyRepaymentViewModel
import ru.ralveno.ui.early_repayment.mapper.ShowBannerMapper
import ru.ralveno.ui.products.ProductsViewModel
import ru.ralveno.ui.products.archive.ArchiveProductsViewModel
import ru.ralveno.ui.products.arrests.ArrestViewModel
import ru.ralveno.ui.products.popup.PopupQueue
import ru.ralveno.ui.products.popup.PopupQueueDivided
import ru.ralveno.ui.products.total_balance.TotalBalanceSettingsViewModel
import ru.ralveno.ui.products.total_balance.data.TotalBalanceResponseToTotalBalanceHelpFullModelMapper
import ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.mapper.TotalBalanceResponseToTotalBalanceCurrencyGroupMapper
import ru.ralveno.ui.products.total_balance.groups.currencies.mapper.TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper
import ru.ralveno.ui.products.total_balance.groups.default_products.mapper.TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper
import ru.ralveno.ui.products.total_balance.groups.mapper.TotalBalanceResponseToTotalBalanceGroupsMapper
import ru.ralveno.ui.products.total_balance.products.default_product.mapper.TotalBalanceResponseToTotalBalanceDefaultProductMapper
import ru.ralveno.ui.products.total_balance.products.master_account.mapper.TotalBalanceResponseToTotalBalanceMasterAccountMapper
import ru.ralveno.ui.products.total_balance.utility_views.additional_header.mapper.TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.mapper.TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper
import ru.ralveno.ui.products.total_balance.utility_views.line_divider.mapper.TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper
import ru.ralveno.ui.requisites.RequisitesViewModel
import ru.ralveno.ui.terms_of_service.TermsOfServiceViewModel
import ru.ralveno.ui.terms_of_service.builder.TermsOfServiceBuilder
import ru.ralveno.ui.terms_of_service.mapper.TermsOfServiceMapper
import ru.ralveno.ui.tokenize_card.TokenizeCardViewModel
import ru.ralveno.utils.MoneyUtils

import unnamed.DashboardRepository

/**
 * Модуль для поддержки менеджера зависимостей Koin в проекте продуктов
 */
val productsModule = module {
    // The only runtime input is the Boolean passed through parametersOf, stored as isFromLogin;
    // every other argument comes from the container, and creating the view model throws if any of
    // those types cannot be resolved. popupQueue is requested explicitly as PopupQueue, and since
    // that type is a factory, each instance of this view model gets its own queue.
    viewModel { (isNeedNotificationRequest: Boolean) ->
        ProductsViewModel(
            contractsRepository = get(),
            applicationRepository = get(),
            configRepository = get(),
            templatesRepository = get(),
            macroTemplatesRepository = get(),
            storiesInteractor = get(),
            userRepository = get(),
            mobilePaymentsRepository = get(),
            rateRepository = get(),
            investmentsRepository = get(),
            pushInteractor = get(),
            notificationsRepository = get(),
            settingsRepository = get(),
            paymentsRepository = get(),
            paymentsInteractor = get(),
            loyaltyInteractor = get(),
            deepLinkRepository = get(),
            externalQrCodeRepository = get(),
            ticketsRepository = get(),
            appLogger = get(),
            popupQueue = get<PopupQueue>(),
            routing = get(),
            showCaseInteractor = get(),
            insuranceRepository = get(),
            dashboardRepository = get(),
            navController = get(),
            totalBalanceRepository = get(),
            nonTokenizeRepository = get(),
            appInfoLogger = get(),
            headerNotificationInteractor = get(),
            isFromLogin = isNeedNotificationRequest
        )
    }
    // Needs only the contracts repository, so it is created without parametersOf arguments.
    viewModel { ArchiveProductsViewModel(contractsRepository = get()) }
    // Callers must pass exactly one AccountKey through parametersOf, and it is forwarded unchanged
    // as accountKey.
    viewModel { (key: AccountKey) ->
        ContractDetailedViewModel(
            accountKey = key,
            contractsRepository = get(),
            configRepository = get(),
            mobilePaymentsRepository = get(),
            settingsRepository = get(),
            resourceRepository = get(),
            marketingEventInteractor = get(),
            userRepository = get(),
            paymentsInteractor = get()
        )
    }
    // Unlike ContractDetailedViewModel, this definition takes no parametersOf arguments; all
    // twenty-two constructor arguments are resolved from the container.
    viewModel {
        ContractInfoViewModel(
            contractsRepository = get(),
            configRepository = get(),
            mobilePaymentsRepository = get(),
            investmentsRepository = get(),
            applicationRepository = get(),
            spareWalletRepository = get(),
            routing = get(),
            navController = get(),
            showDocDialogInteractor = get(),
            showCaseInteractor = get(),
            storiesInteractor = get(),
            resourceRepository = get(),
            creditRepository = get(),
            marketingEventInteractor = get(),
            statementRepository = get(),
            totalBalanceRepository = get(),
            orderCardRepository = get(),
            quickPayRepository = get(),
            individualProjectRepository = get(),
            loanRepository = get(),
            paymentsInteractor = get(),
            endpointRepository = get()
        )
    }
    // Has no dependencies; as with any viewModel definition, two screens see the same instance
    // only when they request it from the same ViewModelStoreOwner.
    viewModel { ContractInfoSharedViewModel() }
    viewModel {
        ShowDebtOnCardViewModel(
            contractsRepository = get(),
            configRepository = get()
        )
    }
    // Both queue types are factories, so each get returns a fresh queue and no popup state is
    // shared between the view models that receive one.
    factory { PopupQueue() }
    factory { PopupQueueDivided() }
    // Takes four positional parameters in the order String, Date, Date, Int, mapped to cardId,
    // beginDate, endDate and lpNeedOborot. For example, parametersOf(key, from, to, 20) yields
    // lpNeedOborot = 20. The two Date parameters have the same type, so passing them in the wrong
    // order still resolves and reverses the range without any error.
    viewModel { (timelineKey: String, defaultDateFrom: Date, defaultDateTo: Date, maxEventCount: Int) ->
        ProductConditionalPaymentTimelineHistoryViewModel(
            cardId = timelineKey,
            beginDate = defaultDateFrom,
            endDate = defaultDateTo,
            lpNeedOborot = maxEventCount,
            timelineInteractor = get(),
            headerTextMapper = get(),
            moneyStringBuilder = get()
        )
    }
    // The AccountKey from parametersOf is the only runtime argument, and routing and the
    // repositories come from the container.
    viewModel { (accountKey: AccountKey) ->
        RequisitesViewModel(
            routing = get(),
            contractsRepository = get(),
            configRepository = get(),
            userRepository = get(),
            accountKey = accountKey,
            resourceRepository = get()
        )
    }
    // The service is created once from the registered IRetrofitHolder, and that one instance is
    // shared by DashboardRepositoryImpl and every other consumer of ProductsApiService.
    single<ProductsApiService> { get<IRetrofitHolder>().createService(ProductsApiService::class.java) }
    // Bound only to the DashboardRepository type, so a request for DashboardRepositoryImpl itself
    // would not match this definition.
    single<DashboardRepository> { DashboardRepositoryImpl(productsApiService = get()) }
    // Root of the total-balance mapper tree. It pulls the default-products group mapper, the
    // currencies group mapper and the additional-header mapper, which in turn pull their own
    // children. The first get of this type therefore builds the whole tree, and later gets reuse
    // it.
    single<TotalBalanceResponseToTotalBalanceGroupsMapper> {
        TotalBalanceResponseToTotalBalanceGroupsMapper(
            defaultProductsGroupMapper = get(),
            currenciesGroupMapper = get(),
            additionalHeaderMapper = get()
        )
    }
    // Combines the money string builder and the total-balance repository with three child mappers,
    // all resolved by type when this single is first created.
    single<TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper> {
        TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper(
            moneyStringBuilder = get(),
            totalBalanceRepository = get(),
            masterAccountMapper = get(),
            defaultProductMapper = get(),
            dashedDividerMapper = get()
        )
    }
    single<TotalBalanceResponseToTotalBalanceMasterAccountMapper> {
        TotalBalanceResponseToTotalBalanceMasterAccountMapper()
    }
    single<TotalBalanceResponseToTotalBalanceDefaultProductMapper> {
        TotalBalanceResponseToTotalBalanceDefaultProductMapper(
            resourceRepository = get()
        )
    }
    single<TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper> {
        TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper()
    }
    single<TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper> {
        TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper()
    }
    single<TotalBalanceResponseToTotalBalanceCurrencyGroupMapper> {
        TotalBalanceResponseToTotalBalanceCurrencyGroupMapper(
            totalBalanceRepository = get(),
            dashedDividerMapper = get(),
            currencyMapper = get()
        )
    }
    single<TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper> {
        TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper()
    }
    // Built from a currency-group mapper and a line-divider mapper in the same way that the
    // default-products group mapper above combines its child mappers.
    single<TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper> {
        TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper(
            moneyStringBuilder = get(),
            totalBalanceRepository = get(),
            currencyGroupMapper = get(),
            lineDividerMapper = get()
        )
    }
    // Resolved independently of the groups mapper; the settings view model below receives it as
    // helpFullMapper alongside groupsMapper.
    single<TotalBalanceResponseToTotalBalanceHelpFullModelMapper> {
        TotalBalanceResponseToTotalBalanceHelpFullModelMapper(
            resourceRepository = get(),
            moneyStringBuilder = get()
        )
    }
    // Registered as a factory, so every consumer gets its own builder; a single that receives one
    // keeps that same instance for as long as the single lives.
    factory<MoneyUtils.MoneyStringBuilder> { MoneyUtils.MoneyStringBuilder() }
    // The settings response model is the only parametersOf argument and is passed as response,
    // while both mappers are singles shared by every instance.
    viewModel { (model: TotalBalanceSettingsResponseModel) ->
        TotalBalanceSettingsViewModel(
            balanceRepository = get(),
            contractsRepository = get(),
            helpFullMapper = get(),
            groupsMapper = get(),
            response = model
        )
    }
    // The single constructor argument is resolved by its parameter type, and the result is exposed
    // only as ICreditRepository.
    single<ICreditRepository> { CreditRepositoryImpl(get()) }
    viewModel {
        CreditEventsViewModel(
            creditRepository = get(),
            routing = get()
        )
    }
    // Created once from IRetrofitHolder and reused by every consumer of IpsServiceApi.
    single<IpsServiceApi> { get<IRetrofitHolder>().createService(IpsServiceApi::class.java) }
    viewModel {
        ChangePaymentDateForCreditCardViewModel(
            configRepository = get(),
            contractsRepository = get(),
            routing = get()
        )
    }
    viewModel {
        AdditionalCardStepViewModel(
            orderCardRepository = get(),
            resourceRepository = get(),
            routing = get(),
            appLogger = get()
        )
    }
    // The API is created once here, and the repository on the next line receives it through a
    // positional get resolved by type.
    single<ArrestApi> { get<IRetrofitHolder>().createService(ArrestApi::class.java) }
    single<ArrestRepository> { ArrestRepositoryImpl(get()) }
    // Takes three positional parameters: a MoneyStringBuilder, an AccountKey and the arrest number
    // string. The money builder comes from the caller rather than from the MoneyStringBuilder
    // factory, so the caller controls which instance the view model uses.
    viewModel { (moneyStringBuilder: MoneyUtils.MoneyStringBuilder, accountKey: AccountKey, arrestNum: String) ->
        ArrestViewModel(
            arrestRepository = get(),
            routing = get(),
            moneyBuilder = moneyStringBuilder,
            account = accountKey,
            arrestNum = arrestNum
        )
    }
    // Callers pass the LoanContainer first and the LoanAgreementServicesParams second, because
    // parametersOf values are matched by position. showBannerMapper resolves to the
    // ShowBannerMapper single defined on the next line.
    viewModel { (contract: LoanContainer, loanResponse: LoanAgreementServicesParams) ->
        ContractEarlyRepaymentViewModel(
            loanContainer = contract,
            servicesParams = loanResponse,
            resourceRepository = get(),
            contractsRepository = get(),
            routing = get(),
            marketingEventInteractor = get(),
            showBannerMapper = get(),
            depositRepository = get()
        )
    }
    // No explicit type argument is given, so the single is bound as ShowBannerMapper itself.
    single { ShowBannerMapper(resourceRepository = get()) }
    // The card insurance API single is then wrapped by AppCardInsuranceRepository, which is
    // exposed only as CardInsuranceRepository.
    single<CardInsuranceApi> { get<IRetrofitHolder>().createService(CardInsuranceApi::class.java) }
    single<CardInsuranceRepository> { AppCardInsuranceRepository(cardInsuranceApi = get()) }
    single<TotalBalanceApi> { get<IRetrofitHolder>().createService(TotalBalanceApi::class.java) }
    single<AppInfoCollectRepository> { PochtaAppInfoCollectRepository(get()) }
    // Needs the TotalBalanceApi single above and a preferences object from the container. Being a
    // single, it is the same instance for every consumer that asks for TotalBalanceRepository.
    single<TotalBalanceRepository> {
        ProductsTotalBalanceRepository(
            totalBalanceApi = get(),
            preferences = get()
        )
    }
    viewModel { TokenizeCardViewModel(configRepository = get()) }
    // Receives the same Boolean parameter as ProductsViewModel and forwards it as isFromLogin.
    // Here popupQueue is requested with a plain get(), so it resolves to whichever queue factory
    // matches this constructor's parameter type.
    viewModel { (isNeedNotificationRequest: Boolean) ->
        DividedProductsViewModel(
            contractsRepository = get(),
            applicationsRepository = get(),
            mobilePaymentsRepository = get(),
            rateRepository = get(),
            marketingEventInteractor = get(),
            userRepository = get(),
            configRepository = get(),
            paymentsInteractor = get(),
            showCaseInteractor = get(),
            storiesInteractor = get(),
            notificationsRepository = get(),
            settingsRepository = get(),
            pushInteractor = get(),
            navController = get(),
            deepLinkRepository = get(),
            popupQueue = get(),
            totalBalanceRepository = get(),
            promoHeaderInteractor = get(),
            nonTokenizeRepository = get(),
            routing = get(),
            appInfoLogger = get(),
            headerNotificationInteractor = get(),
            paymentsRepository = get(),
            loyaltyInteractor = get(),
            isFromLogin = isNeedNotificationRequest,
            externalQrCodeRepository = get()
        )
    }
    viewModel {
        BannersCarouselViewModel(
            configRepository = get(),
            storiesInteractor = get(),
            bannerRoute = get()
        )
    }
    viewModel {
        ChangeCreditCardLimitProcessingViewModel()
    }
    // Callers pass one AccountKey through parametersOf, and the two repositories come from the
    // container.
    viewModel { (key: AccountKey) ->
        ChangeCreditCardLimitViewModel(
            accountKey = key,
            contractsRepository = get(),
            resourceRepository = get()
        )
    }
    // The API is created once, and AppIndividualSalaryProjectRepository wraps it behind the
    // IndividualSalaryProjectRepository type.
    single<IndSalaryProjectApi> { get<IRetrofitHolder>().createService(IndSalaryProjectApi::class.java) }
    single<IndividualSalaryProjectRepository> {
        AppIndividualSalaryProjectRepository(
            indSalaryProjectApi = get()
        )
    }

    // The star projection lets one definition accept a container of any type argument. builder is
    // resolved on each creation, and the TermsOfServiceBuilder factory below gives every view
    // model a new builder.
    viewModel { (contractContainer: BaseContractContainer<*>) ->
        TermsOfServiceViewModel(
            container = contractContainer,
            builder = get()
        )
    }
    // Both terms-of-service helpers are factories, so each resolution creates new objects and
    // nothing is cached between view models.
    factory { TermsOfServiceMapper(repository = get()) }
    factory {
        TermsOfServiceBuilder(
            moneyBuilder = get(),
            mapper = get()
        )
    }
}
