/*
 * Shows a product dashboard assembled from many independent widget view models and driven by one
 * DividedProductsViewModel. Each widget view model supplies an adapter delegate for its row type.
 * Its loading state drives a shared progress dialog, and every item list it publishes is passed to
 * the main view model through onWidgetItemsLoaded. The main view model answers with
 * DividedProductsViewState values, most of which are funnelled into handleViewState. That method
 * renders ShowData lists, starts widget loads after DashboardLoadingDone or
 * ApplicationsLoadingDone, and opens dialogs and routes. onViewCreated must build the grid,
 * adapter and loading screens before it registers observers and requests the first refresh.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.coreui.R
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.data.models.non_tokenize.CurrentAvailableAgreementForCards
import ru.ralveno.data.models.non_tokenize.WalletForPopUpTitle
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.example.account_debit_card.ui.AccountDebitCardViewModel
import ru.ralveno.example.account_debit_card.ui.AccountDebitCardViewState
import ru.ralveno.example.additional_card.ui.AdditionalCardViewModel
import ru.ralveno.example.additional_card.ui.AdditionalCardViewState
import ru.ralveno.example.applications.cybercardstatus.ui.CyberCardStatusViewModel
import ru.ralveno.example.applications.cybercardstatus.ui.CyberCardStatusViewState
import ru.ralveno.example.applications.deposit.ui.DepositApplicationsViewModel
import ru.ralveno.example.applications.deposit.ui.DepositApplicationsViewState
import ru.ralveno.example.applications.deposit.ui.delegates.DepositApplicationItemDelegate
import ru.ralveno.example.applications.depositDraft.ui.DepositDraftApplicationsViewModel
import ru.ralveno.example.applications.depositDraft.ui.DepositDraftApplicationsViewState
import ru.ralveno.example.applications.depositcard.ui.DepositCardApplicationsViewModel
import ru.ralveno.example.applications.depositcard.ui.DepositCardApplicationsViewState
import ru.ralveno.example.applications.dvk.DvkApplicationViewModel
import ru.ralveno.example.applications.dvk.DvkApplicationViewState
import ru.ralveno.example.applications.loan.ui.LoanApplicationsViewModel
import ru.ralveno.example.applications.loan.ui.LoanApplicationsViewState
import ru.ralveno.example.applications.online_card.ui.OnlineCardApplicationViewModel
import ru.ralveno.example.applications.online_card.ui.OnlineCardApplicationViewState
import ru.ralveno.example.applications.poscredit.ui.PosCreditApplicationsViewModel
import ru.ralveno.example.applications.poscredit.ui.PosCreditApplicationsViewState
import ru.ralveno.example.banners.card.ui.BannerCardShowData
import ru.ralveno.example.banners.card.ui.BannerCardViewModel
import ru.ralveno.example.banners.carousel.ui.BannersCarouselViewModel
import ru.ralveno.example.banners.carousel.ui.BannersCarouselViewState
import ru.ralveno.example.banners.dashboard.ui.BannerDashboardViewModel
import ru.ralveno.example.banners.dashboard.ui.BannerDashboardViewState
import ru.ralveno.example.banners.multibonus.ui.delegate.BannerMultibonusDelegate
import ru.ralveno.example.banners.payment_calendar.ui.BannerMultibonusViewModel
import ru.ralveno.example.banners.payment_calendar.ui.BannerMultibonusViewState
import ru.ralveno.example.banners.payment_calendar.ui.BannerPaymentCalendarViewModel
import ru.ralveno.example.banners.payment_calendar.ui.BannerPaymentCalendarViewState
import ru.ralveno.example.banners.promo.credits.ui.PromoCreditsViewModel
import ru.ralveno.example.banners.promo.credits.ui.PromoCreditsViewState
import ru.ralveno.example.banners.promo.deposits.ui.PromoDepositsViewModel
import ru.ralveno.example.banners.promo.deposits.ui.PromoDepositsViewState
import ru.ralveno.example.banners.promo.investments.ui.PromoInvestViewModel
import ru.ralveno.example.banners.promo.investments.ui.PromoInvestViewState
import ru.ralveno.example.banners.promo.ksb.ui.PromoKsbViewModel
import ru.ralveno.example.banners.promo.ksb.ui.PromoKsbViewState
import ru.ralveno.example.banners.promo.products.ui.PromoProductViewModel
import ru.ralveno.example.banners.promo.products.ui.PromoProductViewState
import ru.ralveno.example.banners.simple_auth.ui.BannerSimpleAuthViewModel
import ru.ralveno.example.banners.simple_auth.ui.BannerSimpleAuthViewState
import ru.ralveno.example.banners.total_balance.ui.BannerTotalBalanceViewModel
import ru.ralveno.example.banners.total_balance.ui.BannerTotalBalanceViewState
import ru.ralveno.example.banners.total_balance.ui.delegate.BannerTotalBalanceDelegate
import ru.ralveno.example.base.delegate.HeaderDelegate
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.currency_account.ui.CurrencyAccountViewModel
import ru.ralveno.example.currency_account.ui.CurrencyAccountViewState
import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate
import ru.ralveno.example.currency_card.ui.CurrencyCardViewModel
import ru.ralveno.example.currency_card.ui.CurrencyCardViewState
import ru.ralveno.example.deposit.ui.DepositViewModel
import ru.ralveno.example.deposit.ui.DepositViewState
import ru.ralveno.example.draft_loan.ui.DraftLoanViewModel
import ru.ralveno.example.draft_loan.ui.DraftLoanViewState
import ru.ralveno.example.fundraise.ui.FundraiseViewModel
import ru.ralveno.example.fundraise.ui.FundraiseViewState
import ru.ralveno.example.goal.ui.GoalViewModel
import ru.ralveno.example.goal.ui.GoalViewState
import ru.ralveno.example.header_chips.ui.HeaderChipsViewModel
import ru.ralveno.example.header_chips.ui.HeaderChipsViewState
import ru.ralveno.example.hidden_archived.ui.ArchivedItemDelegate
import ru.ralveno.example.inaccessibility.ui.InaccessibilityMessageViewModel
import ru.ralveno.example.inaccessibility.ui.InaccessibilityMessageViewState
import ru.ralveno.example.investments.alfacapital.ui.AlfaCapitalViewModel
import ru.ralveno.example.investments.alfacapital.ui.AlfaCapitalViewState
import ru.ralveno.example.investments.brokeraccount.ui.BrokerAccountViewModel
import ru.ralveno.example.investments.brokeraccount.ui.BrokerAccountViewState
import ru.ralveno.example.investments.brokeraccount.ui.delegates.BrokerAccountItemDelegate
import ru.ralveno.example.investments.clientfunds.ui.ClientFundViewModel
import ru.ralveno.example.investments.clientfunds.ui.ClientFundViewState
import ru.ralveno.example.investments.mutualfunds.ui.MutualFundViewModel
import ru.ralveno.example.investments.mutualfunds.ui.MutualFundViewState
import ru.ralveno.example.investments.mutualfunds.ui.delegates.MutualFundItemDelegate
import ru.ralveno.example.investments.ofzn.ui.OfznViewModel
import ru.ralveno.example.investments.ofzn.ui.OfznViewState
import ru.ralveno.example.investments.ofznportfolio.ui.OfznPortfolioViewModel
import ru.ralveno.example.investments.ofznportfolio.ui.OfznPortfolioViewState
import ru.ralveno.example.investments.ofznportfolio.ui.delegates.OfznPortfolioItemDelegate
import ru.ralveno.example.loan.ui.LoanViewModel
import ru.ralveno.example.loan.ui.LoanViewState
import ru.ralveno.example.map.ui.DashboardMapDelegate
import ru.ralveno.example.map.ui.DashboardMapListDelegate
import ru.ralveno.example.map.ui.DashboardMapType
import ru.ralveno.example.master_account.MasterAccountViewModel
import ru.ralveno.example.master_account.MasterAccountViewState
import ru.ralveno.example.master_account.ui.delegates.MasterAccountItemDelegate
import ru.ralveno.example.mfo_loan.ui.MfoLoanViewModel
import ru.ralveno.example.mfo_loan.ui.MfoLoanViewState
import ru.ralveno.example.open_products.ui.OpenProductViewModel
import ru.ralveno.example.open_products.ui.OpenProductViewState
import ru.ralveno.example.personal_services.ui.PersonalServicesViewModel
import ru.ralveno.example.personal_services.ui.PersonalServicesViewState
import ru.ralveno.example.poscredit.ui.PosCreditViewModel
import ru.ralveno.example.poscredit.ui.PosCreditViewState
import ru.ralveno.example.poscreditchild.ui.PosCreditChildViewModel
import ru.ralveno.example.safe_account.ui.SafeAccountViewModel
import ru.ralveno.example.safe_account.ui.SafeAccountViewState
import ru.ralveno.example.templates.ui.TemplateViewModel
import ru.ralveno.example.templates.ui.TemplateViewState
import ru.ralveno.example.thirdpartycard.ui.ThirdPartyCardViewModel
import ru.ralveno.example.thirdpartycard.ui.ThirdPartyCardViewState
import ru.ralveno.example.ticket.ui.TicketViewModel
import ru.ralveno.example.ticket.ui.TicketViewState
import ru.ralveno.example.ticketinfo.ui.TicketInfoViewModel
import ru.ralveno.example.ticketinfo.ui.TicketInfoViewState
import ru.ralveno.example.virtual_card.VirtualCardViewModel
import ru.ralveno.example.virtual_card.VirtualCardViewState
import ru.ralveno.example.wallet.ui.WalletViewModel
import ru.ralveno.example.wallet.ui.WalletViewState
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products.databinding.FragmentExampleBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.deposit.tooltip.DepositNotCompletedBottomSheetDialog
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.ui.dialogs.ConfirmationDialog
import ru.ralveno.ui.listeners.BottomNavigationListener
import ru.ralveno.ui.non_tokenized_cards.dialogs.PopUpHideBottomSheetDialog
import ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.NonTokenizedBottomSheetDialog
import ru.ralveno.ui.push.dialog.PushInfoDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.products.R as ProductsR

/**
 * Implements ColoredStatusBar through statusBarColor. The base fragment inflates the layout
 * through FragmentExampleBinding::inflate, so binding is used here from onViewCreated onward and
 * in handlers that the observers registered there call.
 */
class DividedProductsFragment : BaseMvvmFragment<FragmentExampleBinding>(FragmentExampleBinding::inflate), ColoredStatusBar {
    /**
     * Read from the arguments Bundle under the from_main key, and false when the key is absent.
     * createFromMainBundle is the only factory in the companion that writes it, and it writes only
     * true.
     */
    private val isFromMain: Boolean by argument(FROM_MAIN_BUNDLE_PARAM, false)
    /**
     * Read under the from_login key with a default of false, and handed to the view model's Koin
     * definition as its only parameter. createFromLoginBundle can set it to either value.
     */
    private val isFromLogin: Boolean by argument(FROM_LOGIN_BUNDLE_PARAM, false)

    /**
     * Koin's viewModel delegate resolves on first access, so isFromLogin is read from the
     * arguments at that moment. The arguments must already be attached by then, as newInstance
     * does inside apply.
     */
    override val viewModel: DividedProductsViewModel by viewModel {
        parametersOf(isFromLogin)
    }

    /**
     * Routing and NavController come from Koin's inject, which resolves each one on first access.
     */
    private val routing: Routing by inject()
    private val navController: NavController by inject()

    /**
     * Most widget view models below follow one pattern. Each supplies a view-type and
     * holder-factory pair to adapter, has its baseLoadingViewState and view state observed in
     * observeViewModels, and is told to load from a branch of handleViewState.
     */
    private val depositViewModel: DepositViewModel by inject()
    private val safeAccountViewModel: SafeAccountViewModel by inject()
    private val goalViewModel: GoalViewModel by inject()
    private val loanApplicationsViewModel: LoanApplicationsViewModel by inject()
    private val loanViewModel: LoanViewModel by inject()
    private val posCreditViewModel: PosCreditViewModel by inject()
    /**
     * Only contributes a delegate and is told to updateItems on DashboardLoadingDone. Its state is
     * never observed here, so it adds nothing to the main view model's expected call count.
     */
    private val posCreditChildViewModel: PosCreditChildViewModel by inject()
    private val posCreditApplicationsViewModel: PosCreditApplicationsViewModel by inject()
    private val draftLoanViewModel: DraftLoanViewModel by inject()
    private val thirdPartyCardViewModel: ThirdPartyCardViewModel by inject()
    private val mutualFundViewModel: MutualFundViewModel by inject()
    private val clientFundViewModel: ClientFundViewModel by inject()
    private val alfaCapitalViewModel: AlfaCapitalViewModel by inject()
    private val brokerAccountViewModel: BrokerAccountViewModel by inject()
    private val personalServicesViewModel: PersonalServicesViewModel by inject()
    private val ofznViewModel: OfznViewModel by inject()
    private val ofznPortfolioViewModel: OfznPortfolioViewModel by inject()
    private val cyberCardStatusViewModel: CyberCardStatusViewModel by inject()
    private val ticketViewModel: TicketViewModel by inject()
    private val ticketInfoViewModel: TicketInfoViewModel by inject()
    private val templateViewModel: TemplateViewModel by inject()
    private val virtualCardViewModel: VirtualCardViewModel by inject()
    private val dvkApplicationViewModel: DvkApplicationViewModel by inject()
    private val masterAccountViewModel: MasterAccountViewModel by inject()
    private val depositCardApplicationsViewModel: DepositCardApplicationsViewModel by inject()
    private val depositApplicationsViewModel: DepositApplicationsViewModel by inject()
    private val depositDraftApplicationsViewModel: DepositDraftApplicationsViewModel by inject()
    private val onlineCardApplicationViewModel: OnlineCardApplicationViewModel by inject()
    private val accountDebitCardViewModel: AccountDebitCardViewModel by inject()
    private val fundraiseViewModel: FundraiseViewModel by inject()
    private val openProductViewModel: OpenProductViewModel by inject()
    private val currencyAccountViewModel: CurrencyAccountViewModel by inject()
    private val currencyCardViewModel: CurrencyCardViewModel by inject()
    private val totalBalanceViewModel: BannerTotalBalanceViewModel by inject()
    private val paymentCalendarViewModel: BannerPaymentCalendarViewModel by inject()
    private val simpleAuthViewModel: BannerSimpleAuthViewModel by inject()
    private val multibonusViewModel: BannerMultibonusViewModel by inject()
    private val dashboardBannerViewModel: BannerDashboardViewModel by inject()
    private val walletViewModel: WalletViewModel by inject()
    private val additionalCardViewModel: AdditionalCardViewModel by inject()
    private val bannerCardViewModel: BannerCardViewModel by inject()
    private val promoProductViewModel: PromoProductViewModel by inject()
    private val promoCreditsViewModel: PromoCreditsViewModel by inject()
    private val promoDepositsViewModel: PromoDepositsViewModel by inject()
    private val promoKsbViewModel: PromoKsbViewModel by inject()
    private val promoInvestViewModel: PromoInvestViewModel by inject()
    private val bannersCarouselViewModel: BannersCarouselViewModel by inject()
    private val headerChipsViewModel: HeaderChipsViewModel by inject()
    private val mfoLoanViewModel: MfoLoanViewModel by inject()
    private val inaccessibilityViewModel: InaccessibilityMessageViewModel by inject()

    /**
     * Koin's inject is lazy, but a property delegate's constructor arguments are evaluated when
     * the fragment instance is initialised. Every widget view model read in this list is therefore
     * resolved then, before onViewCreated. The main viewModel appears only inside the
     * DepositApplicationItemDelegate lambda, so it is not resolved here. Each entry pairs a view
     * type with a function that builds a holder for a parent ViewGroup.
     */
    private val adapter by IntellijAdapter<BaseDashboardAdapterItem>(*listOf<Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>>>(
        HeaderDelegate.creator,
        loanApplicationsViewModel.delegate,
        posCreditApplicationsViewModel.delegateFactory,
        posCreditViewModel.createSwipeHandler(),
        posCreditChildViewModel.createDelegatePair(),
        loanViewModel.createItemDelegate(),
        draftLoanViewModel.createDelegate(),
        fundraiseViewModel.createClickHandler(),
        thirdPartyCardViewModel.getItemDelegate(),
        mutualFundViewModel.createDelegate(),
        clientFundViewModel.createDelegatePair(),
        alfaCapitalViewModel.createItemPair(),
        BrokerAccountItemDelegate.creator,
        ofznViewModel.createAccountPicker(),
        ofznPortfolioViewModel.createItemPair(),
        cyberCardStatusViewModel.getItemDelegate(),
        ticketViewModel.getTicketItemDelegate(),
        ticketInfoViewModel.getItemDelegate(),
        templateViewModel.getItemDelegate(),
        depositViewModel.delegateEntry(),
        safeAccountViewModel.createDelegatePair(),
        goalViewModel.getDelegateFactory(),
        virtualCardViewModel.createItemDelegate(),
        dvkApplicationViewModel.getLabels(),
        masterAccountViewModel.createCallbacks(),
        DepositApplicationItemDelegate.creator { textError -> viewModel.showDepositNotCompleted(textError) },
        depositDraftApplicationsViewModel.getItemDelegate(),
        depositCardApplicationsViewModel.getItemDelegate(),
        onlineCardApplicationViewModel.createDelegatePair(),
        accountDebitCardViewModel.createAdapterPair(),
        openProductViewModel.createItemDelegate(),
        personalServicesViewModel.getAdapterDelegate(),
        currencyAccountViewModel.routeParams,
        currencyCardViewModel.createDelegate(),
        additionalCardViewModel.cardDelegateBinding(),
        walletViewModel.createAccountSelection(),
        ArchivedItemDelegate.creator { routing.openHiddenArchived() },
        totalBalanceViewModel.getBannerTotalBalanceDelegate(),
        paymentCalendarViewModel.createDelegatePair(),
        multibonusViewModel.createDelegatePair(),
        dashboardBannerViewModel.createDelegate(),
        bannerCardViewModel.getBannerCardDelegate(),
        promoProductViewModel.createProductsDelegate(),
        promoCreditsViewModel.createDelegatePair(),
        promoDepositsViewModel.viewDelegate(),
        promoKsbViewModel.getDelegateFactory(),
        promoInvestViewModel.createDelegate(),
        bannersCarouselViewModel.createDelegate(),
        headerChipsViewModel.getDelegateCreator(),
        DashboardMapListDelegate.createAdapterEntry(::onMapItemClick),
        mfoLoanViewModel.createAccountSelector(),
        inaccessibilityViewModel.getItemDelegate(),
        simpleAuthViewModel.getDelegate()
    ).map {
        // Each factory builds holders for its own row type, and the adapter hands a holder only
        // items of the view type it was registered under.
        @Suppress("UNCHECKED_CAST")
        it as Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<BaseDashboardAdapterItem>>
    }.toTypedArray())

    /**
     * Created in onViewCreated because the builder needs binding.recyclerView. They are rebuilt
     * each time the view is created, so they always belong to the current view.
     */
    private lateinit var shimmerLoadingScreen: ViewPlaceholderLoadingScreen
    /**
     * Shown and hidden together with shimmerLoadingScreen. Both are built on binding.recyclerView,
     * one inflating shimmer_divided_products and the other shimmer_divided_products_items.
     */
    private lateinit var placeholderLoadingScreen: ViewPlaceholderLoadingScreen

    /**
     * Each field holds the last dialog created by its show method, and a new call replaces the
     * reference. In the shown code these fields are only used to call show right after they are
     * assigned.
     */
    private var confirmationDialog: ConfirmationDialog? = null
    private var nonTokenizedDialog: NonTokenizedBottomSheetDialog? = null
    private var popUpHideDialog: PopUpHideBottomSheetDialog? = null
    private var depositNotCompletedDialog: DepositNotCompletedBottomSheetDialog? = null

    /**
     * Needs binding.recyclerView, so it and createPlaceholderScreenItems are called only from
     * onViewCreated, once the view exists.
     */
    private fun createShimmerScreen(): ViewPlaceholderLoadingScreen {
        return LoadingScreen.createBuilder(binding.recyclerView)
            .inflatePlaceholder(ProductsR.layout.shimmer_divided_products)
            .build()
    }

    private fun createPlaceholderScreenItems(): ViewPlaceholderLoadingScreen {
        return LoadingScreen.createBuilder(binding.recyclerView)
            .inflatePlaceholder(ProductsR.layout.shimmer_divided_products_items)
            .build()
    }

    /**
     * Handles only the Mir Pay request. Any other request code, a non-OK result or a null Intent
     * does nothing beyond the base call. handleActivityResult reports from the returned Intent
     * whether the card was added. On false, a generic error is shown whose retry and cancel
     * actions both end in showPopUpHideBottomSheet with the MIR_PAY key. On true, the success
     * alert is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MIR_PAY_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (!viewModel.handleActivityResult(data)) {
                routing.genericError(
                    message = "Добавление карты в MIR Pay не завершено.",
                    onRetryAction = ::onAddMirPayCard,
                    onCancelAction = ::onMirPayCardRetry
                )
            } else {
                showTokenizeSuccess()
            }
        }
    }

    /**
     * Reached from a successful activity result and from the TokenizeSuccess state. It logs one
     * event each to AppMetricUtils and YandexMetrica, then shows an alert whose confirm callback
     * asks the view model to refreshAfterAction.
     */
    private fun showTokenizeSuccess() {
        AppMetricUtils.logEvent("MirPay_Tokenize_success_show")
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CARD_SUCCESS_TOKENIZE_TO_MIR_PAY)
        dialogManager.showAlertTitle(
            getString(ProductsR.string.mir_pay_tokenize_success_title),
            getString(ProductsR.string.mir_pay_tokenize_success_message)
        ) {
            onTokenizeDialogConfirmed(it)
        }
    }

    /**
     * In a normal lifecycle this runs after onViewCreated, so the observers from observeViewModels
     * are already registered when these calls publish states.
     */
    override fun onResume() {
        super.onResume()
        // All four resume steps run on every resume, in this order.
        viewModel.handleDeepLink()
        viewModel.loadPrizeDraw()
        viewModel.handleRouteRequest()
        viewModel.subscribeChatUnreadMessages()
    }

    /**
     * Sets up the grid, adapter, header listeners, pull-to-refresh and loading screens, then
     * registers observers and requests the first dashboard refresh, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // Ten columns in all. Ordinary rows take all 10, while a total balance banner and the
            // banner right after it split one row as 6+4 or 5+5.
            val spanCount = 10

            val layoutManager = GridLayoutManager(context, spanCount)
            // Total balance banner shares a row with the multibonus or payment calendar banner after it
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Worked example: the list [total balance, connected multibonus with
                // cashbackSelection true] gives widths 5 and 5. If that multibonus is not
                // connected, or has cashbackSelection not true and isCategorical not false, the
                // widths are 6 and 4. Both pairs sum to 10, so the two banners fill exactly one
                // row.
                override fun getSpanSize(position: Int): Int {

                    // A position with no item in currentList gets the full width instead of
                    // failing.
                    val adapterItem = adapter.currentList.getOrNull(position) ?: return spanCount

                    // The total balance width depends on the next item. If that item is not a
                    // BannerMultibonusAdapterType, nextItem is null and both null-safe
                    // comparisons, against true and against false, yield false. The banner then
                    // takes 6 columns, and a full-width item after it wraps to a new row.
                    if (adapterItem.viewType() == totalBalanceViewModel.getAdapterViewType()) {
                        val nextItem = adapter.currentList.getOrNull(position + 1) as? BannerMultibonusDelegate.BannerMultibonusAdapterType
                        val isMultibonusConnected = LoyaltyStatus.getValueOf(nextItem?.banner?.multiBonus?.status) == LoyaltyStatus.CONNECTED
                        val isCashbackOrNotCategorical = nextItem?.banner?.multiBonus?.cashbackSelection == true || nextItem?.banner?.multiBonus?.isCategorical == false

                        // Gives 10-5 = 5 when the following multibonus is connected and either
                        // offers cashback selection or is not categorical; otherwise gives 10-4 =
                        // 6.
                        return if (isMultibonusConnected && isCashbackOrNotCategorical) {
                            spanCount - 5
                        } else spanCount - 4
                    }

                    // A multibonus or payment calendar banner shares a row only when the item just
                    // before it is a total balance banner. At position 0, getOrNull(-1) returns
                    // null, so the banner takes the full 10.
                    if (adapterItem.viewType() == multibonusViewModel.getAdapterViewType() || adapterItem.viewType() == paymentCalendarViewModel.getAdapterViewType()) {
                        val previousItem = adapter.currentList.getOrNull(position - 1) as? BannerTotalBalanceDelegate.BannerTotalBalanceAdapterItem
                        // A payment calendar item that is not a BannerMultibonusAdapterType leaves
                        // thisItem null. The cashback check is then false, so the item takes 4
                        // columns beside a total balance banner.
                        val thisItem = adapter.currentList.getOrNull(position) as? BannerMultibonusDelegate.BannerMultibonusAdapterType
                        val isMultibonusConnected = LoyaltyStatus.getValueOf(thisItem?.banner?.multiBonus?.status) == LoyaltyStatus.CONNECTED
                        val isCashbackOrNotCategorical = thisItem?.banner?.multiBonus?.cashbackSelection == true || thisItem?.banner?.multiBonus?.isCategorical == false

                        // 10-5 = 5 matches the total balance's 5. 10-6 = 4 fills the four columns
                        // left beside a total balance of width 6.
                        return if (previousItem != null) {
                            if (isMultibonusConnected && isCashbackOrNotCategorical) {
                                spanCount - 5
                            } else spanCount - 6
                        } else spanCount
                    }

                    // Every other row type spans all 10 columns.
                    return spanCount
                }
            }

            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(DividedProductsItemDecorator())
            // With no item animator, the full-list replacements in handleViewState redraw rows
            // without change animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            headerBar.setStoriesClickListener(::onStoriesClick)
            // The main view model itself is the header items listener, so header item clicks reach
            // it directly and not through this fragment.
            headerBar.setOnHeaderItemsClickListener(viewModel)

            // A pull calls refreshDashboard again. The spinner is cleared in handleViewState when
            // DashboardLoadingDone arrives, not when the widgets finish.
            refreshLayout.setOnRefreshListener(::onRefresh)

            // Both lateinit screens must exist before observeViewModels runs. Once observers can
            // deliver, ShowShimmer and HideShimmer reach these screens from handleViewState, and
            // an uninitialised lateinit would throw.
            shimmerLoadingScreen = createShimmerScreen()
            placeholderLoadingScreen = createPlaceholderScreenItems()

            // Observers are registered before refreshDashboard, so the states that the refresh
            // publishes already have observers waiting.
            observeViewModels()
            viewModel.refreshDashboard()

            // The header's notification fragment is added last, after listeners and observers are
            // in place.
            headerBar.showNotificationFragment(childFragmentManager)
        }
    }

    /**
     * Supplies ColoredStatusBar with the colour resource for this screen's status bar.
     */
    override fun statusBarColor() = ProductsR.color.divided_products_status_bar

    /**
     * Most lines come in pairs, one pair per widget. observeLoadingState routes the widget's
     * baseLoadingViewState to the shared progress dialog, and observeWithCount adds 1 to the
     * expected count and forwards the widget's items. The main view model's LiveData feed
     * handleViewState through thin wrappers, except mirPayInfoData and the navigation, tutorial,
     * story popup and prize draw streams.
     */
    private fun observeViewModels() {
        viewModel.viewData.observe(::onBaseState)
        viewModel.selfEmployedLiveData.observe(::onDataState)
        viewModel.storiesLiveData.observe(::onAlertState)
        // mirPayInfoData carries text, not a view state. That text goes to
        // inaccessibilityViewModel.showMessage, like the personal services and payment calendar
        // messages.
        viewModel.mirPayInfoData.observe(::showInaccessibilityMessage)
        viewModel.tokenizeEventLiveData.observe(::onBannerState)
        viewModel.depositDataLiveData.observe(::onChatState)
        viewModel.tokenizeLiveData.observe(::onWidgetState)
        viewModel.chatData.observe(::onChatDataState)
        observeLoadingState(safeAccountViewModel)
        observeWithCount(safeAccountViewModel.viewState, 1, ::applySafeAccountState)
        observeLoadingState(depositViewModel)
        observeWithCount(depositViewModel.viewState, 1, ::applyDepositState)
        observeLoadingState(goalViewModel)
        observeWithCount(goalViewModel.viewState, 1, ::applyGoalState)
        observeLoadingState(loanApplicationsViewModel)
        observeWithCount(loanApplicationsViewModel.getState(), 1, ::applyLoanApplicationsState)
        observeLoadingState(posCreditViewModel)
        observeWithCount(posCreditViewModel.stateLiveData, 1, ::applyPosCreditState)
        observeLoadingState(posCreditApplicationsViewModel)
        observeWithCount(posCreditApplicationsViewModel.viewState, 1, ::applyPosCreditApplicationsState)
        observeLoadingState(loanViewModel)
        observeWithCount(loanViewModel.getViewState(), 1, ::applyLoanState)
        observeLoadingState(draftLoanViewModel)
        observeWithCount(draftLoanViewModel.getState(), 1, ::applyDraftLoanState)
        observeLoadingState(fundraiseViewModel)
        observeWithCount(fundraiseViewModel.state, 1, ::applyFundraiseState)
        observeLoadingState(thirdPartyCardViewModel)
        observeWithCount(thirdPartyCardViewModel.getViewState(), 1, ::applyThirdPartyCardState)
        observeLoadingState(mutualFundViewModel)
        observeWithCount(mutualFundViewModel.getState(), 1, ::applyMutualFundState)
        // A second stream for the same widget. Filtered items go to onMutualFundItems without
        // adding to the expected count, and their fund ids also make clientFundViewModel hide
        // contracts.
        mutualFundViewModel.getFilteredItems().observe(::onMutualFundItems)
        observeLoadingState(clientFundViewModel)
        observeWithCount(clientFundViewModel.getState(), 1, ::applyClientFundState)
        observeLoadingState(alfaCapitalViewModel)
        observeWithCount(alfaCapitalViewModel.viewState, 1, ::applyAlfaCapitalState)
        observeLoadingState(brokerAccountViewModel)
        observeWithCount(brokerAccountViewModel.viewState, 1, ::applyBrokerAccountState)
        observeLoadingState(ofznViewModel)
        observeWithCount(ofznViewModel.getState(), 1, ::applyOfznState)
        observeLoadingState(ofznPortfolioViewModel)
        observeWithCount(ofznPortfolioViewModel.stateLiveData, 1, ::applyOfznPortfolioState)
        // An extra portfolio items stream that adds no expected count. Its items also make
        // ofznViewModel hide the listed fund ids.
        ofznPortfolioViewModel.itemsLiveData.observe(::onOfznPortfolioItems)
        observeLoadingState(cyberCardStatusViewModel)
        observeWithCount(cyberCardStatusViewModel.getViewState(), 1, ::applyCyberCardStatusState)
        observeLoadingState(ticketViewModel)
        observeWithCount(ticketViewModel.getViewState(), 1, ::applyTicketState)
        observeLoadingState(ticketInfoViewModel)
        observeWithCount(ticketInfoViewModel.getState(), 1, ::applyTicketInfoState)
        observeLoadingState(templateViewModel)
        observeWithCount(templateViewModel.viewState, 1, ::applyTemplateState)
        observeLoadingState(openProductViewModel)
        observeWithCount(openProductViewModel.viewState, 1, ::applyOpenProductState)
        observeLoadingState(depositApplicationsViewModel)
        observeWithCount(depositApplicationsViewModel.viewState, 1, ::applyDepositApplicationsState)
        observeLoadingState(depositDraftApplicationsViewModel)
        observeWithCount(depositDraftApplicationsViewModel.viewState, 1, ::applyDepositDraftState)
        observeLoadingState(currencyAccountViewModel)
        observeWithCount(currencyAccountViewModel.viewState, 1, ::applyCurrencyAccountState)
        // An extra items stream that adds no expected count. Each currency account id in it is
        // also dismissed from the currency card widget.
        currencyAccountViewModel.items.observe(::onCurrencyAccountItems)
        observeLoadingState(currencyCardViewModel)
        observeWithCount(currencyCardViewModel.viewState, 1, ::applyCurrencyCardState)
        observeLoadingState(additionalCardViewModel)
        observeWithCount(additionalCardViewModel.viewState, 1, ::applyAdditionalCardState)
        // An extra card list stream, forwarded unchanged and without adding to the expected count.
        additionalCardViewModel.cards.observe(::onAdditionalCardItems)
        observeLoadingState(personalServicesViewModel)
        observeWithCount(personalServicesViewModel.viewState, 1, ::applyPersonalServicesState)
        // The personal services text stream is shown through the inaccessibility widget, not as a
        // personal services row.
        personalServicesViewModel.getServicesLiveData().observe(::showInaccessibilityText)
        observeLoadingState(virtualCardViewModel)
        observeWithCount(virtualCardViewModel.viewState, 1, ::applyVirtualCardState)
        // An extra virtual card list, forwarded unchanged without adding to the expected count.
        virtualCardViewModel.virtualCardsLiveData.observe(::onVirtualCardItems)
        observeLoadingState(dvkApplicationViewModel)
        observeWithCount(dvkApplicationViewModel.viewState, 1, ::applyDvkState)
        observeLoadingState(masterAccountViewModel)
        observeWithCount(masterAccountViewModel.viewState, 1, ::applyMasterAccountState)
        // An extra items stream. Each master account's cardId in it is also removed from the
        // account debit card widget.
        masterAccountViewModel.getItems().observe(::onMasterAccountItems)
        observeLoadingState(depositCardApplicationsViewModel)
        observeWithCount(depositCardApplicationsViewModel.viewState, 1, ::applyDepositCardState)
        // Only ErrorMessageEffect values are acted on. Any other effect from this view model is
        // ignored here.
        depositCardApplicationsViewModel.effectState.observe { (it as? ErrorMessageEffect)?.let { effect -> showErrorMessage(effect.message) } }
        observeLoadingState(onlineCardApplicationViewModel)
        observeWithCount(onlineCardApplicationViewModel.viewState, 1, ::applyOnlineCardState)
        observeLoadingState(accountDebitCardViewModel)
        observeWithCount(accountDebitCardViewModel.viewState, 1, ::applyAccountDebitCardState)
        observeLoadingState(walletViewModel)
        observeWithCount(walletViewModel.viewState, 1, ::applyWalletState)
        observeLoadingState(totalBalanceViewModel)
        observeWithCount(totalBalanceViewModel.viewState, 1, ::applyTotalBalanceState)
        observeLoadingState(multibonusViewModel)
        observeWithCount(multibonusViewModel.viewState, 1, ::applyMultibonusState)
        observeLoadingState(simpleAuthViewModel)
        observeWithCount(simpleAuthViewModel.viewState, 1, ::applySimpleAuthState)
        observeLoadingState(paymentCalendarViewModel)
        // The payment calendar's items come from its paymentCalendar LiveData rather than from a
        // viewState property.
        observeWithCount(paymentCalendarViewModel.paymentCalendar, 1, ::applyPaymentCalendarState)
        // Payment calendar messages end up in the inaccessibility widget as well.
        paymentCalendarViewModel.inaccessibilityMessage.observe(::showMessageFromCard)
        observeLoadingState(dashboardBannerViewModel)
        observeWithCount(dashboardBannerViewModel.viewState, 1, ::applyDashboardBannerState)

        observeLoadingState(bannerCardViewModel)
        observeWithCount(bannerCardViewModel.viewState, 1, ::applyBannerCardData)

        observeLoadingState(promoProductViewModel)
        observeWithCount(promoProductViewModel.viewState, 1, ::applyPromoProductState)

        observeLoadingState(promoCreditsViewModel)
        observeWithCount(promoCreditsViewModel.viewState, 1, ::applyPromoCreditsState)

        observeLoadingState(promoDepositsViewModel)
        observeWithCount(promoDepositsViewModel.viewState, 1, ::applyPromoDepositsState)

        observeLoadingState(promoKsbViewModel)
        observeWithCount(promoKsbViewModel.viewState, 1, ::applyPromoKsbState)

        observeLoadingState(promoInvestViewModel)
        observeWithCount(promoInvestViewModel.viewState, 1, ::applyPromoInvestState)

        observeLoadingState(headerChipsViewModel)
        observeWithCount(headerChipsViewModel.viewState, 1, ::applyHeaderChipsState)

        observeLoadingState(mfoLoanViewModel)
        observeWithCount(mfoLoanViewModel.viewState, 1, ::applyMfoLoanState)

        observeLoadingState(inaccessibilityViewModel)
        observeWithCount(inaccessibilityViewModel.viewState, 1, ::applyInaccessibilityState)


        // Only values that are NavigationViewState reach handleNavigationState; anything else on
        // this stream is dropped.
        viewModel.navigationDataLiveData.observe { (it as? NavigationViewState)?.let(::handleNavigationState) }
        // The tutorial and forced stories streams go to dedicated handlers that repeat the
        // matching branches of handleViewState.
        viewModel.tutorialDataLiveData.observe(::handlePushState)
        viewModel.storyPopupLiveData.observe(::handleForceStories)
        // shimmerLiveData feeds handleViewState, and its ShowShimmer and HideShimmer branches
        // toggle both loading screens.
        viewModel.shimmerLiveData.observe(::onStoryState)

        observeLoadingState(bannersCarouselViewModel)
        observeWithCount(bannersCarouselViewModel.viewState, 1, ::applyBannersCarouselState)

        // A null prize draw hides the header's prize draw element.
        viewModel.prizeDrawLiveData.observe(::onPrizeDrawData)
    }

    /**
     * Like the other on*State wrappers below, this only forwards to handleViewState. The wrappers
     * differ only in which LiveData they are attached to.
     */
    private fun onStoryState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onBannerState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onBaseState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onPrizeDrawData(data: PrizeDrawData?) {
        showPrizeDraw(data)
    }

    private fun onChatDataState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onWidgetState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onDataState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onAlertState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    private fun onChatState(state: DividedProductsViewState) {
        handleViewState(state)
    }

    /**
     * Stories open only while the fragment has an activity and is resumed. A state delivered at
     * any other time is dropped, not queued.
     */
    private fun handleForceStories(state: DividedProductsViewState) {
        when (state) {
            is SuccessForceShowStories -> {
                if (activity != null && this.isResumed) {
                    routing.storiesList(state.data)
                }
            }
            else -> Unit
        }
    }

    /**
     * Mirrors the ShowPushDialog and ShowTutorial branches of handleViewState. The header is
     * collapsed even when the tutorial itself is not opened because the fragment is not resumed.
     */
    private fun handlePushState(state: DividedProductsViewState) {
        when (state) {
            is ShowPushDialog -> showPushDialog()
            ShowTutorial -> {
                binding.headerBar.setExpanded(false)
                if (activity != null && this.isResumed) {
                    routing.openTutorial()
                }
            }
            else -> Unit
        }
    }

    /**
     * Each navigation state maps to one Routing call, except HandleRoute, which goes back to the
     * view model with its route type and parameters. The when has no else branch, so any other
     * NavigationViewState subtype does nothing.
     */
    private fun handleNavigationState(state: NavigationViewState) {
        when (state) {
            is OpenUrl -> {
                routing.openUrl(state.url)
            }
            is ShowDeepLinkLoading -> {
                // needShow true shows the routing loading indicator and false hides it, so a show
                // must be followed by a false state to clear it.
                if (state.needShow) routing.showLoading() else routing.hideLoading()
            }
            is OpenPage -> {
                routing.openPage(state.url, enableToolbar = state.enableToolbar)
            }
            is HandleRoute -> {
                viewModel.handleRoute(state.type, state.parameters as List<Parameter>)
            }
        }
    }

    /**
     * An action code wins over a reference type when both are present. With both null, nothing
     * opens.
     */
    private fun handleChatAction(
        code: ActionCode?,
        type: ReferenceType?,
        parameters: List<String>
    ) {
        when {
            code != null -> {
                navController.openAction(code, parameters)
            }
            type != null -> {
                navController.openReference(type, parameters)
            }
        }
    }

    /**
     * The apply*State and on*Items methods below forward a widget's items unchanged to
     * onWidgetItemsLoaded. Only the ones with extra steps carry their own comments.
     */
    private fun onVirtualCardItems(items: List<BaseDashboardAdapterItem>) {
        viewModel.onWidgetItemsLoaded(items)
    }

    private fun applyTemplateState(state: TemplateViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyVirtualCardState(state: VirtualCardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDvkState(state: DvkApplicationViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyMasterAccountState(state: MasterAccountViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    /**
     * After forwarding, each master account item's cardId is passed to
     * accountDebitCardViewModel.removeContract. Items of other types are skipped, and an empty
     * list triggers no removal.
     */
    private fun onMasterAccountItems(items: List<BaseDashboardAdapterItem>) {
        viewModel.onWidgetItemsLoaded(items)
        items.forEach {
            if (it is MasterAccountItemDelegate.MasterAccountItemAdapterType) {
                accountDebitCardViewModel.removeContract(it.cardId)
            }
        }
    }

    private fun applyOnlineCardState(state: OnlineCardApplicationViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDepositCardState(state: DepositCardApplicationsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyAccountDebitCardState(state: AccountDebitCardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    /**
     * A null or blank message falls back to the deposit_card_error_default string, so the user
     * always gets some text.
     */
    private fun showErrorMessage(data: String?) {
        if (data.isNullOrBlank()) {
            dialogManager.showTextMessage(getString(ProductsR.string.deposit_card_error_default))
        } else {
            dialogManager.showTextMessage(data)
        }
    }

    private fun applyLoanApplicationsState(state: LoanApplicationsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPosCreditState(state: PosCreditViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPosCreditApplicationsState(state: PosCreditApplicationsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyMutualFundState(state: MutualFundViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun onMutualFundItems(items: List<BaseDashboardAdapterItem>) {
        // Mutual fund items also feed the client fund view model, one hideContracts call per
        // fund item in the list. Other item types in the list are skipped.
        viewModel.onWidgetItemsLoaded(items)
        items.forEach {
            if (it is MutualFundItemDelegate.MutualFundItemModel) {
                clientFundViewModel.hideContracts(it.fundsId)
            }
        }
    }

    private fun applyClientFundState(state: ClientFundViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyAlfaCapitalState(state: AlfaCapitalViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyBrokerAccountState(state: BrokerAccountViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyOfznState(state: OfznViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyCyberCardStatusState(state: CyberCardStatusViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyTicketState(state: TicketViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyTicketInfoState(state: TicketInfoViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyWalletState(state: WalletViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyTotalBalanceState(state: BannerTotalBalanceViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    /**
     * Every widget's loading stream goes to the same handleLoadingState, so Loading and Done from
     * different widgets all act on one dialogManager progress dialog.
     */
    private fun observeLoadingState(vm: BaseViewModel) {
        vm.baseLoadingViewState.observe(::handleLoadingState)
    }

    // Registers how many widget results the dashboard waits for before observing the widget
    private fun <T> observeWithCount(liveData: LiveData<out Any?>?, count: Int, block: (T) -> Unit) {
        // The count is added before the null check, so the main view model receives it whether or
        // not a LiveData is then observed.
        viewModel.addExpectedCallCount(count)
        if (liveData != null) {
            // Widget view models publish their own state type through the shared ViewState LiveData.
            @Suppress("UNCHECKED_CAST")
            (liveData as LiveData<T>).observe(block)
        }
    }

    /**
     * Loading shows the progress dialog, and Done dismisses it. LoadingError opens a
     * ConfirmActionDialog with the state's message, or with error_default_message when that
     * message is null. BlockedLoading and FatalError change nothing here.
     */
    private fun handleLoadingState(state: LoadingViewState) {
        when (state) {
            LoadingViewState.Loading -> dialogManager.showProgressDialog()
            LoadingViewState.Done -> dialogManager.dismissDialog()
            is LoadingViewState.LoadingError -> {
                val description = state.message ?: getString(R.string.error_default_message)

                val dialog = ConfirmActionDialog.create(
                    getString(R.string.error_dialog_title),
                    description,
                    getString(R.string.error_dialog_button)
                )
                // The dialog is tagged with the ConfirmActionDialog class's simple name in the
                // child fragment manager.
                dialog.show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
            }
            LoadingViewState.BlockedLoading, LoadingViewState.FatalError -> Unit
        }
    }

    private fun applyHeaderChipsState(state: HeaderChipsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyBannersCarouselState(state: BannersCarouselViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun showInaccessibilityText(text: String) {
        showInaccessibilityMessage(text)
    }

    /**
     * showInaccessibilityText, showMessageFromCard and the mirPayInfoData stream all end here,
     * handing the text to inaccessibilityViewModel.
     */
    private fun showInaccessibilityMessage(message: String) {
        inaccessibilityViewModel.showMessage(message)
    }

    private fun applyPersonalServicesState(state: PersonalServicesViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDepositState(state: DepositViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applySafeAccountState(state: SafeAccountViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyGoalState(state: GoalViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPaymentCalendarState(state: BannerPaymentCalendarViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDashboardBannerState(state: BannerDashboardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyMultibonusState(state: BannerMultibonusViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applySimpleAuthState(state: BannerSimpleAuthViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPromoKsbState(state: PromoKsbViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyInaccessibilityState(state: InaccessibilityMessageViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPromoInvestState(state: PromoInvestViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyPromoDepositsState(state: PromoDepositsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }


    private fun applyPromoCreditsState(state: PromoCreditsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }


    private fun applyPromoProductState(state: PromoProductViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyBannerCardData(state: BannerCardShowData) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyMfoLoanState(state: MfoLoanViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyLoanState(state: LoanViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDraftLoanState(state: DraftLoanViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyFundraiseState(state: FundraiseViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyThirdPartyCardState(state: ThirdPartyCardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyOfznPortfolioState(state: OfznPortfolioViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun onOfznPortfolioItems(items: List<BaseDashboardAdapterItem>) {
        // Portfolio items are forwarded to the OFZN view model, one hideContracts call per
        // portfolio item.
        viewModel.onWidgetItemsLoaded(items)
        items.forEach {
            if (it is OfznPortfolioItemDelegate.OfznPortfolioItemModel) {
                // Each id in fundsId is converted with toString, and one list is sent per
                // portfolio item.
                ofznViewModel.hideContracts(it.fundsId.map { id -> id.toString() })
            }
        }
    }

    private fun applyOpenProductState(state: OpenProductViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDepositApplicationsState(state: DepositApplicationsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyDepositDraftState(state: DepositDraftApplicationsViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyCurrencyAccountState(state: CurrencyAccountViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    /**
     * After forwarding, each currency account item's id is passed to
     * currencyCardViewModel.onDismissContract. Items of other types are skipped.
     */
    private fun onCurrencyAccountItems(items: List<BaseDashboardAdapterItem>) {
        viewModel.onWidgetItemsLoaded(items)
        items.forEach {
            if (it is CurrencyAccountItemDelegate.CurrencyAccountItemModel) {
                currencyCardViewModel.onDismissContract(it.id)
            }
        }
    }

    private fun applyCurrencyCardState(state: CurrencyCardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun applyAdditionalCardState(state: AdditionalCardViewState) {
        viewModel.onWidgetItemsLoaded(state.items)
    }

    private fun onAdditionalCardItems(items: List<BaseDashboardAdapterItem>) {
        viewModel.onWidgetItemsLoaded(items)
    }

    /**
     * Opens the non-tokenized cards sheet for a CurrentAvailableAgreement state. Choosing a card
     * passes it, together with cards.wallet, to handleWallet. Closing the sheet passes popUpTitle
     * on to showPopUpHideBottomSheet. The date saved right after the sheet is shown is the start
     * of today, not the current time.
     */
    private fun showNonTokenizedBottomSheet(
        cards: CurrentAvailableAgreementForCards,
        nonTokenizedCards: List<BaseContractContainer<*>>
    ) {
        val popUpTitle = cards.popupTitle
        val title = cards.title
        val description = cards.label
        val buttonText = cards.buttonName


        // The done callback's argument is cast to a nullable container, so an empty selection
        // reaches handleWallet as null.
        nonTokenizedDialog = NonTokenizedBottomSheetDialog.newInstance(
            title = title,
            subtitle = description,
            buttonText = buttonText,
            list = nonTokenizedCards,
            buttonDoneAction = {
                onNonTokenizedContainerSelected(cards, it as BaseContractContainer<*>?)
            },
            closeDialog = {
                onPopUpTitleSelected(popUpTitle)
            }
        )
        nonTokenizedDialog?.show(childFragmentManager, NonTokenizedBottomSheetDialog::class.java.simpleName)

        viewModel.saveNonTokenizeDate(DateUtils.startOfToday())
    }

    private fun onPopUpTitleSelected(title: String) {
        viewModel.showPopUpHideBottomSheet(title)
    }

    private fun onNonTokenizedContainerSelected(
        cards: CurrentAvailableAgreementForCards,
        container: BaseContractContainer<*>?
    ) {
        viewModel.handleWallet(container, cards.wallet)
    }

    /**
     * A non-null draw sets the header's chance icon, and null hides the prize draw in the header.
     */
    private fun showPrizeDraw(data: PrizeDrawData?) {
        if (data != null) binding.headerBar.setPrizeDrawImage(data.iconChance)
        else binding.headerBar.setPrizeDrawVisibility(false)
    }

    /**
     * The header reports the tapped story's screen location first, while onStoryClick takes the
     * data first.
     */
    private fun onStoriesClick(location: IntArray, data: Parcelable) {
        viewModel.onStoryClick(data, location)
    }

    /**
     * OFFICE opens the map with the office filter from openOfficesMap, and ATM enables only kAtmPb
     * and kAtmVTB. The when is a statement, so any other DashboardMapType does nothing.
     */
    private fun onMapItemClick(item: DashboardMapDelegate.DashboardMapItem) {
        when (item.type) {
            DashboardMapType.OFFICE -> openOfficesMap()
            DashboardMapType.ATM -> routing.poiMap(
                POIFiltersData().setEnabledPOITypes(POIType.kAtmPb, POIType.kAtmVTB)
            )
        }
    }

    /**
     * Also used by the deposit-not-completed sheet's map action. It enables seven POI types in one
     * filter.
     */
    private fun openOfficesMap() {
        routing.poiMap(
            POIFiltersData().setEnabledPOITypes(
                POIType.kClientCenter, POIType.kBankEmployeeInPostOffice, POIType.kMiniOffice,
                POIType.kPostEmployeeInPostOffice, POIType.kBusinessPartner, POIType.kTerminal, POIType.kMfc
            )
        )
    }

    /**
     * Central dispatcher for the main view model's states. Each branch either updates the view,
     * starts loads in widget view models, or opens a route or dialog. States without a branch fall
     * to else and are ignored.
     */
    private fun handleViewState(state: DividedProductsViewState) {
        when (state) {
            is ShowPaymentScreen -> {
                (activity as? BottomNavigationListener)?.onProfileTabSelected()
            }
            is ShowData -> {
                // An empty list is ignored, so the previous rows stay on screen. A non-empty list
                // is submitted, notifyDataSetChanged then rebinds every row, and startTutorial
                // runs after each non-empty list.
                if (state.items.isNotEmpty()) {
                    adapter.submitList(state.items)
                    adapter.notifyDataSetChanged()
                    viewModel.startTutorial()
                }
            }
            // Dashboard data is ready, so each product and banner widget starts its own load.
            // Results return through the observers in observeViewModels and then
            // onWidgetItemsLoaded.
            DashboardLoadingDone -> {
                promoProductViewModel.loadProducts()
                promoCreditsViewModel.loadPromos()
                promoDepositsViewModel.loadPromoProducts()
                promoKsbViewModel.loadProducts()
                promoInvestViewModel.loadPromoProducts()
                safeAccountViewModel.loadItems()
                depositViewModel.loadDeposits()
                goalViewModel.loadGoals()
                virtualCardViewModel.loadCards()
                masterAccountViewModel.loadAccounts()
                posCreditViewModel.loadContainers()
                posCreditChildViewModel.updateItems()
                loanViewModel.loadLoans()
                draftLoanViewModel.loadDrafts()
                fundraiseViewModel.loadContainers()
                thirdPartyCardViewModel.loadCards()
                mutualFundViewModel.loadItems()
                clientFundViewModel.loadFunds()
                alfaCapitalViewModel.reloadItems()
                brokerAccountViewModel.loadBrokerAccounts()
                ofznViewModel.loadItems()
                ofznPortfolioViewModel.loadItems()
                cyberCardStatusViewModel.loadStatuses()
                ticketViewModel.updateViewState()
                ticketInfoViewModel.loadTicketInfos()
                accountDebitCardViewModel.loadAccountCards()
                openProductViewModel.showNewProductItem()
                currencyAccountViewModel.loadAccounts()
                currencyCardViewModel.loadCards()
                additionalCardViewModel.loadCards()
                walletViewModel.loadWallet()
                totalBalanceViewModel.observeVisibility()
                paymentCalendarViewModel.updateBannerState()
                dashboardBannerViewModel.loadBanners()
                multibonusViewModel.loadBanners()
                simpleAuthViewModel.loadBanners()
                bannerCardViewModel.refreshBanners()
                personalServicesViewModel.loadPersonalServices()
                headerChipsViewModel.loadChips()
                mfoLoanViewModel.refresh()
                inaccessibilityViewModel.loadMessage()
                // The pull-to-refresh spinner is cleared once the loads are started, without
                // waiting for any widget result.
                binding.refreshLayout.isRefreshing = false
            }
            // Application widgets load separately from product widgets and start only when this
            // state arrives.
            ApplicationsLoadingDone -> {
                loanApplicationsViewModel.refresh()
                posCreditApplicationsViewModel.loadApplications()
                dvkApplicationViewModel.loadApplications()
                depositApplicationsViewModel.loadItems()
                depositDraftApplicationsViewModel.loadApplications()
                depositCardApplicationsViewModel.loadApplications()
                onlineCardApplicationViewModel.loadApplications()
            }
            is ShowStory -> {
                // Stories open whenever an activity is attached, without the isResumed check used
                // for forced stories.
                if (activity != null) {
                    routing.stories(state.data, state.storiesSource, state.location)
                }
            }
            OpenChats -> routing.openChatList()
            // LoadingStories and SuccessStories switch the header's stories loading indicator on
            // and off around setStories.
            LoadingStories -> binding.headerBar.setStoriesLoading(true)
            is SuccessStories -> {
                binding.headerBar.setStoriesLoading(false)
                binding.headerBar.setStories(state.stories)
            }
            is ShowErrorDialog -> {
                routing.genericError(title = getString(state.messageRes))
            }
            // A full refresh: the dashboard, applications and stories loads are called with true,
            // templates are refreshed, and banners, invoice count and balance are reloaded. The
            // widget loads themselves run later, in the DashboardLoadingDone and
            // ApplicationsLoadingDone branches.
            RefreshDashboard -> {
                // checkExternalQrCode runs first in the refresh, and a SuccessQr state is handled
                // by routing.openQrSuccess.
                viewModel.checkExternalQrCode()
                viewModel.loadDashboard(true)
                viewModel.loadApplications(true)
                viewModel.loadStories(true)
                templateViewModel.refresh(true)
                bannersCarouselViewModel.loadBanners()
                viewModel.loadInvoicesCount()
                viewModel.loadBalance()
            }
            ShowShimmer -> {
                // The two loading screens are always shown and hidden as a pair.
                shimmerLoadingScreen.show()
                placeholderLoadingScreen.show()
            }
            HideShimmer -> {
                shimmerLoadingScreen.hide()
                placeholderLoadingScreen.hide()
            }
            OpenMap -> routing.openMap()
            is SuccessLiteLockScreen -> {
                routing.showLockForLiteClient(state.isEbsOpenAccountEnabled)
            }
            is SuccessQr -> {
                routing.openQrSuccess(state.data)
            }
            is CurrentAvailableAgreement -> showNonTokenizedBottomSheet(
                state.currentAvailableAgreement!!, state.nonTokenizedCard as List<BaseContractContainer<*>>
            )
            is ShowPopUpHideBottomSheetDialog -> showPopUpHideDialog(state.title)

            // The Mir Pay flow starts here. Accepting the auth dialog calls
            // checkMirPayAvailability, TokenizeContinueMir launches the wallet intent, and the
            // wallet's answer comes back through onActivityResult.
            ShowMirPayAuthDialog -> showConfirmationDialog()
            is ShowDepositNotCompletedBottomSheetDialog -> showDepositNotCompletedDialog(
                state.textError
            )
            ShowMirPayInfo -> routing.openMirPayInfo()
            ShowMirPayOpenError -> showMirPayOpenError()
            TokenizeSuccess -> showTokenizeSuccess()
            is TokenizeContinueMir -> startMirPayTokenize(state)
            is ShowImportantChatMessageDialog -> openImportantChatMessage(state)
            is SuccessChatUnreadMessages -> {
                // The flag decides whether the header marks unread chat messages.
                binding.headerBar.setChatUnreadMessagesNotify(state.showChatUnreadMessagesNotify)
            }
            ShowPushDialog -> showPushDialog()
            // Duplicates handlePushState, so ShowTutorial is handled whichever LiveData carries
            // it.
            ShowTutorial -> {
                binding.headerBar.setExpanded(false)
                if (activity != null && this.isResumed) {
                    routing.openTutorial()
                }
            }
            is SuccessForceShowStories -> {
                if (activity != null && this.isResumed) {
                    routing.storiesList(state.data)
                }
            }
            is SuccessTokenizeDialog -> {
                // The third argument to showTokenizeDialog is passed as null.
                routing.showTokenizeDialog(state.title, state.cardInfo, null)
            }
            is SelfEmployedStatus -> handleSelfEmployedStatus(state.response)
            is SuccessInvoices -> {
                templateViewModel.setInvoicesCount(state.count)
                // A positive invoice count shows the bottom bar's badge, while zero or a negative
                // count hides it. If the activity does not implement BottomNavigationListener,
                // neither happens.
                if (state.count > 0) {
                    (activity as? BottomNavigationListener)?.onCatalogTabSelected()

                } else {
                    (activity as? BottomNavigationListener)?.onHomeTabSelected()
                }
            }
            RefreshWidget -> {
                routing.refreshWidget()
            }
            else -> Unit
        }
    }

    /**
     * Maps the self-employed status to a screen. A null or empty rejectionDescription becomes
     * null, so FAILED shows an empty description and IN_PROGRESS shows its built-in waiting text.
     * NEED_TO_ACCEPT opens nothing, and TECH_FAILED never passes a description.
     */
    private fun handleSelfEmployedStatus(employed: SelfEmployedIsSelfEmployedResponse) {
        val description = employed.rejectionDescription.takeIf { !it.isNullOrEmpty() }

        when (employed.status) {
            SelfEmployedIsSelfEmployedResponse.Statuses.NEW -> {
                // NEW opens the registration screen with the flag set to true.
                routing.selfEmployed(EmployedRouteScreen.Registration, true)
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.NEED_TO_ACCEPT -> Unit
            SelfEmployedIsSelfEmployedResponse.Statuses.FAILED -> {
                // FAILED passes isContentResource = true, while IN_PROGRESS and TECH_FAILED pass
                // hasReturnHomeButton = true instead.
                routing.showEmployedResult(
                    parentFragmentManager,
                    "Создать учетную запись не удалось",
                    description ?: "",
                    isContentResource = true
                )
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.COMPLETED -> {
                routing.openEmployedCompleted()
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.IN_PROGRESS -> {
                routing.showEmployedResult(
                    parentFragmentManager,
                    "Заявка принята",
                    description ?: "Дождитесь подтверждения регистрации. Обработка заявки может составить до нескольких дней. Вам придет смс с подтверждением успешной регистрации.",
                    hasReturnHomeButton = true
                )
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED -> {
                routing.showEmployedResult(
                    parentFragmentManager,
                    "Сервис временно недоступен",
                    hasReturnHomeButton = true
                )
            }
        }
    }

    /**
     * The important message dialog gets three listeners, each a method reference cast to the
     * function type that chatImportantMessage expects. The analytics event is logged after the
     * routing call returns.
     */
    private fun openImportantChatMessage(state: ShowImportantChatMessageDialog) {
        routing.chatImportantMessage(
            chatImportantMessageResponse = state.message,
            goToChatListener = ::onReplyMessage as (String) -> Unit,
            navControllerListener = ::handleChatAction as (String, String, String) -> Unit,
            contentButtonClickListener = ::onButtonClicked as (String) -> Unit
        )

        AppMetricUtils.logEvent("chat_importantMessage_auth")
    }

    /**
     * Opens the chat screen with the reply message as its argument.
     */
    private fun onReplyMessage(message: ReplyMessage) {
        routing.chat(replyMessage = message)
    }

    /**
     * Content buttons in the important message are handled by the view model's
     * onStoriesButtonClick.
     */
    private fun onButtonClicked(item: ButtonsItem) {
        viewModel.onStoriesButtonClick(item)
    }

    private fun showMessageFromCard(text: String) {
        showInaccessibilityMessage(text)
    }

    /**
     * Logs the wallet visit first, then starts the Mir Pay intent for a result under
     * MIR_PAY_RESULT_CODE, so onActivityResult can match it. Any exception from the launch, such
     * as ActivityNotFoundException when no app handles the intent, shows a generic error with the
     * open-wallet text and an empty dismiss action.
     */
    private fun startMirPayTokenize(data: TokenizeContinueMir) {
        AppMetricUtils.logEvent("MirPay_Tokenize_wallet_visit")
        try {
            startActivityForResult(data.intent, MIR_PAY_RESULT_CODE)
        } catch (e: Exception) {
            routing.genericError(
                childFragmentManager = childFragmentManager,
                btnOkText = getString(ProductsR.string.mir_pay_open_wallet_error),
                onDismissAction = {}
            )
        }
    }

    /**
     * Shown only while a context exists. Confirming and dismissing both call refreshPush, so the
     * view model hears back either way.
     */
    private fun showPushDialog() {
        if (context != null) {
            PushInfoDialog.newInstance(::onPushInfoConfirmed, ::onPushInfoDismissed).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
        }
    }

    /**
     * The swipe-to-refresh handler; it requests the same refreshDashboard that onViewCreated
     * requests.
     */
    private fun onRefresh() {
        viewModel.refreshDashboard()
    }

    private fun onPushInfoConfirmed() {
        viewModel.refreshPush()
    }

    private fun onPushInfoDismissed() {
        viewModel.refreshPush()
    }

    /**
     * The dialog argument is not read. Confirming the success alert only asks the view model to
     * refreshAfterAction.
     */
    private fun onTokenizeDialogConfirmed(dialog: DialogInterface) {
        viewModel.refreshAfterAction()
    }

    /**
     * Shown for ShowPopUpHideBottomSheetDialog with its title, and confirming the sheet calls
     * confirmPopUpHide.
     */
    private fun showPopUpHideDialog(text: String) {
        popUpHideDialog =
            PopUpHideBottomSheetDialog.newInstance(titleText = text) { onPopUpHideConfirmed() }
        popUpHideDialog?.show(childFragmentManager, PopUpHideBottomSheetDialog::class.java.simpleName)
    }

    private fun onPopUpHideConfirmed() {
        viewModel.confirmPopUpHide()
    }

    /**
     * The sheet shows the state's error text, and its map action opens the offices map.
     */
    private fun showDepositNotCompletedDialog(textError: String) {
        depositNotCompletedDialog =
            DepositNotCompletedBottomSheetDialog.create(textError = textError) {
                onDepositDialogMapClick()
            }
        depositNotCompletedDialog?.show(childFragmentManager, DepositNotCompletedBottomSheetDialog::class.java.simpleName)
    }

    private fun onDepositDialogMapClick() {
        openOfficesMap()
    }

    /**
     * Accepting the Mir Pay authorisation dialog calls checkMirPayAvailability. The accepted
     * dialog itself is not used afterwards.
     */
    private fun showConfirmationDialog() {
        confirmationDialog = ConfirmationDialog.create(this,
            getString(ProductsR.string.mir_pay_auth_title),
            getString(ProductsR.string.mir_pay_auth_message),
            getString(ProductsR.string.mir_pay_auth_button)
        ) {
            onConfirmationAccepted(it)
        }
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.simpleName)
    }

    private fun onConfirmationAccepted(dialog: ConfirmationDialog) {
        viewModel.checkMirPayAvailability()
    }

    /**
     * Both this method and onMirPayCardRetry request the pop-up hide sheet for the MIR_PAY key,
     * and onActivityResult wires them in as the retry and cancel actions.
     */
    private fun onAddMirPayCard() {
        viewModel.showPopUpHideBottomSheet(WalletForPopUpTitle.MIR_PAY.key)
    }

    private fun onMirPayCardRetry() {
        viewModel.showPopUpHideBottomSheet(WalletForPopUpTitle.MIR_PAY.key)
    }

    /**
     * Shown for ShowMirPayOpenError, with the title, message and button text taken from resources.
     */
    private fun showMirPayOpenError() {
        routing.genericError(
            childFragmentManager = childFragmentManager,
            title = getString(ProductsR.string.mir_pay_open_error_title),
            message = getString(ProductsR.string.mir_pay_open_error_message),
            btnOkText = getString(ProductsR.string.mir_pay_open_error_button)
        )
    }

    companion object {
        /**
         * Argument keys read by the argument delegates for isFromMain and isFromLogin. The bundle
         * factories below write the same keys.
         */
        private const val FROM_MAIN_BUNDLE_PARAM = "from_main"
        private const val FROM_LOGIN_BUNDLE_PARAM = "from_login"
        /**
         * Request code shared by startActivityForResult in startMirPayTokenize and the check in
         * onActivityResult.
         */
        private const val MIR_PAY_RESULT_CODE = 23356

        @JvmStatic
        fun createFragment(bundle: Bundle?) = newInstance(bundle)

        /**
         * A null bundle leaves the arguments null, so both flags fall back to the defaults given
         * to their argument delegates.
         */
        fun newInstance(bundle: Bundle?) = DividedProductsFragment().apply { arguments = bundle }

        /**
         * Writes only the login flag, so isFromMain keeps its default.
         */
        fun createFromLoginBundle(fromLogin: Boolean) =
            Bundle().apply { putBoolean(FROM_LOGIN_BUNDLE_PARAM, fromLogin) }

        /**
         * An empty bundle, so both flags take their defaults.
         */
        fun createEmptyBundle() = Bundle()

        /**
         * Sets only the main flag, and only to true; isFromLogin keeps its default.
         */
        fun createFromMainBundle() = Bundle().apply { putBoolean(FROM_MAIN_BUNDLE_PARAM, true) }
    }
}
