/*
 * Collects dashboard items from several loads, groups them by container under section headers once
 * enough loads have arrived, and publishes one flat list through onWorkDone. Callers raise the
 * number of loads to wait for with expectCalls and pass each batch to addItems, which stores items
 * by title and, when loadCount reaches or passes the expected count, rebuilds every section from
 * scratch. Sections live in a TreeMap keyed by HeaderModel, and each merge into a section re-sorts
 * it by amount through mergedWith. setBalanceVisibility, applyCollapsedState and the header click
 * handlers change the built sections directly or on a copy and publish again without a rebuild.
 * publishItems always makes the map it is given the new sectionItems, so later calls work on the
 * last published state.
 */
package ru.ralveno.example.ui

import java.util.SortedMap
import java.util.TreeMap
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.account_debit_card.ui.delegate.AccountDebitCardDelegate
import ru.ralveno.example.additional_card.ui.delegates.AdditionalCardDelegate
import ru.ralveno.example.applications.depositcard.ui.delegates.DepositCardApplicationItemDelegate
import ru.ralveno.example.banners.card.ui.delegate.BannerCardDelegate
import ru.ralveno.example.banners.carousel.ui.delegate.BannersCarouselAdapterType
import ru.ralveno.example.banners.promo.header.domain.PromoHeaderInteractor
import ru.ralveno.example.base.delegate.HeaderDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate
import ru.ralveno.example.currency_card.ui.delegates.CurrencyCardDelegate
import ru.ralveno.example.deposit.ui.delegates.DepositItemDelegate
import ru.ralveno.example.hidden_archived.ui.ArchivedItemDelegate
import ru.ralveno.example.investments.alfacapital.ui.delegates.AlfaCapitalItemDelegate
import ru.ralveno.example.investments.brokeraccount.ui.delegates.BrokerAccountItemDelegate
import ru.ralveno.example.investments.clientfunds.ui.delegates.ClientFundItemDelegate
import ru.ralveno.example.investments.mutualfunds.ui.delegates.MutualFundItemDelegate
import ru.ralveno.example.investments.ofzn.ui.delegates.OfznItemDelegate
import ru.ralveno.example.investments.ofznportfolio.ui.delegates.OfznPortfolioItemDelegate
import ru.ralveno.example.loan.ui.delegates.LoanItemDelegate
import ru.ralveno.example.map.ui.DashboardMapDelegate
import ru.ralveno.example.map.ui.DashboardMapListDelegate
import ru.ralveno.example.map.ui.DashboardMapType
import ru.ralveno.example.master_account.ui.delegates.MasterAccountItemDelegate
import ru.ralveno.example.mfo_loan.ui.delegates.MfoLoanItemDelegate
import ru.ralveno.example.poscredit.ui.delegates.PosCreditItemDelegate
import ru.ralveno.example.safe_account.ui.delegates.SafeAccountItemDelegate
import ru.ralveno.example.thirdpartycard.ui.delegates.ThirdPartyCardItemDelegate
import ru.ralveno.example.virtual_card.ui.delegates.VirtualCardItemDelegate
import ru.ralveno.example.wallet.ui.delegates.WalletDelegate
import ru.ralveno.products.R

/**
 * promoHeaderInteractor supplies the promo attached to some section headers, contractsRepository
 * stores and answers which header types are toggled, onPromoHeaderClick is handed to headers that
 * carry a promo, onWorkDone receives every published flat list, and onHeaderMoreClick receives the
 * header type from the map section's text button.
 */
class Aggregator(
    private val promoHeaderInteractor: PromoHeaderInteractor,
    private val contractsRepository: ContractsRepository,
    private val onPromoHeaderClick: (promoProductModel: PromoProductModel) -> Unit,
    private val onWorkDone: (List<BaseDashboardAdapterItem>) -> Unit,
    private val onHeaderMoreClick: (headerType: HeaderType) -> Unit
) {

    /**
     * Total number of addItems calls to wait for before a rebuild. expectCalls adds to it and
     * clear does not reset it, so after clear the next rebuild waits until loadCount again reaches
     * the whole accumulated total.
     */
    private var expectedCallCount = 0
    /**
     * Number of addItems calls since the last clear; only setLoadCount writes it, and
     * rebuildIfReady compares it with expectedCallCount.
     */
    private var loadCount = 0

    /**
     * Raw items from every addItems call, keyed by title. A later item with the same title
     * replaces the earlier one, even across calls, and rebuildDashboard reads only this map.
     */
    private val itemsByKey = HashMap<String, BaseDashboardAdapterItem>()
    /**
     * Current sections by header, iterated in the TreeMap's key order. A null value means the
     * header has no items. publishItems replaces this reference, so after applyCollapsedState or
     * updateClientCollapsedState it points to the map those methods built.
     */
    private var sectionItems: SortedMap<HeaderDelegate.HeaderModel, List<BaseDashboardAdapterItem>?> = TreeMap()

    /**
     * Empties raw items and sections and resets loadCount. Because setLoadCount runs
     * rebuildIfReady, clear rebuilds and publishes at once when expectedCallCount is zero or less;
     * with no stored items that publish holds only the archive and map sections.
     */
    fun clear() {
        itemsByKey.clear()
        sectionItems.clear()
        setLoadCount(0)
    }

    /**
     * Sets collapsed on every item currently in the sections (showBalance true gives collapsed
     * false) and republishes the same map without a rebuild; headers are not touched. Items that
     * came straight from addItems are the same objects held in itemsByKey, so for them the flag
     * also carries into the next rebuild.
     */
    fun setBalanceVisibility(showBalance: Boolean) {
        sectionItems.forEach { (_, items) ->
            items?.forEach { it.collapsed = !showBalance }
        }
        publishItems(sectionItems, false)
    }

    /**
     * Stores the batch by title and counts one load per call, even for an empty list. After
     * expectCalls(3), the first two calls only store, the third triggers rebuildDashboard, and any
     * call after that rebuilds again because loadCount stays at or above the expected count.
     */
    fun addItems(data: List<BaseDashboardAdapterItem>) {
        data.forEach { itemsByKey[it.title] = it }
        setLoadCount(loadCount + 1)
    }

    /**
     * Adds to the number of loads to wait for rather than replacing it: expectCalls(2) then
     * expectCalls(1) waits for three addItems calls. It never triggers a rebuild itself; the next
     * addItems or clear decides.
     */
    fun expectCalls(expectedCallCount: Int) {
        this.expectedCallCount += expectedCallCount
    }

    /**
     * Toggles product groups on a sorted copy of the sections and publishes once per matching
     * entry of accountCollapsedList. Only the entry's type is read: it picks the section and the
     * item types to flip, and every item of those types in that section is flipped. Two entries of
     * the same type therefore flip the section twice, so the last publish shows the starting
     * state. Entries of other types are ignored.
     */
    fun applyCollapsedState(accountCollapsedList: List<BaseDashboardAdapterItem>) {
        // toSortedMap builds a new map with the same keys and lists, so section lists can be
        // swapped here without changing sectionItems until publishItems adopts this map.
        val sections = sectionItems.toSortedMap()
        accountCollapsedList.forEach { item ->

            when(item) {
                is CurrencyAccountItemDelegate.CurrencyAccountItemModel -> {
                    // The section whose header has sortOrder 1 is used. If none exists the whole
                    // method returns, so entries later in accountCollapsedList are not handled
                    // either.
                    val currenciesDashboardItem = sections.keys.find { it.sortOrder == 1 } ?: return

                    // Every currency account and currency card in the section is replaced by a
                    // copy with cardCollapsed inverted, so the item objects in the earlier
                    // published list keep their old flag; items of other types stay as they are.
                    sections[currenciesDashboardItem] = sections[currenciesDashboardItem]?.map { adaterItem ->
                        if (adaterItem is CurrencyAccountItemDelegate.CurrencyAccountItemModel) {
                            // selected takes the flag from before the flip, so an account that was
                            // collapsed and is now expanded ends up selected.
                            adaterItem.copy(cardCollapsed = !adaterItem.cardCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(adaterItem.subItems)
                                selected = adaterItem.cardCollapsed
                            }
                        } else if (adaterItem is CurrencyCardDelegate.CurrencyCardItemModel) {
                            // Currency cards flip cardCollapsed as well, but selected is not
                            // assigned for them here.
                            adaterItem.copy(cardCollapsed = !adaterItem.cardCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(adaterItem.subItems)
                            }
                        } else {
                            adaterItem
                        }
                    }?.toMutableList()

                    // Publishing inside the loop also makes sections the new sectionItems, so
                    // later entries start from the state just published.
                    publishItems(sections, false)
                }

                is MasterAccountItemDelegate.MasterAccountItemAdapterType -> {
                    // Master account entries work on the same sortOrder 1 section as the currency
                    // and card branches, and a missing section ends the whole method.
                    val masterClientsDashboardItem = sections.keys.find { it.sortOrder == 1 } ?: return

                    // Количество карт счёта в секции: выбранной отмечается карта только с позицией меньше него
                    val selectedCardsCount = sections[masterClientsDashboardItem]
                        ?.count { it is AccountDebitCardDelegate.AccountDebitCardAdapterType }
                        ?: 0
                    // index is the position in the whole section, not among cards. For the section
                    // [chip, master, cardA, cardB], selectedCardsCount is 2 and the cards sit at
                    // indices 2 and 3, so each card's position is counted among the cards only.
                    sections[masterClientsDashboardItem] = sections[masterClientsDashboardItem]?.mapIndexed { index, adaterItem ->
                        if (adaterItem is MasterAccountItemDelegate.MasterAccountItemAdapterType) {
                            // The master account copy flips cardCollapsed and becomes selected
                            // when it was collapsed before the flip.
                            adaterItem.copy(cardCollapsed = !adaterItem.cardCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(adaterItem.subItems)
                                selected = adaterItem.cardCollapsed
                            }
                        } else if (adaterItem is AccountDebitCardDelegate.AccountDebitCardAdapterType) {
                            // Inside mapIndexed, sections[masterClientsDashboardItem] still
                            // returns the unflipped list, because the assignment runs only after
                            // mapping finishes. For [chip, master, cardA, cardB], cardA at index 2
                            // has 0 cards before it and 0 < 1, so it can be selected; cardB at
                            // index 3 has 1 card before it and 1 < 1 fails. With a single card,
                            // selectedCardsCount - 1 is 0 and no card is selected.
                            adaterItem.copy(cardCollapsed = !adaterItem.cardCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(adaterItem.subItems)
                                // A card is selected only if it was collapsed before the flip and
                                // it is not the last account card, as AccountDebitCardViewModel
                                // selects every card but the last.
                                selected = adaterItem.cardCollapsed && (sections[masterClientsDashboardItem]?.take(index)?.count { it is AccountDebitCardDelegate.AccountDebitCardAdapterType } ?: 0) < selectedCardsCount - 1
                            }
                        } else {
                            adaterItem
                        }
                    }?.toMutableList()

                    publishItems(sections, false)
                }

                is MutualFundItemDelegate.MutualFundItemModel -> {
                    // Mutual fund entries work on the section whose header has sortOrder 8, which
                    // rebuildDashboard gives to the investments header; a missing section ends the
                    // whole method.
                    val currencyAccountDashboardItem = sections.keys.find { it.sortOrder == 8 } ?: return

                    // Mutual funds flip isCollapsed and take selected from the value before the
                    // flip; client funds flip fundCollapsed only; other items stay as they are.
                    sections[currencyAccountDashboardItem] = sections[currencyAccountDashboardItem]?.map { dashboardItem ->
                        if (dashboardItem is MutualFundItemDelegate.MutualFundItemModel) {
                            dashboardItem.copy(isCollapsed = !dashboardItem.isCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(dashboardItem.subItems)
                                selected = dashboardItem.isCollapsed
                            }
                        } else if (dashboardItem is ClientFundItemDelegate.ClientFundItemModel) {
                            dashboardItem.copy(fundCollapsed = !dashboardItem.fundCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(dashboardItem.subItems)
                            }
                        } else {
                            dashboardItem
                        }
                    }?.toMutableList()

                    publishItems(sections, false)
                }

                is OfznPortfolioItemDelegate.OfznPortfolioItemModel -> {
                    // OFZN portfolio entries also use the sortOrder 8 section: portfolios flip
                    // fundsCollapsed and become selected when they were collapsed before, while
                    // OFZN items flip fundCollapsed only.
                    val currencyAccountDashboardItem = sections.keys.find { it.sortOrder == 8 } ?: return

                    sections[currencyAccountDashboardItem] = sections[currencyAccountDashboardItem]?.map { dashboardItem ->
                        if (dashboardItem is OfznPortfolioItemDelegate.OfznPortfolioItemModel) {
                            dashboardItem.copy(fundsCollapsed = !dashboardItem.fundsCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(dashboardItem.subItems)
                                selected = dashboardItem.fundsCollapsed
                            }
                        } else if (dashboardItem is OfznItemDelegate.OfznItemModel) {
                            dashboardItem.copy(fundCollapsed = !dashboardItem.fundCollapsed).apply {
                                subItems.clear()
                                subItems.addAll(dashboardItem.subItems)
                            }
                        } else {
                            dashboardItem
                        }
                    }?.toMutableList()

                    publishItems(sections, false)
                }

                is VirtualCardItemDelegate.VirtualCardItemAdapterType -> {
                    // Virtual card entries flip cardCollapsed on every virtual card in the
                    // sortOrder 1 section, primary or not; selected is assigned, from the value
                    // before the flip, only for cards with hasVisibleCard and isPrimary both true.
                    val virtualCardsDashboardItem = sections.keys.find { it.sortOrder == 1 } ?: return

                    sections[virtualCardsDashboardItem] = sections[virtualCardsDashboardItem]?.map { dashboardItem ->
                        if (dashboardItem is VirtualCardItemDelegate.VirtualCardItemAdapterType) {
                            if (dashboardItem.hasVisibleCard && dashboardItem.isPrimary) {
                                dashboardItem.copy(cardCollapsed = !dashboardItem.cardCollapsed).apply {
                                    subItems.clear()
                                    subItems.addAll(dashboardItem.subItems)
                                    selected = dashboardItem.cardCollapsed
                                }
                            } else {
                                dashboardItem.copy(cardCollapsed = !dashboardItem.cardCollapsed).apply {
                                    subItems.clear()
                                    subItems.addAll(dashboardItem.subItems)
                                }
                            }
                        } else {
                            dashboardItem
                        }
                    }?.toMutableList()

                    publishItems(sections, false)
                }

                is AdditionalCardDelegate.AdditionalCardItemModel -> {
                    // Additional card entries follow the virtual card rule in the sortOrder 1
                    // section; items of other types there, including card banners, keep their own
                    // collapsed state.
                    val cardsDashboardItem = sections.keys.find { it.sortOrder == 1 } ?: return

                    sections[cardsDashboardItem] = sections[cardsDashboardItem]?.map { dashboardItem ->
                        if (dashboardItem is AdditionalCardDelegate.AdditionalCardItemModel) {
                            if (dashboardItem.hasVisibleCard && dashboardItem.isPrimary) {
                                dashboardItem.copy(cardCollapsed = !dashboardItem.cardCollapsed).apply {
                                    subItems.clear()
                                    subItems.addAll(dashboardItem.subItems)
                                    selected = dashboardItem.cardCollapsed
                                }
                            } else {
                                dashboardItem.copy(cardCollapsed = !dashboardItem.cardCollapsed).apply {
                                    subItems.clear()
                                    subItems.addAll(dashboardItem.subItems)
                                }
                            }
                        } else {
                            dashboardItem
                        }
                    }?.toMutableList()

                    publishItems(sections, false)
                }
            }

        }
    }

    /**
     * Every write of loadCount goes through here, so each change is followed by a readiness check.
     */
    private fun setLoadCount(value: Int) {
        loadCount = value
        rebuildIfReady()
    }

    private fun rebuildIfReady() {
        // The check is >= rather than ==, so every load past the expected count rebuilds again,
        // and with expectedCallCount zero any change of loadCount rebuilds.
        if (loadCount >= expectedCallCount) {
            rebuildDashboard()
        }
    }

    /**
     * Rebuilds every section from itemsByKey: the archive section first, then each product group
     * whose trigger containers have items, with visible items merged under the group's header and
     * hidden ones routed to the archive header. Header toggles are read from contractsRepository
     * and promos from promoHeaderInteractor on each rebuild, then the map is published.
     */
    private fun rebuildDashboard() {
        // Sections from earlier publishes, including copies made by applyCollapsedState and
        // updateClientCollapsedState, are dropped here; only the item objects in itemsByKey carry
        // into the new sections.
        sectionItems.clear()
        // Built before the product groups so that hidden items from any group below can be merged
        // into it through addGroupWithFlag.
        val archiveHeader = HeaderDelegate.HeaderModel(
            titleRes = R.string.B3,
            sortOrder = 10,
            headerClick = { onHiddenClick() },
            headerType = HeaderType.HIDDEN,
            isCollapsed = contractsRepository.hasHeader(HeaderType.HIDDEN),
        )
        // The archive always receives one ArchivedItemModel, so its section exists even when no
        // product is hidden; the model gets the archive header's isEnabled.
        mergeIntoSection(archiveHeader, listOf(ArchivedItemDelegate.ArchivedItemModel(ContainerType.ARCHIVE, Double.MAX_VALUE, archiveHeader.isEnabled)))

        // A container with no items has no key in this map, which is why the checks below use
        // isNullOrEmpty or null-safe calls.
        val map = itemsByKey.values.groupBy { it.container }

        // The banner section is built when any of these six containers has items. Its header has
        // titleRes 0, so publishItems emits only the banner items and not the header.
        if (map[ContainerType.INACCESSIBILITY_MESSAGE]?.isNotEmpty() == true
            || map[ContainerType.BANNER_TOTAL_BALANCE]?.isNotEmpty() == true
            || map[ContainerType.BANNER_PAYMENT_CALENDAR]?.isNotEmpty() == true
            || map[ContainerType.BANNERS_CAROUSEL]?.isNotEmpty() == true
            || map[ContainerType.BANNER_MULTIBONUS]?.isNotEmpty() == true
            || map[ContainerType.BANNER_IDENT]?.isNotEmpty() == true
        ) {
            val bannersDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = 0,
                sortOrder = 0,
                headerClick = { onBannersClick() },
            )
            // The merge calls follow a fixed container order, but mergeIntoSection re-sorts the
            // section by amount each time, so that order decides only between items with equal
            // amount, since the sort is stable.
            map[ContainerType.INACCESSIBILITY_MESSAGE]?.let { mergeIntoSection(bannersDashboardItem, it) }
            map[ContainerType.BANNER_IDENT]?.let { mergeIntoSection(bannersDashboardItem, it) }
            map[ContainerType.BANNER_TOTAL_BALANCE]?.let { mergeIntoSection(bannersDashboardItem, it) }
            map[ContainerType.BANNER_PAYMENT_CALENDAR]?.let { mergeIntoSection(bannersDashboardItem, it) }
            map[ContainerType.BANNER_MULTIBONUS]?.let { mergeIntoSection(bannersDashboardItem, it) }
            map[ContainerType.BANNERS_CAROUSEL]?.let {
                // Only the first carousel item is checked, and it must be a
                // BannersCarouselAdapterType or the cast throws; the carousel group is merged only
                // when that item's list is not empty.
                if ((it.first() as BannersCarouselAdapterType).list.isNotEmpty())
                    mergeIntoSection(bannersDashboardItem, it)
            }
        }
        // Banner dashboard items get their own titleless header with its own click handler, so
        // they too appear without a header row.
        if (!map[ContainerType.BANNER_DASHBOARD].isNullOrEmpty()) {
            val tasksDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = 0,
                sortOrder = 0,
                headerClick = { onBannerDashboardClick() },
            )
            map[ContainerType.BANNER_DASHBOARD]?.let { mergeIntoSection(tasksDashboardItem, it) }
        }
        // The products section is built when any of these ten containers has items. CHIPS is
        // merged into it but cannot create it alone, and CARD_BANNER can create it even though
        // banners are merged only next to matching cards.
        if (!map[ContainerType.MASTER_ACCOUNT].isNullOrEmpty()
            || !map[ContainerType.MASTER_ACCOUNT_CARD].isNullOrEmpty()
            || !map[ContainerType.ACCOUNT].isNullOrEmpty()
            || !map[ContainerType.CURRENCY_ACCOUNT].isNullOrEmpty()
            || !map[ContainerType.CURRENCY_ACCOUNT_CARD].isNullOrEmpty()
            || !map[ContainerType.WALLET].isNullOrEmpty()
            || !map[ContainerType.CARD].isNullOrEmpty()
            || !map[ContainerType.PROMO_PRODUCTS].isNullOrEmpty()
            || !map[ContainerType.DEBIT_CARD_APPLICATION].isNullOrEmpty()
            || !map[ContainerType.CARD_BANNER].isNullOrEmpty()
        ) {
            // promoModel is the second value of the first loaded pair whose type is PRODUCTS, or
            // null when there is none; isCollapsed is what contractsRepository.hasHeader returns
            // for PRODUCTS at rebuild time.
            val accountsDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.c,
                sortOrder = 1,
                headerClick = { onProductsClick() },
                headerType = HeaderType.PRODUCTS,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.PRODUCTS }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.PRODUCTS),
            )

            map[ContainerType.CHIPS]?.let { mergeIntoSection(accountsDashboardItem, it) }
            // Most product containers follow this pattern: keep only the expected model type,
            // merge items that are not hidden into this section with the header's isEnabled, and
            // send hidden ones to the archive with the archive's isEnabled. Items of any other
            // type in the container are dropped.
            map[ContainerType.MASTER_ACCOUNT]?.let { masterAccountItem ->
                masterAccountItem.filterIsInstance<MasterAccountItemDelegate.MasterAccountItemAdapterType>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = accountsDashboardItem.isEnabled
                    }.let { mergeIntoSection(accountsDashboardItem, it) }
                // The container is filtered by type once per branch; an empty hidden list still
                // reaches addGroupWithFlag, and mergeIntoSection then leaves the archive
                // unchanged.
                masterAccountItem.filterIsInstance<MasterAccountItemDelegate.MasterAccountItemAdapterType>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.MASTER_ACCOUNT_CARD]?.let { masterAccountItem ->
                masterAccountItem.filterIsInstance<AccountDebitCardDelegate.AccountDebitCardAdapterType>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = accountsDashboardItem.isEnabled
                    }.let { mergeIntoSection(accountsDashboardItem, it) }
                masterAccountItem.filterIsInstance<AccountDebitCardDelegate.AccountDebitCardAdapterType>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.ACCOUNT]?.let { accountItem ->
                accountItem.filterIsInstance<SafeAccountItemDelegate.SafeAccountItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = accountsDashboardItem.isEnabled
                    }.let { mergeIntoSection(accountsDashboardItem, it) }
                accountItem.filterIsInstance<SafeAccountItemDelegate.SafeAccountItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.CURRENCY_ACCOUNT]?.let { currencyAccountItem ->
                currencyAccountItem.filterIsInstance<CurrencyAccountItemDelegate.CurrencyAccountItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = accountsDashboardItem.isEnabled
                    }.let { mergeIntoSection(accountsDashboardItem, it) }

                currencyAccountItem.filterIsInstance<CurrencyAccountItemDelegate.CurrencyAccountItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.CURRENCY_ACCOUNT_CARD]?.let { currencyCardItem ->
                currencyCardItem.filterIsInstance<CurrencyCardDelegate.CurrencyCardItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = accountsDashboardItem.isEnabled
                    }.let { mergeIntoSection(accountsDashboardItem, it) }

                currencyCardItem.filterIsInstance<CurrencyCardDelegate.CurrencyCardItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            // Wallets are split once with groupBy on isHidden; a missing key yields an empty list
            // through orEmpty, which mergeIntoSection ignores.
            map[ContainerType.WALLET]?.let { walletItems ->
                walletItems.filterIsInstance<WalletDelegate.WalletItemModel>()
                    .groupBy { item -> item.isHidden }
                    .apply { get(false)?.forEach { it.isEnabled = accountsDashboardItem.isEnabled } }
                    .let {
                        mergeIntoSection(accountsDashboardItem, it[false].orEmpty())
                        addGroupWithFlag(archiveHeader, it[true].orEmpty())
                    }
            }
            // Debit card applications are merged without setting isEnabled and are never routed to
            // the archive.
            map[ContainerType.DEBIT_CARD_APPLICATION]?.let { debitCardApplicationItem ->
                debitCardApplicationItem.filterIsInstance<DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType>()
                    .let { mergeIntoSection(accountsDashboardItem, it) }
            }
            // Additional and virtual cards are handled in two passes that share one banner list;
            // CARD items of any other type are dropped.
            map[ContainerType.CARD]?.let { cardItem ->
                /** баннеры карт */
                val cardsBanner = map[ContainerType.CARD_BANNER].orEmpty()
                cardItem.filterIsInstance<AdditionalCardDelegate.AdditionalCardItemModel>()
                    .groupBy { item -> item.isHidden }
                    .apply { this[false].orEmpty().let {
                        // A mutable copy of the visible cards, so banners can be inserted without
                        // changing the grouped lists.
                        val visibleItems: MutableList<BaseDashboardAdapterItem> = it.toMutableList()
                        // Maps the position right after a card to the banner copy that belongs to
                        // it.
                        val bannersByPosition = HashMap<Int, BaseDashboardAdapterItem>()
                        visibleItems.forEachIndexed { index, item ->
                            val card = item as AdditionalCardDelegate.AdditionalCardItemModel
                            // A banner is attached only to a primary card whose contractId matches,
                            // and it takes that card's collapsed flag. Every CARD_BANNER item must be a
                            // BannerCardAdapterType or the cast throws. CARD_BANNER items are
                            // never merged on their own, so a banner without a matching visible
                            // primary card is not shown.
                            cardsBanner.find { (it as BannerCardDelegate.BannerCardAdapterType).contractId == card.contractId && card.isPrimary }
                                ?.let { bannersByPosition[index + 1] = (it as BannerCardDelegate.BannerCardAdapterType).copy(isCollapsed = card.isCollapsed) }
                        }
                        // Баннер вставляется сразу за своей картой
                        bannersByPosition.forEach { visibleItems.add(it.key, it.value) }
                        // Cards and their banners all take the products header's isEnabled.
                        // mergeIntoSection then re-sorts the whole section by amount, so each
                        // banner's final place also depends on its amount relative to the cards
                        // around it.
                        visibleItems.forEach { it.isEnabled = accountsDashboardItem.isEnabled }
                        mergeIntoSection(accountsDashboardItem, visibleItems)
                    } }
                    .let {
                        // Hidden additional cards go to the archive without banners.
                        addGroupWithFlag(archiveHeader, it[true].orEmpty())
                    }

                // Virtual cards repeat the additional card steps, banner insertion included, with
                // VirtualCardItemAdapterType in place of AdditionalCardItemModel.
                cardItem.filterIsInstance<VirtualCardItemDelegate.VirtualCardItemAdapterType>()
                    .groupBy { item -> item.isHidden }
                    .apply { this[false].orEmpty().let {
                        val visibleItems: MutableList<BaseDashboardAdapterItem> = it.toMutableList()
                        val bannersByPosition = HashMap<Int, BaseDashboardAdapterItem>()
                        visibleItems.forEachIndexed { index, item ->
                            val card = item as VirtualCardItemDelegate.VirtualCardItemAdapterType
                            cardsBanner.find { (it as BannerCardDelegate.BannerCardAdapterType).contractId == card.contractId && card.isPrimary }
                                ?.let { bannersByPosition[index + 1] = (it as BannerCardDelegate.BannerCardAdapterType).copy(isCollapsed = card.isCollapsed) }
                        }
                        bannersByPosition.forEach { visibleItems.add(it.key, it.value) }
                        visibleItems.forEach { it.isEnabled = accountsDashboardItem.isEnabled }
                        mergeIntoSection(accountsDashboardItem, visibleItems)
                    } }
                    .let {
                        addGroupWithFlag(archiveHeader, it[true].orEmpty())
                    }
            }
            // Promo products are merged as they come, without type filtering or an isEnabled
            // update.
            map[ContainerType.PROMO_PRODUCTS]?.let { promoProductsItem ->
                mergeIntoSection(accountsDashboardItem, promoProductsItem)
            }
        }
        // The tickets section is built when TICKET or TICKET_INFO has items; both lists take the
        // header's isEnabled and none of them go to the archive.
        if (!map[ContainerType.TICKET].isNullOrEmpty() || !map[ContainerType.TICKET_INFO].isNullOrEmpty()) {
            val ticketsDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.y7,
                sortOrder = 2,
                headerClick = { onTicketsClick() },
                headerType = HeaderType.TICKETS,
                isCollapsed = contractsRepository.hasHeader(HeaderType.TICKETS),
            )

            map[ContainerType.TICKET]?.let { ticketItem ->
                ticketItem.forEach { it.isEnabled = ticketsDashboardItem.isEnabled }
                mergeIntoSection(ticketsDashboardItem, ticketItem)
            }
            map[ContainerType.TICKET_INFO]?.let { tiketInfo ->
                tiketInfo.forEach { it.isEnabled = ticketsDashboardItem.isEnabled }
                mergeIntoSection(ticketsDashboardItem, tiketInfo)
            }
        }
        // Any of these seven containers builds the credits section. Applications, drafts, POS
        // child items and promos are merged whole; loans and POS credits are split between this
        // section and the archive by isHidden.
        if (!map[ContainerType.ORDER_LOAN_APPLICATION].isNullOrEmpty()
            || !map[ContainerType.POS_CREDIT_APPLICATION].isNullOrEmpty()
            || !map[ContainerType.LOAN].isNullOrEmpty()
            || !map[ContainerType.POS_CREDIT].isNullOrEmpty()
            || !map[ContainerType.POS_CREDIT_CHILD].isNullOrEmpty()
            || !map[ContainerType.PROMO_CREDITS].isNullOrEmpty()
            || !map[ContainerType.DRAFT_LOAN].isNullOrEmpty()
        ) {
            val creditsDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.k5,
                sortOrder = 3,
                headerClick = { onCreditsClick() },
                headerType = HeaderType.CREDITS,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.CREDITS }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.CREDITS),
            )

            map[ContainerType.ORDER_LOAN_APPLICATION]?.let { orderLoanItem ->
                orderLoanItem.forEach { it.isEnabled = creditsDashboardItem.isEnabled }
                mergeIntoSection(creditsDashboardItem, orderLoanItem)
            }
            map[ContainerType.POS_CREDIT_APPLICATION]?.let { posCreditApplicationItem ->
                posCreditApplicationItem.forEach { it.isEnabled = creditsDashboardItem.isEnabled }
                mergeIntoSection(creditsDashboardItem, posCreditApplicationItem)
            }

            map[ContainerType.DRAFT_LOAN]?.let { creditsItem ->
                creditsItem.forEach { it.isEnabled = creditsDashboardItem.isEnabled }
                mergeIntoSection(creditsDashboardItem, creditsItem)
            }

            map[ContainerType.LOAN]?.let { creditsItem ->
                creditsItem.filterIsInstance<LoanItemDelegate.LoanItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = creditsDashboardItem.isEnabled
                    }.let { mergeIntoSection(creditsDashboardItem, it) }
                creditsItem.filterIsInstance<LoanItemDelegate.LoanItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.POS_CREDIT]?.let { posCreditItem ->
                posCreditItem.filterIsInstance<PosCreditItemDelegate.PosCreditItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = creditsDashboardItem.isEnabled
                    }.let { mergeIntoSection(creditsDashboardItem, it) }
                posCreditItem.filterIsInstance<PosCreditItemDelegate.PosCreditItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.POS_CREDIT_CHILD]?.let { posCreditChildItem ->
                posCreditChildItem.forEach { it.isEnabled = creditsDashboardItem.isEnabled }
                mergeIntoSection(creditsDashboardItem, posCreditChildItem)
            }
            map[ContainerType.PROMO_CREDITS]?.let { promoCredits ->
                promoCredits.forEach { it.isEnabled = creditsDashboardItem.isEnabled }
                mergeIntoSection(creditsDashboardItem, promoCredits)
            }
        }
        // MFO loans get a section of their own, with hidden loans routed to the archive.
        if (!map[ContainerType.MFO_LOAN].isNullOrEmpty()) {
            val moneyLoanDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.p5,
                sortOrder = 4,
                headerClick = { onMfoLoanClick() },
                headerType = HeaderType.MFO_LOAN,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.CREDITS }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.MFO_LOAN),
            )
            map[ContainerType.MFO_LOAN]?.let { moneyLoanItem ->
                moneyLoanItem.filterIsInstance<MfoLoanItemDelegate.MfoLoanItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = moneyLoanDashboardItem.isEnabled
                    }.let { mergeIntoSection(moneyLoanDashboardItem, it) }
                moneyLoanItem.filterIsInstance<MfoLoanItemDelegate.MfoLoanItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
        }
        // Any of these five containers builds the deposits section; only DEPOSIT items are split
        // by isHidden, while applications, drafts, goals and promos are merged whole.
        if (!map[ContainerType.DEPOSIT].isNullOrEmpty()
            || !map[ContainerType.ORDER_DEPOSIT_APPLICATION].isNullOrEmpty()
            || !map[ContainerType.ORDER_DEPOSIT_DRAFT_APPLICATION].isNullOrEmpty()
            || !map[ContainerType.GOAL].isNullOrEmpty()
            || !map[ContainerType.PROMO_DEPOSITS].isNullOrEmpty()
        ) {
            val depositsDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.y2,
                sortOrder = 5,
                headerClick = { onDepositsClick() },
                headerType = HeaderType.DEPOSITS,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.DEPOSITS }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.DEPOSITS),
            )

            map[ContainerType.ORDER_DEPOSIT_APPLICATION]?.let { orderDeposit ->
                orderDeposit.forEach { it.isEnabled = depositsDashboardItem.isEnabled }
                mergeIntoSection(depositsDashboardItem, orderDeposit)
            }
            map[ContainerType.ORDER_DEPOSIT_DRAFT_APPLICATION]?.let { orderDepositDraft ->
                orderDepositDraft.forEach { it.isEnabled = depositsDashboardItem.isEnabled }
                mergeIntoSection(depositsDashboardItem, orderDepositDraft)
            }
            map[ContainerType.DEPOSIT]?.let { depositItem ->
                depositItem.filterIsInstance<DepositItemDelegate.DepositItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = depositsDashboardItem.isEnabled
                    }.let { mergeIntoSection(depositsDashboardItem, it) }
                depositItem.filterIsInstance<DepositItemDelegate.DepositItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.GOAL]?.let { goalItem ->
                goalItem.forEach { it.isEnabled = depositsDashboardItem.isEnabled }
                mergeIntoSection(depositsDashboardItem, goalItem)
            }
            map[ContainerType.PROMO_DEPOSITS]?.let { promoDeposits ->
                promoDeposits.forEach { it.isEnabled = depositsDashboardItem.isEnabled }
                mergeIntoSection(depositsDashboardItem, promoDeposits)
            }
        }
        // Insurances are merged whole with the header's isEnabled; none of them go to the archive.
        if (!map[ContainerType.INSURANCES].isNullOrEmpty()) {
            val insurancesDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.G4,
                sortOrder = 6,
                headerClick = { onInsurancesClick() },
                headerType = HeaderType.INSURANCES,
                isCollapsed = contractsRepository.hasHeader(HeaderType.INSURANCES),
            )

            map[ContainerType.INSURANCES]?.let { item ->
                item.forEach { it.isEnabled = insurancesDashboardItem.isEnabled }
                mergeIntoSection(insurancesDashboardItem, item)
            }
        }
        // Third-party cards are split by isHidden, while PROMO_KSB items are merged whole and can
        // create the section alone.
        if (!map[ContainerType.THIRD_PARTY_CARD].isNullOrEmpty()
            || !map[ContainerType.PROMO_KSB].isNullOrEmpty()) {
            val thirdPartyCardDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.x7,
                sortOrder = 7,
                headerClick = { onThirdPartyCardClick() },
                headerType = HeaderType.THIRD_PARTY_CARD,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.THIRD_PARTY_CARD }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.THIRD_PARTY_CARD),
            )

            map[ContainerType.THIRD_PARTY_CARD]?.let { thirdPartyCardItem ->
                thirdPartyCardItem.filterIsInstance<ThirdPartyCardItemDelegate.ThirdPartyCardItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = thirdPartyCardDashboardItem.isEnabled
                    }.let { mergeIntoSection(thirdPartyCardDashboardItem, it) }
                thirdPartyCardItem.filterIsInstance<ThirdPartyCardItemDelegate.ThirdPartyCardItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.PROMO_KSB]?.let { promoKsb ->
                promoKsb.forEach { it.isEnabled = thirdPartyCardDashboardItem.isEnabled }
                mergeIntoSection(thirdPartyCardDashboardItem, promoKsb)
            }
        }
        // Any of these seven containers builds the investments section, whose sortOrder 8 is the
        // section applyCollapsedState edits for mutual fund and OFZN portfolio entries.
        if (!map[ContainerType.ALFA_CAPITAL_INVEST].isNullOrEmpty()
            || !map[ContainerType.BROKER_ACCOUNT].isNullOrEmpty()
            || !map[ContainerType.CLIENT_FUND].isNullOrEmpty()
            || !map[ContainerType.MUTUAL_FUNDS].isNullOrEmpty()
            || !map[ContainerType.OFZN].isNullOrEmpty()
            || !map[ContainerType.OFZN_PORTFOLIO].isNullOrEmpty()
            || !map[ContainerType.PROMO_INVEST].isNullOrEmpty()
        ) {
            val investmentDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.d5,
                sortOrder = 8,
                headerClick = { onInvestmentsClick() },
                headerType = HeaderType.INVESTMENTS,
                promoModel = promoHeaderInteractor.loadHeaders().find { it.first == HeaderType.INVESTMENTS }?.second,
                onPromoClick = onPromoHeaderClick,
                isCollapsed = contractsRepository.hasHeader(HeaderType.INVESTMENTS),
            )

            // AlfaCapital models are split by their hidden property; the other fund types below
            // are split by isHidden.
            map[ContainerType.ALFA_CAPITAL_INVEST]?.let { alfaCapitalInvestItem ->
                alfaCapitalInvestItem.filterIsInstance<AlfaCapitalItemDelegate.AlfaCapitalItemModel>()
                    .filterNot { it.hidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                alfaCapitalInvestItem.filterIsInstance<AlfaCapitalItemDelegate.AlfaCapitalItemModel>()
                    .filter { it.hidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.BROKER_ACCOUNT]?.let { brokerAccountItem ->
                brokerAccountItem.filterIsInstance<BrokerAccountItemDelegate.BrokerAccountItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                brokerAccountItem.filterIsInstance<BrokerAccountItemDelegate.BrokerAccountItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.MUTUAL_FUNDS]?.let { mutualFundItem ->
                mutualFundItem.filterIsInstance<MutualFundItemDelegate.MutualFundItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                mutualFundItem.filterIsInstance<MutualFundItemDelegate.MutualFundItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }

            }
            map[ContainerType.CLIENT_FUND]?.let { clientFundItem ->
                clientFundItem.filterIsInstance<ClientFundItemDelegate.ClientFundItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                clientFundItem.filterIsInstance<ClientFundItemDelegate.ClientFundItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.OFZN_PORTFOLIO]?.let { ofznsPortfolio ->
                ofznsPortfolio.filterIsInstance<OfznPortfolioItemDelegate.OfznPortfolioItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                ofznsPortfolio.filterIsInstance<OfznPortfolioItemDelegate.OfznPortfolioItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.OFZN]?.let { ofznItem ->
                ofznItem.filterIsInstance<OfznItemDelegate.OfznItemModel>()
                    .filterNot { it.isHidden }.onEach {
                        it.isEnabled = investmentDashboardItem.isEnabled
                    }.let { mergeIntoSection(investmentDashboardItem, it) }
                ofznItem.filterIsInstance<OfznItemDelegate.OfznItemModel>()
                    .filter { it.isHidden }.let { addGroupWithFlag(archiveHeader, it) }
            }
            map[ContainerType.PROMO_INVEST]?.let { promoInvests ->
                promoInvests.forEach { it.isEnabled = investmentDashboardItem.isEnabled }
                mergeIntoSection(investmentDashboardItem, promoInvests)
            }
        }
        // Fundraises are merged whole with the header's isEnabled; none go to the archive.
        if (!map[ContainerType.FUNDRAISE].isNullOrEmpty()) {
            val fundraisingDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.u3,
                sortOrder = 9,
                headerClick = { onFundraisesClick() },
                headerType = HeaderType.FUNDRAISES,
                isCollapsed = contractsRepository.hasHeader(HeaderType.FUNDRAISES),
            )

            map[ContainerType.FUNDRAISE]?.let { fundraise ->
                fundraise.forEach { it.isEnabled = fundraisingDashboardItem.isEnabled }
                mergeIntoSection(fundraisingDashboardItem, fundraise)
            }
        }
        // A titleless header, so only the new-product items are published.
        if (!map[ContainerType.NEW_PRODUCT].isNullOrEmpty()) {
            val newDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = 0,
                sortOrder = 11,
                headerClick = { onNewProductClick() },
            )

            map[ContainerType.NEW_PRODUCT]?.let { newProduct ->
                mergeIntoSection(newDashboardItem, newProduct)
            }
        }
        // Template groups go through replaceInMapList, which stores this list sorted by amount in
        // place of whatever the key held, instead of merging with it.
        if (!map[ContainerType.TEMPLATE_GROUP].isNullOrEmpty()) {
            val groupDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = 0,
                sortOrder = 12,
                headerClick = { onTemplateGroupClick() },
            )

            map[ContainerType.TEMPLATE_GROUP]?.let { newProduct ->
                replaceInMapList(groupDashboardItem, newProduct)
            }
        }
        // The map section is added on every rebuild, whatever itemsByKey holds; it is built not
        // collapsed, and its text button forwards the clicked type through onMapItemClick to
        // onHeaderMoreClick.
        run {
            val mapDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.m2,
                sortOrder = 13,
                headerClick = { onMapClick() },
                headerType = HeaderType.MAP,
                isCollapsed = false,
                textButtonRes = R.string.n2,
                onTextButtonClick = { type -> onMapItemClick(type) },
            )
            // Two fixed entries wrapped in one DashboardMapListModel, so the map section holds a
            // single item.
            val list = listOf(
                DashboardMapDelegate.DashboardMapItem(
                    R.string.p2, R.string.o2,
                    R.drawable.H1, DashboardMapType.OFFICE
                ),
                DashboardMapDelegate.DashboardMapItem(
                    R.string.l2, R.string.k2,
                    R.drawable.G1, DashboardMapType.ATM
                )
            )
            mergeIntoSection(mapDashboardItem, listOf(DashboardMapListDelegate.DashboardMapListModel(list)))
        }
        // Personal service items are merged whole under a header that is built not collapsed.
        if (!map[ContainerType.PERSONAL_SERVICE].isNullOrEmpty()) {
            val personalDashboardItem = HeaderDelegate.HeaderModel(
                titleRes = R.string.u5,
                sortOrder = 14,
                headerClick = { onPersonalServiceClick() },
                isCollapsed = false,
            )

            map[ContainerType.PERSONAL_SERVICE]?.let { newProduct ->
                mergeIntoSection(personalDashboardItem, newProduct)
            }
        }

        // Publishes the rebuilt map itself, so sectionItems keeps pointing to it afterwards.
        publishItems(sectionItems, true)
    }

    /**
     * Flattens the sections in the map's key order, then stores the given map as sectionItems and
     * passes the list to onWorkDone. For sections A (titled) with [a1, a2] and B (titleRes 0) with
     * [b1], in that order, the list is [A, a1, a2, b1]; a null item list adds nothing.
     */
    private fun publishItems(
        items: SortedMap<HeaderDelegate.HeaderModel, List<BaseDashboardAdapterItem>?>,
        isLoadDashboard: Boolean
    ) {
        val list = buildList<BaseDashboardAdapterItem> {
            items.keys.forEach { header ->
                // Заголовок без текста в список не попадает
                with(header) { if (titleRes != 0) { add(this) } }
                addAll(items[header] ?: emptyList())
            }
        }
        // Assigned after the list is built and before the callback, so any call back into this
        // class from onWorkDone already sees the new sections.
        sectionItems = items
        onWorkDone(list)
    }

    /**
     * Hidden items take the archive header's isEnabled and are merged into the archive like any
     * other list; an empty list changes nothing.
     */
    private fun addGroupWithFlag(headerArchive: HeaderDelegate.HeaderModel, list: List<BaseDashboardAdapterItem>) {
        list.forEach { it.isEnabled = headerArchive.isEnabled }
        mergeIntoSection(headerArchive, list)
    }

    /**
     * Merges list into the section stored under key, creating the section when absent. The TreeMap
     * finds the key by comparison, so a header that compares equal to an existing one shares its
     * section.
     */
    private fun mergeIntoSection(
        key: HeaderDelegate.HeaderModel,
        list: List<BaseDashboardAdapterItem>
    ) {
        // Пустой список секцию не меняет, кроме заголовка с titleRes R.string.p2
        if (list.isEmpty() && key.titleRes != R.string.p2) return
        // For an existing section [x (amount 5)] and list [y (amount 2), z (amount 9)], the stored
        // result is [y, x, z].
        val merged = (sectionItems[key] ?: emptyList()).mergedWith(list)
        sectionItems[key] = merged
    }

    // -------------------------------------------------------------------------
    // Обработчики навигации
    // -------------------------------------------------------------------------

    private fun onHiddenClick() = updateClientCollapsedState(HeaderType.HIDDEN)

    /**
     * Header click lambdas built in rebuildDashboard call these; the type passed must equal the
     * headerType set on that header, or updateClientCollapsedState finds no section and does
     * nothing.
     */
    private fun onInsurancesClick() = updateClientCollapsedState(HeaderType.INSURANCES)

    private fun onThirdPartyCardClick() = updateClientCollapsedState(HeaderType.THIRD_PARTY_CARD)

    private fun onBannerDashboardClick() {

    }

    private fun onInvestmentsClick() = updateClientCollapsedState(HeaderType.INVESTMENTS)

    private fun onProductsClick() = updateClientCollapsedState(HeaderType.PRODUCTS)

    private fun onFundraisesClick() = updateClientCollapsedState(HeaderType.FUNDRAISES)

    private fun onNewProductClick() {

    }

    private fun onTemplateGroupClick() {

    }

    private fun onMapClick() {

    }

    /**
     * Receives the type from the map header's text button and passes it to the constructor's
     * onHeaderMoreClick.
     */
    private fun onMapItemClick(type: HeaderType) { onHeaderMoreClick(type) }

    private fun onPersonalServiceClick() {

    }

    private fun onBannersClick() {

    }

    private fun onTicketsClick() = updateClientCollapsedState(HeaderType.TICKETS)

    private fun onCreditsClick() = updateClientCollapsedState(HeaderType.CREDITS)

    private fun onMfoLoanClick() = updateClientCollapsedState(HeaderType.MFO_LOAN)

    private fun onDepositsClick() = updateClientCollapsedState(HeaderType.DEPOSITS)

    /**
     * Toggles the header type in the repository, then republishes a copy of the sections in which
     * that header and its items carry the enabled flag read back from the repository. If no
     * section has that headerType, nothing is stored or published. itemsByKey is untouched, so a
     * later rebuild builds the header again from the repository.
     */
    private fun updateClientCollapsedState(headerType: HeaderType) {
        val copy = sectionItems.toSortedMap()
        // The first key in map order with this headerType is used.
        val key = copy.keys.find { item ->
            item.headerType == headerType
        } ?: return
        contractsRepository.setHeaderType(key.headerType)
        // Новое состояние секции читается из репозитория после переключения
        val newIsEnabled = contractsRepository.hasHeader(key.headerType)
        // The header is cloned and the old key removed before the clone is put: TreeMap.put with a
        // key that compares equal keeps the existing key object and replaces only the value, so
        // without the remove the stored header would keep its old isEnabled.
        val updatedKey = (key.clone() as HeaderDelegate.HeaderModel).apply { isEnabled = newIsEnabled }
        // Items are cloned and given the new flag; a null section list stays null under the new
        // key.
        val list = copy[key]?.map { it.clone().apply { isEnabled = newIsEnabled } }?.toMutableList()
        copy.remove(key)
        copy[updatedKey] = list
        publishItems(copy, false)
    }

    /**
     * Sets the section under key to a sorted copy of list, or removes the section when list is
     * empty; unlike mergeIntoSection, nothing already in the section is kept.
     */
    private fun replaceInMapList(
        key: HeaderDelegate.HeaderModel,
        list: List<BaseDashboardAdapterItem>
    ) {
        if (list.isEmpty()) {
            sectionItems.remove(key)
            return
        }
        val ordered = ArrayList(list)
        // A single item needs no sort, and sorting the ArrayList copy leaves the caller's list
        // unchanged.
        if (ordered.size > 1) ordered.sortBy { it.amount }
        sectionItems[key] = ordered
    }

    // -------------------------------------------------------------------------
    // Вспомогательные extension-функции
    // -------------------------------------------------------------------------

    /**
     * Добавляет элементы [another] в конец списка, убирая равные им, и сортирует результат.
     */
    private fun List<BaseDashboardAdapterItem>.mergedWith(
        another: List<BaseDashboardAdapterItem>
    ): List<BaseDashboardAdapterItem> {
        // Works on a copy of the receiver. removeAll uses equals, so an existing item equal to any
        // new one is replaced by the new object, while duplicates inside another are all kept.
        val resultList = toMutableList()
        resultList.removeAll(another)
        resultList.addAll(another)

        // Lists of zero or one item are returned as they are; longer ones are sorted by amount
        // with a stable sort, so items with equal amount keep the remaining existing items first
        // and the new ones after them.
        if (resultList.size <= 1) return resultList
        resultList.sortBy { it.amount }
        return resultList
    }

    companion object
}
