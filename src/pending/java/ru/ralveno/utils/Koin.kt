package ru.ralveno.utils

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.module.Module
import ru.ralveno.antifraud.di.getAntiFraudKoinModules
import ru.ralveno.api.di.getApiModule
import ru.ralveno.applogger.di.getAppLoggerModule
import ru.ralveno.biometry.di.getModule as getBiometryModule
import ru.ralveno.calculate.di.getModule as getCalculateDepositeModule
import ru.ralveno.camerascanner.di.getModule as getCameraScannerModule
import ru.ralveno.card_order.di.getModule as getCardOrderModule
import ru.ralveno.cultureCard.di.getModule as getCultureCardModule
import ru.ralveno.deep_search.di.getModule as getDeepSearchModule
import ru.ralveno.di.getAgreementsModule
import ru.ralveno.di.getAuthModule
import ru.ralveno.di.getCoreModule
import ru.ralveno.di.getFilesManipulatorModule
import ru.ralveno.di.getHeaderNotificationModule
import ru.ralveno.di.getKoinModules
import ru.ralveno.di.getStoriesModule
import ru.ralveno.di.getTimelinesModule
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
import ru.ralveno.di.koin.modules.getProductsModule
import ru.ralveno.di.koin.modules.getPushModule
import ru.ralveno.di.koin.modules.getRepositoriesModule
import ru.ralveno.di.koin.modules.getSelfEmployedModule
import ru.ralveno.di.koin.modules.getServiceApiModule
import ru.ralveno.di.koin.modules.getSpareWallet1000Module
import ru.ralveno.di.koin.modules.getSpareWalletModule
import ru.ralveno.di.koin.modules.getScreensModule
import ru.ralveno.di.modules.getPersonalServicesKoinModules
import ru.ralveno.esia.di.getEsiaModule
import ru.ralveno.esiaauth.di.getEsiaAuthModules
import ru.ralveno.example.account_debit_card.di.getAccountDebitCardModule
import ru.ralveno.example.additional_card.di.getAdditionalCardModule
import ru.ralveno.example.applications.cybercardstatus.di.getCyberCardStatusModule
import ru.ralveno.example.applications.deposit.di.getModule as getDepositApplicationsModule
import ru.ralveno.example.applications.depositDraft.di.getModule as getDepositDraftApplicationsModule
import ru.ralveno.example.applications.depositcard.di.getModule as getDepositCardApplicationsModule
import ru.ralveno.example.applications.dvk.di.getModule as getDvkApplicationsModule
import ru.ralveno.example.applications.loan.di.getModule as getLoanApplicationsModule
import ru.ralveno.example.applications.online_card.di.getModule as getOnlineCardApplicationModule
import ru.ralveno.example.applications.poscredit.di.getPosCreditApplicationsModule
import ru.ralveno.example.balance_visibility.di.getBalanceVisibilityModule
import ru.ralveno.example.banners.card.di.getBannerCardModule
import ru.ralveno.example.banners.carousel.di.getBannersCarouselModule
import ru.ralveno.example.banners.dashboard.di.getBannerDashboardModule
import ru.ralveno.example.banners.multibonus.di.getModule as getMultibonusBannerModule
import ru.ralveno.example.banners.payment_calendar.di.getModule as getBannerPaymentCalendarModule
import ru.ralveno.example.banners.promo.deposits.di.getModule as getPromoDepositsModule
import ru.ralveno.example.banners.promo.header.di.getPromoHeaderModule
import ru.ralveno.example.banners.promo.investments.di.getPromoInvestModule
import ru.ralveno.example.banners.promo.ksb.di.getModule as getPromoKsbModule
import ru.ralveno.example.banners.promo.products.di.getPromoModule as getPromoProductsModule
import ru.ralveno.example.banners.promo.credits.di.getPromoModule as getPromoCreditsModule
import ru.ralveno.example.banners.simple_auth.di.getBannerSimpleAuthModule
import ru.ralveno.example.banners.total_balance.di.getBannerTotalBalanceModule
import ru.ralveno.example.currency_account.di.getModule as getCurrencyAccountModule
import ru.ralveno.example.currency_card.di.getModule as getCurrencyCardModule
import ru.ralveno.example.deposit.di.getDepositModule
import ru.ralveno.example.draft_loan.di.getDraftLoanModule
import ru.ralveno.example.fundraise.di.getFundraiseModule as getFundraiseDashboardModule
import ru.ralveno.example.goal.di.getModule as getGoalModule
import ru.ralveno.example.header_chips.di.getChipsModule
import ru.ralveno.example.inaccessibility.di.getModule as getInaccessibilityMessageModule
import ru.ralveno.example.insurance.di.getInsuranceModule
import ru.ralveno.example.investments.alfacapital.di.getAlfaCapitalModule
import ru.ralveno.example.investments.brokeraccount.di.getBrokerAccountModule
import ru.ralveno.example.investments.clientfunds.di.getClientFundsModule
import ru.ralveno.example.investments.mutualfunds.di.getMutualFundsModule
import ru.ralveno.example.investments.ofzn.di.getModule as getOfznModule
import ru.ralveno.example.investments.ofznportfolio.di.getOfznPortfolioModule
import ru.ralveno.example.loan.di.getLoanModule
import ru.ralveno.example.master_account.di.getModule as getMasterAccountModule
import ru.ralveno.example.mfo_loan.di.getMfoLoanModule
import ru.ralveno.example.open_products.di.getOpenProductModule
import ru.ralveno.example.personal_services.di.getPersonalServicesModule
import ru.ralveno.example.poscredit.di.getPosCreditModule
import ru.ralveno.example.poscreditchild.di.getModule as getPosCreditChildModule
import ru.ralveno.example.safe_account.di.getModule as getSafeAccountModule
import ru.ralveno.example.templates.di.getTemplateModule
import ru.ralveno.example.thirdpartycard.di.getModule as getThirdPartyCardModule
import ru.ralveno.example.ticket.di.getTicketModule
import ru.ralveno.example.ticketinfo.di.getTicketInfoModule
import ru.ralveno.example.virtual_card.di.getVirtualCardModule
import ru.ralveno.example.wallet.di.getWalletModule
import ru.ralveno.ezp.di.getEzpDiModules
import ru.ralveno.intro.di.getIntroKoinModules
import ru.ralveno.leto_card.di.getModule as getLetoModule
import ru.ralveno.loans.di.getModule as getLoansModule
import ru.ralveno.mobilepay.di.getModule as getMobilePayModule
import ru.ralveno.more.di.getModule as getMoreScreenModule
import ru.ralveno.nfc.di.getNfcModule
import ru.ralveno.otp.di.getOtpModule
import ru.ralveno.partners.di.getAllModules
import ru.ralveno.pdfrenderer.di.getPdfModule
import ru.ralveno.phone_book.di.getModule as getPhoneBookModule
import ru.ralveno.poll.di.getPollModules
import ru.ralveno.products_showcase.di.getModule as getProductsShowcaseModule
import ru.ralveno.profile.di.getModule as getProfileModule
import ru.ralveno.promocode.di.getPromoCodeKoinModules
import ru.ralveno.save_account.di.getSaveAccountModule
import ru.ralveno.statements.di.getModule as getStatementsModule
import ru.ralveno.subscriptions.di.getSubscriptionsKoinModules
import ru.ralveno.tickets.di.getModule as getTicketsModule
import ru.ralveno.update_app.di.getModule as getUpdateAppModule
import ru.ralveno.utils.di.getUtilsModule
import ru.ralveno.widgets.di.getWidgetsKoinModules

/**
 * Builds the whole application's Koin graph in one place, so every feature's definitions are
 * registered before any screen, service or worker resolves them. Adding a feature means adding its
 * module getter to the list in configureKoin.
 */
object Koin {

    /**
     * Добавление к [KoinApplication] всех модулей Koin для всего приложения
     *
     * @param application - класс приложение
     * @param koinApplication - экземпляр [KoinApplication]
     */
    private fun configureKoin(application: Application, koinApplication: KoinApplication) {
        // apply runs the setup against the KoinApplication handed in, so it works both inside
        // startKoin's builder lambda and on any other KoinApplication a caller supplies.
        koinApplication.apply {
            // EmptyLogger discards Koin's own log output, so loading modules and resolving
            // definitions write nothing to logcat. Swap in another logger here when a resolution
            // failure needs tracing.
            logger(EmptyLogger())
            // Registers the Application as the Android Context of the graph, so definitions that
            // call androidContext() get it. Singletons that keep this Context hold only the
            // Application, which lives as long as the process.
            androidContext(application)
            // All modules load in one call. Koin resolves definitions lazily, when something asks
            // for them, so the order of this list does not have to follow the dependency order
            // between modules. A module listed early may depend on one listed later. The list is
            // an ArrayList rather than a read-only list so the apply block below can append to it.
            modules(
                arrayListOf<Module>(
                    getAppModule(),
                    getRepositoriesModule(),
                    getInterceptorsModule(),
                    getPaymentsModule(),
                    getProductsModule(),
                    getAgreementsModule(),
                    getTimelinesModule(),
                    getAppViewModelsModule(),
                    getProductsShowcaseModule(),
                    getSpareWalletModule(),
                    getSpareWallet1000Module(),
                    getScreensModule(),
                    getChatModule(),
                    getStatementsModule(),
                    getAppLoggerModule(),
                    getEsiaModule(),
                    getPdfModule(),
                    getCoreModule(),
                    getApiModule(),
                    getOtpModule(),
                    getFilesManipulatorModule(),
                    getUtilsModule(),
                    getCultureCardModule(),
                    getCalculateDepositeModule(),
                    getSaveAccountModule(),
                    getProfileModule(),
                    getLetoModule(),
                    getTicketsModule(),
                    getSelfEmployedModule(),
                    getFundraiseModule(),
                    getLoansModule(),
                    getCardOrderModule(),
                    getServiceApiModule(),
                    getPushModule(),
                    getStoriesModule(),
                    getNfcModule(),
                    getPhoneBookModule(),
                    getAuthModule(),
                    getMapModule(),
                    getBiometryModule(),
                    getMobilePayModule(),
                    getMoreScreenModule(),
                    getInteractorsModule(),
                    getStoriesModule(),
                    getCameraScannerModule(),
                    getMappersModule(),
                    getAppPaymentsModule(),
                    getHeaderNotificationModule(),
                    getUpdateAppModule(),
                    getDeepSearchModule(),
                    getHeaderNotificationModule(),
                    getHeaderNotificationModule(),
                    getDepositModule(),
                    getSafeAccountModule(),
                    getGoalModule(),
                    getLoanApplicationsModule(),
                    getPosCreditApplicationsModule(),
                    getPosCreditModule(),
                    getPosCreditChildModule(),
                    getLoanModule(),
                    getDraftLoanModule(),
                    getMfoLoanModule(),
                    getFundraiseDashboardModule(),
                    getThirdPartyCardModule(),
                    getMutualFundsModule(),
                    getClientFundsModule(),
                    getAlfaCapitalModule(),
                    getBrokerAccountModule(),
                    getOfznModule(),
                    getOfznPortfolioModule(),
                    getCyberCardStatusModule(),
                    getTicketModule(),
                    getTicketInfoModule(),
                    getInsuranceModule(),
                    getTemplateModule(),
                    getVirtualCardModule(),
                    getDvkApplicationsModule(),
                    getMasterAccountModule(),
                    getDepositCardApplicationsModule(),
                    getDepositDraftApplicationsModule(),
                    getDepositApplicationsModule(),
                    getOnlineCardApplicationModule(),
                    getAccountDebitCardModule(),
                    getOpenProductModule(),
                    getBannerTotalBalanceModule(),
                    getBannerPaymentCalendarModule(),
                    getBannerDashboardModule(),
                    getBannerCardModule(),
                    getMultibonusBannerModule(),
                    getPersonalServicesModule(),
                    getCurrencyAccountModule(),
                    getCurrencyCardModule(),
                    getAdditionalCardModule(),
                    getWalletModule(),
                    getPromoProductsModule(),
                    getPromoCreditsModule(),
                    getPromoDepositsModule(),
                    getPromoKsbModule(),
                    getPromoInvestModule(),
                    getPromoHeaderModule(),
                    getBalanceVisibilityModule(),
                    getInaccessibilityMessageModule(),
                    getBannerSimpleAuthModule(),
                    getChipsModule(),
                    getBannersCarouselModule(),
                ).apply {
                    // These features return several modules each, so their lists are appended
                    // after the single-module entries. Each getter is called once here, and
                    // whatever modules it returns are loaded together with the rest.
                    addAll(getSubscriptionsKoinModules())
                    addAll(getPersonalServicesKoinModules())
                    addAll(getAllModules())
                    addAll(getEzpDiModules())
                    addAll(getKoinModules())
                    addAll(getWidgetsKoinModules())
                    addAll(getPollModules())
                    addAll(getIntroKoinModules())
                    addAll(getAntiFraudKoinModules())
                    addAll(getEsiaAuthModules())
                    addAll(getPromoCodeKoinModules())
                }
            )
        }
    }

    /**
     * Call once per process, before anything resolves a dependency. startKoin registers a global
     * context and fails with an already-started error if a global context already exists.
     */
    fun start(application: Application) {
        startKoin {
            // The lambda's receiver is the KoinApplication that startKoin is creating. Its modules
            // are loaded before startKoin returns, so the global context is complete as soon as
            // start finishes.
            configureKoin(application, this)
        }
    }
}
