/*
 * Starts the global Koin dependency-injection container for the Android app and loads every module
 * definition the app uses. start is the only public entry point: it calls startKoin and passes the
 * created KoinApplication to configureKoin. configureKoin silences Koin logging, binds the
 * Application as the Android context, and registers one mutable list of modules. Single modules
 * are listed inline, and groups that come as collections are appended at the end. All of this has
 * to run once, early, before any code resolves a dependency through Koin.
 */
package ru.ralveno.utils

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.module.Module
import ru.ralveno.antifraud.di.getModules as getAntiFraudKoinModules
import ru.ralveno.api.di.getApiModule
import ru.ralveno.applogger.di.appLoggerModule
import ru.ralveno.biometry.di.getModule as getBiometryModule
import ru.ralveno.calculate.di.getModule as getCalculateDepositeModule
import ru.ralveno.camerascanner.di.getModule as getCameraScannerModule
import ru.ralveno.card_order.di.getModule as getCardOrderModule
import ru.ralveno.cultureCard.di.module as cultureCardModule
import ru.ralveno.deep_search.di.module as deepSearchModule
import ru.ralveno.di.agreementsModule
import ru.ralveno.di.authModule
import ru.ralveno.di.getCoreModule
import ru.ralveno.di.getFilesManipulatorModule
import ru.ralveno.di.getHeaderNotificationModule
import ru.ralveno.di.getKoinModules
import ru.ralveno.di.getStoriesModule
import ru.ralveno.di.timelinesModule
import ru.ralveno.di.koin.modules.getAppModule
import ru.ralveno.di.koin.modules.getAppViewModelsModule
import ru.ralveno.di.koin.modules.getChatModule
import ru.ralveno.di.koin.modules.getFundraiseModule
import ru.ralveno.di.koin.modules.getInteractorsModule
import ru.ralveno.di.koin.modules.getInterceptorsModule
import ru.ralveno.di.koin.modules.getMapModule
import ru.ralveno.di.koin.modules.getMappersModule
import ru.ralveno.di.koin.modules.getPaymentsModule
import ru.ralveno.di.koin.modules.getAppPaymentsModule
import ru.ralveno.di.koin.modules.productsModule
import ru.ralveno.di.koin.modules.getPushModule
import ru.ralveno.di.koin.modules.getRepositoriesModule
import ru.ralveno.di.koin.modules.getSelfEmployedModule
import ru.ralveno.di.koin.modules.getServiceApiModule
import ru.ralveno.di.koin.modules.getSpareWallet1000Module
import ru.ralveno.di.koin.modules.spareWalletModule
import ru.ralveno.di.koin.modules.getScreensModule
import ru.ralveno.di.modules.modules as personalServicesKoinModules
import ru.ralveno.esia.di.esiaModule
import ru.ralveno.esiaauth.di.EsiaAuthDiModule as esiaAuthModules
import ru.ralveno.example.account_debit_card.di.accountDebitCardModule
import ru.ralveno.example.additional_card.di.getModule as getAdditionalCardModule
import ru.ralveno.example.applications.cybercardstatus.di.getCyberCardStatusModule
import ru.ralveno.example.applications.deposit.di.getModule as getDepositApplicationsModule
import ru.ralveno.example.applications.depositDraft.di.getModule as getDepositDraftApplicationsModule
import ru.ralveno.example.applications.depositcard.di.module as depositCardApplicationsModule
import ru.ralveno.example.applications.dvk.di.dvkApplicationsModule
import ru.ralveno.example.applications.loan.di.getModule as getLoanApplicationsModule
import ru.ralveno.example.applications.online_card.di.getModule as getOnlineCardApplicationModule
import ru.ralveno.example.applications.poscredit.di.posCreditApplicationsModule
import ru.ralveno.example.balance_visibility.di.getBalanceVisibilityModule
import ru.ralveno.example.banners.card.di.getBannerCardModule
import ru.ralveno.example.banners.carousel.di.getBannersCarouselModule
import ru.ralveno.example.banners.dashboard.di.bannerDashboardModule
import ru.ralveno.example.banners.multibonus.di.AppListModule as multibonusBannerModule
import ru.ralveno.example.banners.payment_calendar.di.module as bannerPaymentCalendarModule
import ru.ralveno.example.banners.promo.deposits.di.module as promoDepositsModule
import ru.ralveno.example.banners.promo.header.di.promoHeaderModule
import ru.ralveno.example.banners.promo.investments.di.promoInvestModule
import ru.ralveno.example.banners.promo.ksb.di.getModule as getPromoKsbModule
import ru.ralveno.example.banners.promo.products.di.getPromoModule as getPromoProductsModule
import ru.ralveno.example.banners.promo.credits.di.promoModule as promoCreditsModule
import ru.ralveno.example.banners.simple_auth.di.getBannerSimpleAuthModule
import ru.ralveno.example.banners.total_balance.di.getBannerTotalBalanceModule
import ru.ralveno.example.currency_account.di.getModule as getCurrencyAccountModule
import ru.ralveno.example.currency_card.di.module as currencyCardModule
import ru.ralveno.example.deposit.di.depositModule
import ru.ralveno.example.draft_loan.di.draftLoanModule
import ru.ralveno.example.fundraise.di.getFundraiseModule as getFundraiseDashboardModule
import ru.ralveno.example.goal.di.goalModule
import ru.ralveno.example.header_chips.di.chipsModule
import ru.ralveno.example.inaccessibility.di.module as inaccessibilityMessageModule
import ru.ralveno.example.insurance.di.insuranceModule
import ru.ralveno.example.investments.alfacapital.di.alfaCapitalModule
import ru.ralveno.example.investments.brokeraccount.di.brokerAccountModule
import ru.ralveno.example.investments.clientfunds.di.getClientFundsModule
import ru.ralveno.example.investments.mutualfunds.di.mutualFundsModule
import ru.ralveno.example.investments.ofzn.di.getModule as getOfznModule
import ru.ralveno.example.investments.ofznportfolio.di.ofznPortfolioModule
import ru.ralveno.example.loan.di.loanModule
import ru.ralveno.example.master_account.di.getModule as getMasterAccountModule
import ru.ralveno.example.mfo_loan.di.mfoLoanModule
import ru.ralveno.example.open_products.di.openProductModule
import ru.ralveno.example.personal_services.di.personalServicesModule
import ru.ralveno.example.poscredit.di.posCreditModule
import ru.ralveno.example.poscreditchild.di.getModule as getPosCreditChildModule
import ru.ralveno.example.safe_account.di.getModule as getSafeAccountModule
import ru.ralveno.example.templates.di.templateModule
import ru.ralveno.example.thirdpartycard.di.module as thirdPartyCardModule
import ru.ralveno.example.ticket.di.getTicketModule
import ru.ralveno.example.ticketinfo.di.getTicketInfoModule
import ru.ralveno.example.virtual_card.di.virtualCardModule
import ru.ralveno.example.wallet.di.walletModule
import ru.ralveno.ezp.di.getEzpDiModules
import ru.ralveno.intro.di.introKoinModules
import ru.ralveno.leto_card.di.getModule as getLetoModule
import ru.ralveno.loans.di.getModule as getLoansModule
import ru.ralveno.mobilepay.di.getModule as getMobilePayModule
import ru.ralveno.more.di.getModule as getMoreScreenModule
import ru.ralveno.nfc.di.nfcModule
import ru.ralveno.otp.di.otpModule
import ru.ralveno.partners.di.allModules
import ru.ralveno.pdfrenderer.di.pdfModule
import ru.ralveno.phone_book.di.getModule as getPhoneBookModule
import ru.ralveno.poll.di.getPollModules
import ru.ralveno.products_showcase.di.getModule as getProductsShowcaseModule
import ru.ralveno.profile.di.getModule as getProfileModule
import ru.ralveno.promocode.di.getModules as getPromoCodeKoinModules
import ru.ralveno.save_account.di.getSaveAccountModule
import ru.ralveno.statements.di.statementsModule
import ru.ralveno.subscriptions.di.getSubscriptionsKoinModules
import ru.ralveno.tickets.di.module as ticketsModule
import ru.ralveno.update_app.di.getModule as getUpdateAppModule
import ru.ralveno.utils.di.getUtilsModule
import ru.ralveno.widgets.di.getModules as getWidgetsKoinModules

/**
 * Holds no state of its own; the container it creates is the global one that startKoin registers,
 * so every injection elsewhere in the app reads from what start sets up here.
 */
object Koin {

    /**
     * Добавление к [KoinApplication] всех модулей Koin для всего приложения
     *
     * @param application - класс приложение
     * @param koinApplication - экземпляр [KoinApplication]
     */
    private fun configureKoin(application: Application, koinApplication: KoinApplication) {
        // apply runs the steps below with koinApplication as receiver, so logger, androidContext
        // and modules all act on the instance that startKoin created, not on a new one; the
        // block's result is discarded because every change is made in place.
        koinApplication.apply {
            // EmptyLogger drops every Koin log message, including those emitted while the modules
            // below load, which is why it is set before modules; switching to a printing logger is
            // how to see definition loading and resolution traces while debugging.
            logger(EmptyLogger())
            // Binds the Application instance into the container so definitions can obtain it
            // through androidContext() or androidApplication(); this must happen before any
            // definition that needs a Context is resolved, and the Application lives as long as
            // the process rather than a single screen.
            androidContext(application)
            // Receives one list holding every module, and Koin loads them in list order. Entries
            // written with parentheses are factory functions evaluated right here, while the
            // others are values read as they stand, so a new feature module is added by appending
            // it to this literal. The list is built in full before Koin sees it, so an exception
            // thrown by any factory function propagates out of start.
            modules(
                arrayListOf<Module>(
                    getAppModule(),
                    getRepositoriesModule,
                    getInterceptorsModule(),
                    getPaymentsModule,
                    productsModule,
                    agreementsModule,
                    timelinesModule,
                    getAppViewModelsModule,
                    getProductsShowcaseModule(),
                    spareWalletModule,
                    getSpareWallet1000Module(),
                    getScreensModule(),
                    getChatModule(),
                    statementsModule,
                    appLoggerModule,
                    esiaModule,
                    pdfModule,
                    getCoreModule(),
                    getApiModule(),
                    otpModule,
                    getFilesManipulatorModule(),
                    getUtilsModule(),
                    cultureCardModule,
                    getCalculateDepositeModule(),
                    getSaveAccountModule(),
                    getProfileModule(),
                    getLetoModule(),
                    ticketsModule,
                    getSelfEmployedModule(),
                    getFundraiseModule(),
                    getLoansModule(),
                    getCardOrderModule,
                    getServiceApiModule(),
                    getPushModule(),
                    getStoriesModule(),
                    nfcModule,
                    getPhoneBookModule,
                    authModule,
                    getMapModule,
                    getBiometryModule(),
                    getMobilePayModule(),
                    getMoreScreenModule(),
                    getInteractorsModule(),
                    getStoriesModule(),
                    getCameraScannerModule(),
                    getMappersModule,
                    getAppPaymentsModule(),
                    getHeaderNotificationModule(),
                    getUpdateAppModule,
                    deepSearchModule,
                    getHeaderNotificationModule(),
                    getHeaderNotificationModule(),
                    depositModule,
                    getSafeAccountModule(),
                    goalModule,
                    getLoanApplicationsModule(),
                    posCreditApplicationsModule,
                    posCreditModule,
                    getPosCreditChildModule(),
                    loanModule,
                    draftLoanModule,
                    mfoLoanModule,
                    getFundraiseDashboardModule(),
                    thirdPartyCardModule,
                    mutualFundsModule,
                    getClientFundsModule(),
                    alfaCapitalModule,
                    brokerAccountModule,
                    getOfznModule(),
                    ofznPortfolioModule,
                    getCyberCardStatusModule(),
                    getTicketModule(),
                    getTicketInfoModule(),
                    insuranceModule,
                    templateModule,
                    virtualCardModule,
                    dvkApplicationsModule,
                    getMasterAccountModule,
                    depositCardApplicationsModule,
                    getDepositDraftApplicationsModule(),
                    getDepositApplicationsModule(),
                    getOnlineCardApplicationModule(),
                    accountDebitCardModule,
                    openProductModule,
                    getBannerTotalBalanceModule(),
                    bannerPaymentCalendarModule,
                    bannerDashboardModule,
                    getBannerCardModule(),
                    multibonusBannerModule,
                    personalServicesModule,
                    getCurrencyAccountModule(),
                    currencyCardModule,
                    getAdditionalCardModule(),
                    walletModule,
                    getPromoProductsModule(),
                    promoCreditsModule,
                    promoDepositsModule,
                    getPromoKsbModule,
                    promoInvestModule,
                    promoHeaderModule,
                    getBalanceVisibilityModule(),
                    inaccessibilityMessageModule,
                    getBannerSimpleAuthModule(),
                    chipsModule,
                    getBannersCarouselModule(),
                ).apply {
                    // The literal is an ArrayList, so apply can append feature areas delivered as
                    // collections of modules rather than single Module values; each addAll keeps
                    // the earlier entries and adds the new group after them, preserving load
                    // order.
                    addAll(getSubscriptionsKoinModules())
                    // personalServicesKoinModules, allModules, introKoinModules and
                    // esiaAuthModules are read as values, while the other groups in this block are
                    // produced by function calls at this point; each must yield Module elements
                    // for addAll to accept it.
                    addAll(personalServicesKoinModules)
                    addAll(allModules)
                    addAll(getEzpDiModules())
                    addAll(getKoinModules())
                    addAll(getWidgetsKoinModules())
                    addAll(getPollModules())
                    addAll(introKoinModules)
                    addAll(getAntiFraudKoinModules())
                    addAll(esiaAuthModules)
                    // Last group appended; apply returns the list itself, so everything added
                    // inside this block, including any new line placed after this one, reaches
                    // modules as part of the same list.
                    addAll(getPromoCodeKoinModules())
                }
            )
        }
    }

    /**
     * Public entry point for dependency injection; call it once per process, at application
     * startup, before anything injects or resolves a dependency, because startKoin registers a
     * global context and refuses a second start while one is running.
     */
    fun start(application: Application) {
        // startKoin creates the KoinApplication, registers it globally, and then runs this block
        // with that instance as receiver; definitions flagged to be created at start are
        // instantiated after the block returns, so the modules have to be loaded inside the block
        // rather than afterwards.
        startKoin {
            // Passing this hands configureKoin the same instance startKoin registered, so
            // everything configured there is visible globally as soon as start returns.
            configureKoin(application, this)
        }
    }
}
