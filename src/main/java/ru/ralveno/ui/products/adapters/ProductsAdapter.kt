/*
 * Turns sets of product, application and extra containers into one sectioned list for a swipeable
 * RecyclerView, with each row drawn by a holder picked from its ViewType. buildProducts groups the
 * input by modelType, routes each container into a per-section list (hidden contracts and
 * investments go to an archive list), fixes the order inside each section, sets shadow and divider
 * flags, then stores the lists in itemsByType and lets addHeaders put a header at the top of each
 * non-empty section. The RecyclerView sees the sections concatenated in HeaderType order. At bind
 * time the adapter reads its collapse and balance-hidden maps, which the toggle and setter methods
 * replace or flip before refreshing the whole list.
 */
package ru.ralveno.ui.products.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import ru.ralveno.data.model.DashboardBannerContainer
import ru.ralveno.data.model.InsuranceCardContainer
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.containers.ArchiveContainer
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.models.containers.FundraiseArchivedContainer
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.models.containers.HeaderContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.IndividualCardDesignStatusContainer
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.example.balance_visibility.data.model.BalanceHiddenStateMap
import ru.ralveno.products.R
import ru.ralveno.ui.products.adapters.viewholders.ArchiveViewHolder
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CardBannerViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CurrencyAccountCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CurrencyAccountViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CyberCardStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DashboardBannerViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DebitCardApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DepositApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DepositViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DvkApplicationStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.FundraiseArchivedViewHolder
import ru.ralveno.ui.products.adapters.viewholders.FundraiseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.GoalViewHolder
import ru.ralveno.ui.products.adapters.viewholders.HeaderViewHolder
import ru.ralveno.ui.products.adapters.viewholders.IdentificationApplicationStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.IndividualCardDesignStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.InsuranceViewHolder
import ru.ralveno.ui.products.adapters.viewholders.InvestmentViewHolder
import ru.ralveno.ui.products.adapters.viewholders.LoanApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.LoanViewHolder
import ru.ralveno.ui.products.adapters.viewholders.MasterAccountCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.MasterAccountViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosCreditChildViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosCreditViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PromoProductViewHolder
import ru.ralveno.ui.products.adapters.viewholders.ThirdPartyCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.TicketInfoViewHolder
import ru.ralveno.ui.products.adapters.viewholders.TicketViewHolder
import ru.ralveno.ui.products.adapters.viewholders.WalletViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder

/**
 * The listener is handed to every holder's bind call; isShowHeader turns on both the section
 * headers in addHeaders and the decoration and visibility overrides at the end of
 * onBindViewHolder; isSwipeEnabled reaches only holders that are BaseContractViewHolder.
 */
class ProductsAdapter(
    private val listener: ProductsListener,
    private val isShowHeader: Boolean = true,
    private val isSwipeEnabled: Boolean = true,
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    /**
     * sortedMapOf gives a map sorted by key, and enum keys sort by their HeaderType declaration
     * order, not by the order written here, so that order decides which section comes first in the
     * flattened list. Every list is created empty so each key is always present.
     */
    private val itemsByType = sortedMapOf(
        HeaderType.PRODUCTS to arrayListOf<ProductItem>(),
        HeaderType.TICKETS to arrayListOf(),
        HeaderType.CREDITS to arrayListOf(),
        HeaderType.MFO_LOAN to arrayListOf(),
        HeaderType.DEPOSITS to arrayListOf(),
        HeaderType.INSURANCES to arrayListOf(),
        HeaderType.THIRD_PARTY_CARD to arrayListOf(),
        HeaderType.INVESTMENTS to arrayListOf(),
        HeaderType.FUNDRAISES to arrayListOf(),
        HeaderType.HIDDEN to arrayListOf(),
    )

    /**
     * Keyed by section; a missing key is read as true when a header or a ticket or fundraise row
     * is bound, and as false for insurance rows. A stored false makes the rows under that header
     * invisible at bind time.
     */
    private var collapsedTypes = hashMapOf<HeaderType, Boolean>()
    /**
     * Keyed by contractId (and by agreeId for debit card applications); a missing key means false.
     */
    private var collapsedContracts = hashMapOf<String, Boolean>()
    /**
     * Looked up by each container's uuid; a missing entry means the balance is shown.
     */
    private var balanceHiddenStates = BalanceHiddenStateMap()

    /**
     * The same id is looked up inside each row in onBindViewHolder to find the SwipeLayout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int = R.id.d8

    /**
     * Flattens all sections on every call, so the count is the sum of all section sizes, headers
     * included.
     */
    override fun getItemCount(): Int = itemsByType.values.flatten().size

    /**
     * Positions index the concatenation of the sections: with PRODUCTS holding 3 rows, TICKETS 0
     * and CREDITS 2, position 4 is the second CREDITS row. The ordinal returned here is turned
     * back into a ViewType in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val items = itemsByType.values.flatten()
        return items[position].viewType.ordinal
    }

    /**
     * Binds in three steps: reset visibility and set decoration from the item's flags, call the
     * holder's bind for its ViewType, then, when headers are shown, override the decoration and
     * hide rows of a section whose state is false. Last, the row's swipe menu is tied to the
     * shared item manager.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = itemsByType.values.flatten()
        (holder as? BaseContractViewHolder)?.setSwipeable(isSwipeEnabled)
        (holder as BaseViewHolder<*, *, *>).apply {
            // A recycled holder may have been hidden by the last step of an earlier bind, so each
            // bind starts visible.
            setItemVisible(true)
            // These flags come from buildProducts and may be replaced by the isShowHeader block
            // below.
            setDecorationVisible(
                items[position].isShowShadow,
                items[position].isShowDivider
            )
        }
        val item = items[position].item
        // The when is used as an expression through the trailing let, so it must cover every
        // ViewType entry; adding an entry without a branch stops compilation. Each branch casts
        // holder and item to the types its ViewType creates, so a ProductItem whose item type does
        // not fit its viewType throws ClassCastException here.
        when (items[position].viewType) {
            ViewType.THIRD_PARTY_CARD -> {
                (holder as ThirdPartyCardViewHolder).bind(item as BaseContractContainer<*>, listener, false, false)
            }

            // Contract rows with a collapse state read it by contractId and the balance flag by
            // uuid; both default to false when absent.
            ViewType.CURRENCY_ACCOUNT_CARD -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as CurrencyAccountCardViewHolder).bind(item, listener, collapsed, isHidden)
            }

            ViewType.CARD -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as CardViewHolder).bind(item, listener, collapsed, isHidden)
            }

            ViewType.CURRENCY_ACCOUNT -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as CurrencyAccountViewHolder).bind(item, listener, collapsed, isHidden)
            }
            // Deposits and goals never collapse; only the balance flag varies.
            ViewType.DEPOSIT -> {
                item as BaseContractContainer<*>
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as DepositViewHolder).bind(item, listener, false, isHidden)
            }

            ViewType.GOAL -> {
                item as BaseContractContainer<*>
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as GoalViewHolder).bind(item, listener, false, isHidden)
            }

            ViewType.LOAN_APPLICATION -> {
                (holder as LoanApplicationViewHolder).bind(
                    item as LoanApplicationShortContainer,
                    listener,
                    false,
                    false
                )
            }

            ViewType.DEPOSIT_APPLICATION -> {
                (holder as DepositApplicationViewHolder).bind(
                    item as DepositApplicationContainer,
                    listener,
                    false,
                    false
                )
            }

            // LOAN and MFO_LOAN rows share LoanViewHolder and differ only in the section they were
            // put in.
            ViewType.LOAN -> {
                item as LoanContainer
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as LoanViewHolder).bind(item, listener, false, isHidden)
            }

            ViewType.MFO_LOAN -> {
                item as LoanContainer
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as LoanViewHolder).bind(item, listener, false, isHidden)
            }
            ViewType.MASTER_ACCOUNT_CARD -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as MasterAccountCardViewHolder).bind(item, listener, collapsed, isHidden)
            }

            ViewType.MASTER_ACCOUNT -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as MasterAccountViewHolder).bind(item, listener, collapsed, isHidden)
            }

            ViewType.WALLET -> {
                item as BaseContractContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as WalletViewHolder).bind(item, listener, collapsed, isHidden)
            }

            // Status rows pass false for both collapse and balance flags.
            ViewType.CYBER_CARD_STATUS -> {
                (holder as CyberCardStatusViewHolder).bind(item as BaseContainer, listener, false, false)
            }

            ViewType.DVK_APPLICATION_STATUS -> {
                (holder as DvkApplicationStatusViewHolder).bind(item as BaseContainer, listener, false, false)
            }

            ViewType.INDIVIDUAL_DESIGN_STATUS -> {
                (holder as IndividualCardDesignStatusViewHolder).bindContainer(
                    item as BaseContainer, listener, false, false
                )
            }

            // A header is bound as collapsed=true unless its section holds an explicit false in
            // collapsedTypes.
            ViewType.HEADER -> {
                item as HeaderContainer
                val isCollapsed = collapsedTypes[item.type] ?: true
                (holder as HeaderViewHolder).bindContainer(item, listener, isCollapsed, false)
            }

            // All six investment view types share one holder and read collapse by contractId and
            // balance by uuid.
            ViewType.MUTUAL_FUNDS,
            ViewType.CLIENT_FUND,
            ViewType.OFZN_PORTFOLIO,
            ViewType.ALFA_CAPITAL_INVEST,
            ViewType.BROKER_ACCOUNT,
            ViewType.OFZN -> {
                item as BaseInvestmentContainer<*>
                val collapsed = collapsedContracts[item.contractId] ?: false
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as InvestmentViewHolder).bind(item, listener, collapsed, isHidden)
            }

            ViewType.ARCHIVE -> {
                (holder as ArchiveViewHolder).bind(
                    item as ArchiveContainer,
                    listener,
                    false,
                    false
                )
            }

            ViewType.IDENTIFICATION_APPLICATION_STATUS -> {
                (holder as IdentificationApplicationStatusViewHolder).bindContainer(
                    item as BaseContainer, listener, false, false
                )
            }

            // Ticket rows follow their section's state, not a per-contract one.
            ViewType.TICKET -> {
                val collapsed = collapsedTypes[HeaderType.TICKETS] ?: true
                (holder as TicketViewHolder).bind(item as TicketContainer, listener, collapsed, false)
            }

            ViewType.TICKET_INFO -> {
                val collapsed = collapsedTypes[HeaderType.TICKETS] ?: true
                (holder as TicketInfoViewHolder).bind(item as TicketInfoContainer, listener, collapsed, false)
            }

            // Live fundraise rows follow the FUNDRAISES section state, defaulting to true.
            ViewType.FUNDRAISE -> {
                val collapsed = collapsedTypes[HeaderType.FUNDRAISES] ?: true
                (holder as FundraiseViewHolder).bind(
                    item as FundraiseContainer,
                    listener,
                    collapsed,
                    false
                )
            }

            // Collapse is read by the application's agreeId, so it shares state with a contract
            // whose contractId equals that id; the fourth argument is the literal true here, where
            // most branches pass the balance flag.
            ViewType.DEBIT_CARD_APPLICATION -> {
                item as DebitCardApplicationContainer
                val collapsed = collapsedContracts.getOrDefault(item.application.agreeId, false)
                val showDivider = true
                (holder as DebitCardApplicationViewHolder).bind(item, listener, collapsed, showDivider)
            }

            ViewType.POS_CREDIT_APPLICATION -> {
                (holder as PosApplicationViewHolder).bind(
                    item as PosCreditApplicationContainer,
                    listener,
                    false,
                    false
                )
            }

            // Unlike tickets and fundraises, insurance rows default to false when their section
            // has no entry.
            ViewType.INSURANCES -> {
                item as InsuranceCardContainer
                val isCollapsed = collapsedTypes[HeaderType.INSURANCES] ?: false
                (holder as InsuranceViewHolder).bindContainer(item, listener, isCollapsed, false)
            }

            // The banner reads collapse by the same contractId as the card it is placed after in
            // buildProducts.
            ViewType.CARD_BANNER -> {
                item as CardBannerContainer
                val collapsed = collapsedContracts[item.contractId] ?: false
                (holder as CardBannerViewHolder).bind(item, listener, collapsed, false)
            }

            ViewType.POS_CREDIT -> {
                item as PosCreditContainer
                val isHidden = balanceHiddenStates.get(item.uuid) ?: false
                (holder as PosCreditViewHolder).bind(item, listener, false, isHidden)
            }

            ViewType.POS_CREDIT_CHILD -> {
                (holder as PosCreditChildViewHolder).bind(
                    item as PosCreditChildContainer,
                    listener,
                    false,
                    false
                )
            }

            ViewType.BANNER_DASHBOARD -> {
                (holder as DashboardBannerViewHolder).bind(
                    item as DashboardBannerContainer,
                    listener,
                    false,
                    false
                )
            }

            // Archived fundraise rows are always bound with collapsed = true.
            ViewType.FUNDRAISE_ARCHIVED -> {
                (holder as FundraiseArchivedViewHolder).bind(
                    item as FundraiseArchivedContainer,
                    listener,
                    collapsed = true,
                    false
                )
            }

            ViewType.PROMO_PRODUCT -> {
                (holder as PromoProductViewHolder).bind(
                    item as PromoProductContainer,
                    listener,
                    collapsed = false,
                    balanceHidden = false
                )
            }
        }.let {}

        // Everything below depends on neighbouring rows, so it runs only when headers are shown.
        if (isShowHeader) {
            val itemAtPosition = items.getOrNull(position)
            val containerAtPosition = itemAtPosition?.item as? BaseContractContainer<*>

            // getOrNull returns null past the end, so the last row simply has no next item.
            val nextItemPosition = position + 1
            val nextItem = items.getOrNull(nextItemPosition)
            val containerAtNextPosition = nextItem?.item as? BaseContractContainer<*>

            // The next row counts as promo only when its item is a PromoProductContainer.
            val nextItemContainer = items.getOrNull(nextItemPosition)?.item as? PromoProductContainer
            val nextItemHasPromoProduct = nextItemContainer != null
            val nextItemIsIndividualCardDesignStatus =
                nextItem?.viewType == ViewType.INDIVIDUAL_DESIGN_STATUS
            val nextItemIsDebitApplication =
                nextItem?.viewType == ViewType.DEBIT_CARD_APPLICATION
            val nextItemIsCardBanner =
                nextItem?.viewType == ViewType.CARD_BANNER
            // POS credit parent and child rows keep the decoration chosen for them in
            // buildProducts.
            val containerAtPositionIsPosCredit =
                itemAtPosition?.viewType in listOf(
                    ViewType.POS_CREDIT, ViewType.POS_CREDIT_CHILD
                )

            // Overrides apply when this row is a contract, or the next row is a design status or
            // debit application, unless this row is a POS credit or child.
            if (
                (containerAtPosition != null
                        || nextItemIsIndividualCardDesignStatus
                        || nextItemIsDebitApplication)
                && !containerAtPositionIsPosCredit

            ) {
                // The first decoration argument receives showDivider and the second its opposite,
                // so exactly one of the two is on after this block.
                var showDivider = true
                // Consecutive rows of one contract, such as an account followed by its card, share
                // contractId "A": the value becomes collapsedContracts["A"], so with no entry it
                // is false.
                if (
                    containerAtNextPosition != null &&
                    containerAtPosition?.contractId == containerAtNextPosition.contractId
                ) {
                    showDivider = collapsedContracts[containerAtPosition!!.contractId] ?: false
                }
                // Some rows attached to the one above it (design status, card banner, debit
                // application, promo) force showDivider to false whatever the contract check gave.
                if (nextItemIsIndividualCardDesignStatus
                    || nextItemIsCardBanner
                    || nextItemIsDebitApplication
                    || nextItemHasPromoProduct
                ) {
                    showDivider = false
                }
                (holder as BaseViewHolder<*, *, *>).setDecorationVisible(
                    showDivider,
                    !showDivider
                )
            }

            // True for every row except headers.
            val nextItemIsProduct = items[position].viewType != ViewType.HEADER

            // если элемент это товар и скрыт, то переопределяем состояние видимости исходя текущей вкладки
            if (nextItemIsProduct) {
                // Scans back to the nearest header above this row, which is the header of its
                // section; cost grows with position. When that section's state is exactly false,
                // the row is made invisible; an absent or true state leaves it visible.
                val that = items.subList(0, position).lastOrNull {
                    it.viewType == ViewType.HEADER
                }?.item as HeaderContainer?
                if (that != null && collapsedTypes[that.type] == false) {
                    (holder as BaseViewHolder<*, *, *>).setItemVisible(
                        collapsedTypes[that.type].let { it ?: true }
                    )
                }
            }
        }
        // Привязка свайп-меню к менеджеру элементов: при открытии одного закрываются остальные
        holder.itemView.findViewById<SwipeLayout>(R.id.d8)?.apply {
            // mItemManger comes from RecyclerSwipeAdapter and records which row owns each swipe
            // layout, so open and closed states follow positions through recycling.
            this@ProductsAdapter.mItemManger.bindView(
                holder.itemView,
                position
            )
            // Only onStartOpen acts: it closes every other row before this one opens, so at most
            // one swipe menu is open.
            addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onOpen(layout: SwipeLayout) {}
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
                override fun onStartClose(layout: SwipeLayout) {}
                override fun onClose(layout: SwipeLayout) {}
                override fun onStartOpen(layout: SwipeLayout) {
                    this@ProductsAdapter.mItemManger.closeAllExcept(layout)
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}

            })
        }
    }

    /**
     * viewType is the ordinal from getItemViewType, so the ViewType entry maps back to its own
     * holder factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewType.values()[viewType].viewHolder(parent)
    }

    /**
     * Rebuilds the whole list: list supplies products and banners, listApplications supplies
     * applications and statuses, listAdditional (may be null) supplies only insurances. The order
     * of steps matters: applications are pushed to index 0, products are sorted by ViewType, debit
     * applications, card banners and dashboard banners are placed relative to the sorted cards,
     * promo rows are appended after the section sorts, and last-row flags are set before headers
     * are added.
     */
    fun buildProducts(
        list: Set<BaseModelContainer<*>>,
        listApplications: Set<BaseContainer>,
        listAdditional: Set<BaseModelContainer<*>>?
    ) {
        // Clears the old lists; all but HIDDEN are replaced below, while HIDDEN is refilled in
        // place.
        itemsByType.values.forEach { it.clear() }
        val products = arrayListOf<ProductItem>()
        val tickets = arrayListOf<ProductItem>()
        val credits = arrayListOf<ProductItem>()
        val mfoCredits = arrayListOf<ProductItem>()
        val deposits = arrayListOf<ProductItem>()
        val insurances = arrayListOf<ProductItem>()
        val thirdPartyCards = arrayListOf<ProductItem>()
        val investmens = arrayListOf<ProductItem>()
        val fundraises = arrayListOf<ProductItem>()
        // The archive is an insertion-ordered set fed by distributeItem from every section, so
        // hidden items keep the order in which they were met.
        val archive = linkedSetOf<ProductItem>()
        val promoProducts = arrayListOf<PromoProductContainer>()
        val promoHeaders = arrayListOf<PromoProductContainer>()
        val chipsContainers = arrayListOf<DashboardChipsContainer>()

        // Groups by modelType; a type with no containers has no key, so every lookup below is
        // null-safe.
        val containersMap = list.groupBy {
            it.modelType
        }

        // Every contract container from the input, used to match cards, accounts and design
        // applications by id.
        val filterValueUC = list.filterIsInstance<BaseContractContainer<*>>()

        // Each master account row is followed by every MASTER_ACCOUNT_CARD container with the same
        // contractId.
        containersMap[ContainerType.MASTER_ACCOUNT]?.let { masterAccountContainers ->
            masterAccountContainers.forEach { container ->
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.MASTER_ACCOUNT,
                        item = container
                    )
                )
                //проверяем есть ли мастер-карта в полученном списке
                val masterAccountCard =
                    filterValueUC.filter {
                        // Assumes every MASTER_ACCOUNT container is a BaseContractContainer;
                        // otherwise the cast throws.
                        it.modelType == ContainerType.MASTER_ACCOUNT_CARD &&
                            it.contractId == (container as BaseContractContainer<*>).contractId
                    }
                masterAccountCard.forEach { card ->
                    //пушим найденную мастер-карту
                    products.distributeItem(
                        archive,
                        ProductItem(
                            viewType = ViewType.MASTER_ACCOUNT_CARD,
                            item = card
                        )
                    )
                }
            }
        } ?: kotlin.run {
            // The let above yields Unit, never null, so this fallback runs only when no
            // MASTER_ACCOUNT group exists; then every master card is listed on its own. When
            // master accounts exist, a master card whose contractId matches none of them is not
            // added.
            containersMap[ContainerType.MASTER_ACCOUNT_CARD]?.forEach { container ->
                //пушим мастер-карту, если счет не пришёл
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.MASTER_ACCOUNT_CARD,
                        item = container
                    )
                )
            }
        }

        // Plain accounts are shown with the MASTER_ACCOUNT view type.
        containersMap[ContainerType.ACCOUNT]?.forEach { container ->
            products.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.MASTER_ACCOUNT,
                    item = container
                )
            )
        }

        // Same pattern as master accounts: each currency account is followed by the
        // CURRENCY_ACCOUNT_CARD containers that share its contractId.
        containersMap[ContainerType.CURRENCY_ACCOUNT]?.let { currencyAccountList ->
            currencyAccountList.forEach { container ->
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.CURRENCY_ACCOUNT,
                        item = container
                    )
                )
                //проверяем есть ли карта UC в полученном списке
                val UcAccountCard = filterValueUC.filter {
                    it.contractId == (container as BaseContractContainer<*>).contractId &&
                        it.modelType == ContainerType.CURRENCY_ACCOUNT_CARD
                }

                UcAccountCard.forEach { UcCard ->
                    //пушим найденную карту
                    products.distributeItem(
                        archive,
                        ProductItem(
                            viewType = ViewType.CURRENCY_ACCOUNT_CARD,
                            item = UcCard
                        )
                    )
                }
            }
        } ?: kotlin.run {
            // Runs only when no CURRENCY_ACCOUNT group exists.
            containersMap[ContainerType.CURRENCY_ACCOUNT_CARD]?.forEach { container ->
                //пушим карту валютного счёта, если счет не пришёл
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.CURRENCY_ACCOUNT_CARD,
                        item = container
                    )
                )
            }
        }

        // Wallets and then cards are appended to the products section in input order; the later
        // sort regroups them by view type.
        containersMap[ContainerType.WALLET]?.let { walletsList ->
            walletsList.forEach { container ->
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.WALLET,
                        item = container
                    )
                )
            }
        }

        containersMap[ContainerType.CARD]?.let { cardsList ->
            cardsList.forEach { container ->
                products.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.CARD,
                        item = container
                    )
                )
            }
        }

        // Loans go to the credits section; MFO loans below get their own section.
        containersMap[ContainerType.LOAN]?.forEach {
            credits.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.LOAN,
                    item = it
                )
            )
        }

        containersMap[ContainerType.MFO_LOAN]?.forEach {
            mfoCredits.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.MFO_LOAN,
                    item = it
                )
            )
        }

        // A container that is not a PosCreditContainer counts as having no children and not
        // hidden.
        containersMap[ContainerType.POS_CREDIT]?.forEach { container ->
            val posCreditContainer = container as? PosCreditContainer
            val isChildContractsEmpty = posCreditContainer?.childContracts?.isEmpty() ?: true
            val isOverdraftHidden = posCreditContainer?.isHidden() ?: false
            // Example: no children and isHidden() true gives shadow on and no divider; children
            // present and not hidden gives divider on, no shadow, and the children follow. Other
            // mixes set neither flag.
            credits.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.POS_CREDIT,
                    item = container,
                    isShowShadow = isChildContractsEmpty && isOverdraftHidden,
                    isShowDivider = !isChildContractsEmpty && !isOverdraftHidden
                )
            )
            // Children are appended only under the same condition that gave the parent its
            // divider.
            if (!isChildContractsEmpty && !isOverdraftHidden) {
                val childList = containersMap[ContainerType.POS_CREDIT_CHILD]
                // Children match when parentModel id equals the parent's model id; when both are
                // null they also match.
                childList?.let { list ->
                    val loanContractId = posCreditContainer?.model?.id
                    list.filterIsInstance<PosCreditChildContainer>()
                        .filter { it.parentModel?.id == loanContractId }
                        .apply {
                            // With three children, indices 0 and 1 get dividers and index 2, the
                            // last, gets the shadow.
                            this.forEachIndexed { index, posCreditChildContainer ->
                                credits.distributeItem(
                                    archive,
                                    ProductItem(
                                        viewType = ViewType.POS_CREDIT_CHILD,
                                        item = posCreditChildContainer,
                                        isShowShadow = index == lastIndex,
                                        isShowDivider = index != lastIndex
                                    )
                                )
                            }
                        }
                }
            }
        }

        // Deposits and goals share the deposits section.
        containersMap[ContainerType.DEPOSIT]?.forEach {
            deposits.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.DEPOSIT,
                    item = it
                )
            )
        }

        containersMap[ContainerType.GOAL]?.forEach {
            deposits.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.GOAL,
                    item = it
                )
            )
        }

        // Only third-party cards whose isNeedShow() is true are listed; the others are dropped,
        // not archived.
        containersMap[ContainerType.THIRD_PARTY_CARD]?.filterIsInstance<ThirdPartyCardContainer>()
            ?.filter {
                it.isNeedShow()
            }?.forEach {
                thirdPartyCards.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.THIRD_PARTY_CARD,
                        item = it
                    )
                )
            }

        // All six investment groups fill one section; distributeItem archives hidden ones.
        containersMap[ContainerType.MUTUAL_FUNDS]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.MUTUAL_FUNDS,
                    item = it
                )
            )
        }

        containersMap[ContainerType.CLIENT_FUND]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.CLIENT_FUND,
                    item = it
                )
            )
        }

        containersMap[ContainerType.OFZN_PORTFOLIO]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.OFZN_PORTFOLIO,
                    item = it
                )
            )
        }

        containersMap[ContainerType.OFZN]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.OFZN,
                    item = it
                )
            )
        }

        containersMap[ContainerType.ALFA_CAPITAL_INVEST]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.ALFA_CAPITAL_INVEST,
                    item = it
                )
            )
        }

        containersMap[ContainerType.BROKER_ACCOUNT]?.forEach {
            investmens.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.BROKER_ACCOUNT,
                    item = it
                )
            )
        }

        // ARCHIVE containers go straight into the archive without the hidden check.
        containersMap[ContainerType.ARCHIVE]?.forEach {
            archive.add(
                ProductItem(
                    viewType = ViewType.ARCHIVE,
                    item = it
                )
            )
        }

        // Each ticket is inserted at index 0, so tickets end up in reverse input order, ahead of
        // every ticket info row.
        containersMap[ContainerType.TICKET]?.forEach {
            tickets.add(
                0,
                ProductItem(
                    viewType = ViewType.TICKET,
                    item = it
                )
            )
        }

        // Ticket info rows are appended, so they follow all tickets.
        containersMap[ContainerType.TICKET_INFO]?.forEach {
            tickets.add(
                ProductItem(
                    viewType = ViewType.TICKET_INFO,
                    item = it
                )
            )
        }

        // Live fundraises are never archived and each starts with a shadow and no divider.
        containersMap[ContainerType.FUNDRAISE]?.forEach {
            fundraises.add(
                ProductItem(
                    viewType = ViewType.FUNDRAISE,
                    item = it,
                    isShowShadow = true,
                    isShowDivider = false
                )
            )
        }

        // Dashboard banners enter products only so they can be moved or dropped by the pass after
        // the card banners.
        containersMap[ContainerType.BANNER_DASHBOARD]?.forEach {
            products.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.BANNER_DASHBOARD,
                    item = it
                ),
            )
        }

        // Archived fundraises go through distributeItem, unlike live ones.
        containersMap[ContainerType.FUNDRAISE_ARCHIVED]?.forEach {
            fundraises.distributeItem(
                archive,
                ProductItem(
                    viewType = ViewType.FUNDRAISE_ARCHIVED,
                    item = it
                )
            )
        }

        // One promo container can land in both lists: as a row when it has a product model and as
        // header data when it has a header model. Every PROMO_PRODUCT container must be a
        // PromoProductContainer or the cast throws.
        containersMap[ContainerType.PROMO_PRODUCT]?.map {
            it as PromoProductContainer
        }?.forEach {
            val model = it.model
            if (model.existsProductModel()) promoProducts.add(it)
            if (model.existsHeaderModel()) promoHeaders.add(it)
        }

        // Chips are not rows; they are handed to the PRODUCTS header in addHeaders.
        containersMap[ContainerType.CHIPS]?.map {
            it as DashboardChipsContainer
        }?.forEach {
            chipsContainers.add(it)
        }

        // Insurances come only from listAdditional; a null set yields an empty insurance section.
        listAdditional
            ?.groupBy { it.modelType }
            ?.get(ContainerType.INSURANCES)?.forEach {
                insurances.distributeItem(
                    archive,
                    ProductItem(
                        viewType = ViewType.INSURANCES,
                        item = it
                    )
                )
            }

        val applicationsMap = listApplications.groupBy {
            it.modelType
        }

        // Loan applications whose status the open-agreement config reports as declined are
        // skipped.
        applicationsMap[ContainerType.ORDER_LOAN_APPLICATION]?.forEach {
            it as LoanApplicationShortContainer
            if (!it.loanConfig.openAgreement.isDeclinedStatus(it.application)) {
                credits.add(
                    0,
                    ProductItem(
                        viewType = ViewType.LOAN_APPLICATION,
                        item = it
                    )
                )
            }
        }

        // POS credit applications always get a shadow and no divider.
        applicationsMap[ContainerType.POS_CREDIT_APPLICATION]?.forEach {
            credits.add(
                0,
                ProductItem(
                    viewType = ViewType.POS_CREDIT_APPLICATION,
                    item = it,
                    isShowShadow = true,
                    isShowDivider = false
                )
            )
        }

        applicationsMap[ContainerType.ORDER_DEPOSIT_APPLICATION]?.forEach {
            deposits.add(
                0,
                ProductItem(
                    viewType = ViewType.DEPOSIT_APPLICATION,
                    item = it
                )
            )
        }

        // A design application is shown when some contract has cardId equal to its cardUid or
        // contractId equal to its agreementId (indexOfFirst gives -1 when none does), or when its
        // status is ISSUING.
        applicationsMap[ContainerType.CARD_DESIGN_STATUS]?.forEach {
            it as IndividualCardDesignStatusContainer
            val findCardIndexInAccounts =
                filterValueUC.indexOfFirst { accountContainer ->
                    (accountContainer.cardId == it.application.cardUid)
                            || (accountContainer.contractId == it.application.agreementId)
                }
            if (findCardIndexInAccounts > -1 || it.getStatus() == CardApplicationStatus.ISSUING) {
                products.add(
                    0,
                    ProductItem(
                        viewType = ViewType.INDIVIDUAL_DESIGN_STATUS,
                        item = it
                    )
                )
            }
        }

        applicationsMap[ContainerType.CYBER_CARD_STATUS]?.forEach {
            products.add(
                0,
                ProductItem(
                    viewType = ViewType.CYBER_CARD_STATUS,
                    item = it
                )
            )
        }

        applicationsMap[ContainerType.IDENTIFICATION_APPLICATION]?.forEach {
            products.add(
                0,
                ProductItem(
                    viewType = ViewType.IDENTIFICATION_APPLICATION_STATUS,
                    item = it
                )
            )
        }

        // Only applications whose cardIsOpening() is true are added here.
        applicationsMap[ContainerType.DEBIT_CARD_APPLICATION]?.let {
            it.forEach { app ->
                app as DebitCardApplicationContainer
                if (app.cardIsOpening()) {
                    products.add(
                        0,
                        ProductItem(
                            viewType = ViewType.DEBIT_CARD_APPLICATION,
                            item = app
                        )
                    )
                }
            }
        }

        // The sort is stable, so rows keep their relative order within a view type, and the
        // index-0 inserts above only order rows of the same type; across types the ViewType
        // declaration order wins.
        products.sortBy { it.viewType.ordinal }

        // This pass takes every DEBIT_CARD_APPLICATION from listApplications, without the
        // cardIsOpening check above, and puts each right after the first account or contract card
        // whose contractId equals the application's agreeId.
        listApplications.filter {
            it.modelType == ContainerType.DEBIT_CARD_APPLICATION
        }.forEach { container ->
            container as DebitCardApplicationContainer
            val foundItem =
                products.filter {
                    it.item is AccountContainer || it.item is ContractCardContainer
                }.firstOrNull {
                    val accountContainer =
                        (it.item as? AccountContainer) ?: (it.item as ContractCardContainer)
                    accountContainer.contractId == container.application.agreeId
                }
            // When nothing matches, foundItem is null, indexOf(null) is -1, and the application is
            // inserted at index 0.
            products.add(
                products.indexOf(foundItem) + 1,
                ProductItem(
                    viewType = ViewType.DEBIT_CARD_APPLICATION,
                    item = container
                )
            )
        }

        // A card banner is placed only when some contract card in products has its contractId;
        // otherwise it is dropped.
        list.filter {
            it.modelType == ContainerType.CARD_BANNER
        }.forEach { container ->
            container as CardBannerContainer
            val productContainer = products.filter {
                it.item is ContractCardContainer
            }.firstOrNull {
                (it.item as ContractCardContainer).contractId == container.contractId
            }
            if (productContainer != null) {
                // The matched row is replaced at the same index by a CARD row without shadow, and
                // the banner, with shadow, goes right after it. For a card at index 3 the banner
                // lands at 4. The replacement always has ViewType.CARD, whatever view type the
                // matched row had.
                val position = products.indexOf(productContainer)
                products.remove(productContainer)
                products.add(
                    position,
                    ProductItem(
                        viewType = ViewType.CARD,
                        item = productContainer.item,
                        isShowShadow = false
                    )
                )
                products.add(
                    position + 1,
                    ProductItem(
                        viewType = ViewType.CARD_BANNER,
                        item = container,
                        isShowShadow = true
                    )
                )
            }
        }

        // filter returns a separate list, so removing from products while iterating it is allowed.
        // Each dashboard banner is taken out and put back only if its reference type and both
        // location strings match below; the rest are dropped.
        products.filter {
            it.viewType == ViewType.BANNER_DASHBOARD
        }.forEach { container ->
            products.remove(container)
            val adsContainer = container.item as DashboardBannerContainer
            val model = adsContainer.model
            if ((model.bannerInfo.type == ReferenceType.ADDITIONAL_CARD_ORDER) &&
                (model.location.type == "toAccount") &&
                (model.location.isWhere == "toCardContracts")
            ) {
                // The banner targets debit cards only when the "debit" parameter is exactly the
                // string "true".
                val isDebitCardBanner = model.location.additionalParameters?.get("debit") == "true"
                // Finds the last CARD row whose debit flag matches the banner's; with no such card
                // the index is -1.
                val findCardIdentity =
                    products.lastOrNull {
                        it.viewType == ViewType.CARD
                                && it.item is ContractCardContainer
                                && it.item.isDebitCard() == isDebitCardBanner
                    }?.let {
                        products.indexOf(it)
                    } ?: -1
                // The banner goes right after that card, or at index 0 when none was found.
                products.add(
                    findCardIdentity + 1,
                    ProductItem(
                        viewType = ViewType.BANNER_DASHBOARD,
                        item = container.item
                    )
                )
            }
        }

        // Same stable view-type sort as products, applied after all inserts into these sections.
        credits.sortBy { it.viewType.ordinal }
        deposits.sortBy { it.viewType.ordinal }
        investmens.sortBy { it.viewType.ordinal }
        archive.toTypedArray().sortBy { it.viewType.ordinal }
        // Chips are ordered by ContainerType declaration order.
        chipsContainers.sortBy { it.modelType.ordinal }

        // Promo rows are added after the sorts, so each ends up last in its section unless
        // distributeItem archives it; promo types other than these five are dropped.
        promoProducts.forEach {
            when (it.model.type) {
                HeaderType.PRODUCTS -> products.distributeItem(
                    archive,
                    (ProductItem(
                        viewType = ViewType.PROMO_PRODUCT,
                        item = it
                    ))
                )

                HeaderType.CREDITS -> credits.distributeItem(
                    archive,
                    (ProductItem(
                        viewType = ViewType.PROMO_PRODUCT,
                        item = it
                    ))
                )

                HeaderType.DEPOSITS -> deposits.distributeItem(
                    archive,
                    (ProductItem(
                        viewType = ViewType.PROMO_PRODUCT,
                        item = it
                    ))
                )

                HeaderType.THIRD_PARTY_CARD -> thirdPartyCards.distributeItem(
                    archive,
                    (ProductItem(
                        viewType = ViewType.PROMO_PRODUCT,
                        item = it
                    ))
                )

                HeaderType.INVESTMENTS -> investmens.distributeItem(
                    archive,
                    (ProductItem(
                        viewType = ViewType.PROMO_PRODUCT,
                        item = it
                    ))
                )

                else -> {}
            }
        }

        // The last product row gets the end-of-section look: shadow on, divider off.
        products.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        // With tickets and ticket info rows, the last ticket loses its divider but gets no shadow,
        // and the last info row, which ends the list, gets the shadow; with tickets only, the last
        // ticket gets both settings.
        tickets.apply {
            val lastTicket = lastOrNull { it.viewType == ViewType.TICKET }
            val lastTicketInfo = lastOrNull { it.viewType == ViewType.TICKET_INFO }

            lastTicket?.let {
                it.isShowDivider = false
                it.isShowShadow = lastTicketInfo == null
            }

            lastTicketInfo?.let {
                it.isShowShadow = true
                it.isShowDivider = false
            }
        }

        // Each remaining section's last row gets shadow on and divider off; empty sections are
        // skipped.
        fundraises.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        credits.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        deposits.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        insurances.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }
        thirdPartyCards.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        investmens.lastOrNull()?.let {
            it.isShowShadow = true
            it.isShowDivider = false
        }

        // last() on the ordered set is the most recently archived item.
        if (archive.isNotEmpty()) {
            archive.last().let {
                it.isShowShadow = true
                it.isShowDivider = false
            }
        }

        // The new lists replace the old ones; HIDDEN is instead refilled in place from the archive
        // set.
        itemsByType[HeaderType.PRODUCTS] = products
        itemsByType[HeaderType.TICKETS] = tickets
        itemsByType[HeaderType.CREDITS] = credits
        itemsByType[HeaderType.MFO_LOAN] = mfoCredits
        itemsByType[HeaderType.DEPOSITS] = deposits
        itemsByType[HeaderType.INSURANCES] = insurances
        itemsByType[HeaderType.THIRD_PARTY_CARD] = thirdPartyCards
        itemsByType[HeaderType.INVESTMENTS] = investmens
        itemsByType[HeaderType.FUNDRAISES] = fundraises
        itemsByType[HeaderType.HIDDEN]?.addAll(archive)

        // Headers are added after the last-row flags, so a header never counts as the last row of
        // its section.
        addHeaders(promoHeaders, chipsContainers)

        // Every section may have changed, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Puts a HEADER row at index 0 of each non-empty section, only when isShowHeader is true;
     * without it the list has no headers and the header-based hiding in onBindViewHolder never
     * runs.
     */
    private fun addHeaders(
        listPromoProductsHeader: List<PromoProductContainer>,
        listChips: List<DashboardChipsContainer>
    ) {
        if (isShowHeader) {
            // Gives the newProductFromGroup value of the first promo header whose type matches the
            // section, or null when none does.
            fun getPromoProduct(value: HeaderType) =
                listPromoProductsHeader.find { it.model.type == value }?.model?.newProductFromGroup

            // takeUnless yields null for an empty section or one already starting with a header,
            // so the add is skipped then; this keeps a section from getting two headers.
            itemsByType[HeaderType.PRODUCTS]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(
                        R.string.c,
                        HeaderType.PRODUCTS,
                        getPromoProduct(HeaderType.PRODUCTS),
                        listChips
                    )
                )
            )

            // Tickets, MFO loans, insurances, fundraises and the hidden section get headers
            // without promo data.
            itemsByType[HeaderType.TICKETS]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.y7, HeaderType.TICKETS)
                )
            )

            itemsByType[HeaderType.CREDITS]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.k5, HeaderType.CREDITS, getPromoProduct(HeaderType.CREDITS))
                )
            )

            itemsByType[HeaderType.MFO_LOAN]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.p5, HeaderType.MFO_LOAN)
                )
            )

            itemsByType[HeaderType.DEPOSITS]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.y2, HeaderType.DEPOSITS, getPromoProduct(HeaderType.DEPOSITS))
                )
            )

            itemsByType[HeaderType.INSURANCES]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.G4, HeaderType.INSURANCES)
                )
            )

            itemsByType[HeaderType.THIRD_PARTY_CARD]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(
                        R.string.x7,
                        HeaderType.THIRD_PARTY_CARD,
                        getPromoProduct(HeaderType.THIRD_PARTY_CARD)
                    )
                )
            )

            itemsByType[HeaderType.INVESTMENTS]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.d5, HeaderType.INVESTMENTS, getPromoProduct(HeaderType.INVESTMENTS))
                )
            )

            itemsByType[HeaderType.FUNDRAISES]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.u3, HeaderType.FUNDRAISES)
                )
            )

            // The archive section gets its header last, matching its place as the last section in
            // itemsByType.
            itemsByType[HeaderType.HIDDEN]?.takeUnless {
                it.isEmpty() || it[0].item is HeaderContainer
            }?.add(
                0,
                ProductItem(
                    ViewType.HEADER,
                    HeaderContainer(R.string.B3, HeaderType.HIDDEN)
                )
            )
        }
    }

    /**
     * An absent contract becomes true on its first toggle, since absent is read as false; after
     * that each call flips the stored value.
     */
    fun toggleContractCollapsed(contractId: String) {
        val that = collapsedContracts[contractId]
        collapsedContracts[contractId] = that?.not() ?: true
        notifyDataSetChanged()
    }

    /**
     * An absent section becomes false on its first toggle, matching the bind-time default of true;
     * example: the first toggle of CREDITS stores false, which hides the rows under the CREDITS
     * header, and the second stores true.
     */
    fun toggleTypeCollapsed(type: HeaderType) {
        val that = collapsedTypes[type]
        collapsedTypes[type] = that?.not() ?: false
        notifyDataSetChanged()
    }

    fun setCollapsedContracts(mapCollapsed: HashMap<String, Boolean>) {
        // The adapter keeps the caller's HashMap itself, so later toggle calls write into that
        // same map.
        collapsedContracts = mapCollapsed
        notifyDataSetChanged()
    }

    fun setCollapsedTypes(mapCollapsedType: HashMap<HeaderType, Boolean>) {
        // As with contracts, the given map is kept and later toggles change it.
        collapsedTypes = mapCollapsedType
        notifyDataSetChanged()
    }

    //Метод управления видимостью баланса на карте/счете
    fun setBalanceHiddenStates(mapHidden: BalanceHiddenStateMap) {
        // Replaces the whole balance map; rows read it by uuid on their next bind.
        balanceHiddenStates = mapHidden
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Sends an item to the archive when it is a contract or investment container whose
         * isHidden() is true, otherwise appends it to the receiver section. Other container types
         * are never archived here.
         */
        private fun ArrayList<ProductItem>.distributeItem(
            archive: LinkedHashSet<ProductItem>,
            nextItem: ProductItem
        ) {
            if ((nextItem.item as? BaseContractContainer<*>)?.isHidden() == true ||
                (nextItem.item as? BaseInvestmentContainer<*>)?.isHidden() == true
            ) {
                // The archive is a set, so adding an item equal to one already there leaves the
                // set unchanged.
                archive.add(nextItem)
            } else {
                this@distributeItem.add(nextItem)
            }
        }
    }
}
