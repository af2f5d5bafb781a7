/*
 * Shows the product showcase screen: a two-column grid of banners and placeholders, plus a header
 * with offer cards, best choices, chat badge and prize draw. Each LiveData from ShowCaseViewModel
 * is observed and funnelled into renderState, which updates the header and adapter or routes to
 * another screen. Clicks from the adapter delegates and the header go straight to view-model
 * methods, and their results come back through the same observers. Loading starts from
 * pull-to-refresh, from the updateShowCase argument at view creation, and from onResume for the
 * chat badge and prize draw.
 */
package ru.ralveno.products_showcase.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.common.BaseShowCaseFragment
import ru.ralveno.products_showcase.databinding.FragmentShowCaseBinding
import ru.ralveno.products_showcase.ui.adapter.decorator.ShowcaseGridSpaceDecorator
import ru.ralveno.products_showcase.ui.adapter.delegate.ActionBannerViewHolderDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.HeaderViewHolderDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.HorizontalBannerViewHolderDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemVerticalBannerAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.VerticalBannerViewHolderDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderActionProductDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderHorizontalProductDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderVerticalProductAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderVerticalProductDelegate
import ru.ralveno.products_showcase.ui.header_view.ShowcaseHeaderView
import ru.ralveno.products_showcase.ui.header_view.delegate.ItemBestChoiceAdapterType
import ru.ralveno.ui.products.SelfEmployedStatus
import ru.ralveno.ui.products.SuccessIdent
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Acts as the header's click listener itself, so each header tap is handled by one of the override
 * methods below.
 */
class ShowCaseFragment : BaseShowCaseFragment<FragmentShowCaseBinding>(FragmentShowCaseBinding::inflate),
    ShowcaseHeaderView.OnClickListener,
    ColoredStatusBar {
    /**
     * Koin resolves the view model lazily, on first access, and keeps it scoped to this fragment.
     */
    override val viewModel: ShowCaseViewModel by viewModel()


    /**
     * Horizontal banners and the group callback of action banners call openGroup, while vertical
     * banners and the action callback call openAction. The header and placeholder delegates take
     * no callbacks.
     */
    private val newShowcaseAdapter by IntellijAdapter(
        HorizontalBannerViewHolderDelegate.creator { viewModel.openGroup(it) },
        VerticalBannerViewHolderDelegate.creator { viewModel.openAction(it) },
        HeaderViewHolderDelegate.creator(),
        ActionBannerViewHolderDelegate.creator({ viewModel.openAction(it) }, { viewModel.openGroup(it) }),
        PlaceholderHorizontalProductDelegate.creatorPair,
        PlaceholderVerticalProductDelegate.getViewTypeCreator(),
        PlaceholderActionProductDelegate.creatorPair
    )

    // Reads the flag from the fragment arguments; a missing value fails the non-null cast.
    private val updateShowCase: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "updateShowCase"
        val value = thisRef.arguments?.get(key)
        // A stored value of another type fails here with a message naming the key, before the cast
        // below is reached.
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $key has different class type")
        }
        value as Boolean
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again on the next onViewCreated.
     */
    override fun observeData() {
        super.observeData()
        with(viewModel) {
            getViewData().observe(viewLifecycleOwner) { renderState(it) }
            getChatData().observe(viewLifecycleOwner) { renderState(it) }
            getSelfEmployedStatus().observe(viewLifecycleOwner) { renderState(it) }
            // A value that is not a String becomes null, which hides the title text.
            loadingState.observe(viewLifecycleOwner) { showMessage(it as? String) }
            getBestChoiceData().observe(viewLifecycleOwner) { renderState(it) }
            getPrizeData().observe(viewLifecycleOwner) { showPrizeDraw(it) }
        }
    }

    override fun statusBarColor(): Int {
        return R.color.showcase_status_bar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a fresh creation, so a recreated fragment does not
        // report the open event a second time.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_PRODUCTS_SHOWCASE_SCREEN)
        }
    }

    /**
     * Runs on every return to the foreground, so the unread-chat flag and prize draw are requested
     * again each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.subscribeChatUnread()
        viewModel.loadPrizeDraw()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logMainPageVisit()

        // Uses a two-span grid. With the lookup below, two vertical banners or vertical
        // placeholders sit side by side at one span each, and every other view type takes the full
        // width of two spans.
        val gridLayoutManager = GridLayoutManager(binding.recyclerView.context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = newShowcaseAdapter.getItemViewType(position)
                            return when (viewType) {
                                ItemVerticalBannerAdapterType.VIEW_TYPE,
                                PlaceholderVerticalProductAdapterType.getViewTypeId() -> 1
                                else -> 2
                            }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        // Adds the spacing between grid cells.
        binding.recyclerView.addItemDecoration(ShowcaseGridSpaceDecorator())

        binding.recyclerView.adapter = newShowcaseAdapter

        binding.headerView.setOnHeaderItemsClickListener(this)

        // Reloads both the catalogue and the best choices. The spinner is turned off in
        // renderState, on either ShowCaseResultSuccess or ShowCaseResultError.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadCatalogueWithDefaults()
            viewModel.loadBestChoices()
        }
        // A true argument triggers the same two loads as a refresh. When it is false, nothing is
        // loaded from here.
        if (updateShowCase) {
            viewModel.loadCatalogueWithDefaults()
            viewModel.loadBestChoices()
        }
        observeData()

        // The self-employed and deep-search header items are set from view-model flags once per
        // view creation, not from an observer.
        binding.headerView.setSelfEmployedVisibility(viewModel.isSelfEmployedMainPage())
        binding.headerView.setDeepSearchVisibility(viewModel.isCrossSearchEnabled())
    }

    override fun onSearchClick() {
        routing.openSearch()
    }

    override fun onChatClick() {
        AppMetricUtils.logEvent("click_toolbar_chat")
        routing.chat()
    }

    /**
     * The result comes back as a SelfEmployedStatus through getSelfEmployedStatus and is
     * dispatched to handleSelfEmployedResponse.
     */
    override fun onSelfEmployedClick() {
        AppMetricUtils.logEvent("click_toolbar_map")
        viewModel.loadSelfEmployedStatus()
    }

    override fun onQrClick() {
        AppMetricUtils.logEvent("click_toolbar_qr")
        viewModel.onOpenAccountClick()
    }

    override fun onPrizeDrawClick() {
        viewModel.openPrizeDraw()
    }

    override fun onOfferCardClick(action: Action) {
        viewModel.openAction(action)
    }

    override fun onBestChoiceClick(adapterItem: ItemBestChoiceAdapterType) {
        viewModel.handleAdapterItemClick(adapterItem)
    }


    private fun showGeneralErrorDialog() {
        // Retrying from the error dialog reloads the catalogue, placeholders included.
        GeneralErrorDialog.GeneralErrorDialogBuilder { viewModel.loadCatalogueWithDefaults() }
            .withOkButtonText(getString(R.string.showcase_error_button))
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    /**
     * A null message clears the text and hides the title. Any other string shows it.
     */
    private fun showMessage(message: String?) {
        with(binding.titleText) {
            text = message
            ViewUtil.setVisible(this, message != null)
        }
    }

    /**
     * A null result hides the prize-draw item. Otherwise the icon from the data is set on the
     * header.
     */
    private fun showPrizeDraw(data: PrizeDrawData?) {
        if (data != null) {
            binding.headerView.setPrizeDrawImage(data.iconChance)
        } else {
            binding.headerView.setPrizeDrawVisibility(false)
        }
    }

    /**
     * Maps the self-employed status to a route or a result screen. A null or empty
     * rejectionDescription becomes null, so fallbacks apply. For example, an IN_PROGRESS response
     * with description "" shows the fixed waiting text.
     */
    private fun handleSelfEmployedResponse(response: SelfEmployedIsSelfEmployedResponse) {
        val description = response.rejectionDescription.takeIf { !it.isNullOrEmpty() }

        // Handles all six statuses. NEED_TO_ACCEPT does nothing.
        when (response.status) {
            SelfEmployedIsSelfEmployedResponse.Statuses.NEW -> {
                routing.selfEmployed(EmployedRouteScreen.Registration)
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.IN_PROGRESS -> {
                routing.showEmployedResult(
                    parentFragmentManager,
                    title = "Заявка принята",
                    content = description
                        ?: "Дождитесь подтверждения регистрации. Обработка заявки может составить до нескольких дней. Вам придет смс с подтверждением успешной регистрации.",
                    hasReturnHomeButton = true
                )
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.COMPLETED -> {
                routing.selfEmployed()
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.NEED_TO_ACCEPT -> {
                // no need
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.FAILED -> {
                // With no description, FAILED passes an empty string and sets isContentResource.
                // TECH_FAILED passes no content at all.
                routing.showEmployedResult(
                    parentFragmentManager,
                    title = "Создать учетную запись не удалось",
                    content = description ?: "",
                    isContentResource = true
                )
            }
            SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED -> {
                routing.showEmployedResult(
                    parentFragmentManager,
                    title = "Сервис временно недоступен",
                    hasReturnHomeButton = true
                )
            }
        }
    }

    /**
     * The view model's live data carry ShowCaseViewState and the shared states (ShowAllAction,
     * SelfEmployedStatus, SuccessIdent); anything else is ignored.
     */
    private fun renderState(state: Any) = when (state) {
        is ShowCaseResultSuccess -> {
            // Stops the refresh spinner, then replaces the grid list and offer cards with the
            // loaded items.
            binding.refreshLayout.isRefreshing = false
            newShowcaseAdapter.submitList(state.allProductsItems)
            binding.headerView.setOfferCards(state.offerCardsItems)
        }
        is ShowCaseResultError -> {
            binding.refreshLayout.isRefreshing = false
        }
        is SuccessChatUnreadMessages -> binding.headerView.setChatUnreadMessagesNotify(state.showChatUnreadMessagesNotify)
        is SuccessQr -> routing.openQr(state.qrData)
        // SuccessIdent is matched by equality rather than by type, as a single object.
        SuccessIdent -> routing.openIdentification()
        is SuccessLiteLockScreen -> routing.showLockForLiteClient(state.isEbsOpenAccountEnabled)
        is ShowAllAction -> {

            // Only the savings group reports a deposit metric. Every other group reports nothing,
            // and the detail screen opens in either case.
            val event = when (state.group.key) {
                ProductCategory.SAVINGS.key -> DepositEvents.DEPOSIT_SHOWCASE_DEP_ACC
                else -> null
            }
            event?.let(YandexMetrica::reportMetricEvent)

            routing.showCaseDetail(state.group, state.exceptionGroup)
        }
        is SelfEmployedStatus -> handleSelfEmployedResponse(state.response)
        is ShowCatError -> showGeneralErrorDialog()
        is ShowBestChoiceData -> binding.headerView.setBestChoices(state.bestChoices)
        is BestChoiceLoadingState -> binding.headerView.setBestChoices(state.placeholders)
        is ShowCaseLoadingViewState -> {
            // Placeholders fill both the header and the grid. The vertical placeholders take one
            // span each because of the span lookup.
            binding.headerView.setOfferCards(state.offerCardPlaceholders)
            newShowcaseAdapter.submitList(state.productsPlaceholders)
        }
        is SuccessOpenWebView -> {
            // The fragment's simple class name is passed to the web view as its tag.
            val tag = ShowCaseFragment::class.java.simpleName
            routing.webView(
                state.url,
                state.title,
                state.isNeedCloseAfterRedirect,
                tag,
                state.isNeedToolbar
            )
        }
        else -> Unit
    }

    companion object {
        /**
         * Stores the flag under the same key that the updateShowCase delegate reads back with
         * arguments.get.
         */
        fun createArguments(updateShowCase: Boolean): Bundle {
            return Bundle().apply {
                putSerializable("updateShowCase", updateShowCase)
            }
        }

        fun newInstance(bundle: Bundle) = ShowCaseFragment().apply { arguments = bundle }

        /**
         * JvmStatic lets Java callers call this as a static method on the class.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)
    }
}
