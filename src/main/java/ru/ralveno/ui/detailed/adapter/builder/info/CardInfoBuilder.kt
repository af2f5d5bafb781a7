/*
 * Builds the ordered list of rows for a card's detail screen from one contract container.
 * buildMenuItems runs a fixed series of checks against item and adds banners, actions, info rows,
 * limits and related-card lists to a ConditionalList, so the order of additions is the order on
 * screen. The private properties and checks at the bottom read item and configRepository to decide
 * each row. Nothing is cached, so every property is recomputed on each access. Every list ends
 * with an EmptyItem.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardLimitType
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.CardLoyaltyBannerItem
import ru.ralveno.ui.detailed.model.holders.CardServiceItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.CultureCardCinemaItem
import ru.ralveno.ui.detailed.model.holders.CultureCardPassItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.LetoCardBannerItem
import ru.ralveno.ui.detailed.model.holders.LimitItem
import ru.ralveno.ui.detailed.model.holders.MirPayBannerItem
import ru.ralveno.ui.detailed.model.holders.NotificationBannerItem
import ru.ralveno.ui.detailed.model.holders.OpenPlasticCardBannerItem
import ru.ralveno.ui.detailed.model.holders.PrivilegeBannerItem
import ru.ralveno.ui.detailed.model.holders.VirtualCardBannerItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.data.models.containers.contracts.isArrested

/**
 * moneyBuilder and item go to AbstractMenuBuilder; dashboardModel and configRepository also feed
 * the loyalty banner, and a non-null notificationBannerData adds one notification banner row.
 */
class CardInfoBuilder(moneyBuilder: MoneyUtils.MoneyStringBuilder,
                      item: BaseContractContainer<*>,
                      private val dashboardModel: Dbo2DashboardModel?,
                      private val configRepository: ConfigRepository,
                      private val mobilePaymentsRepository: MobilePaymentsRepository,
                      private val notificationBannerData: NotificationBannerData?) : AbstractMenuBuilder<BaseContractContainer<*>>(moneyBuilder, item) {

    /**
     * limits is read once here and reused only for the limits section, while the other checks read
     * item directly.
     */
    override fun buildMenuItems(): List<Any> {
        val limits = item.cardProductLimits
        val list = ConditionalList<Any>()

        // The plastic-issue banner and the MirPay banner exclude each other, since the first needs
        // MirPay to be unavailable; a culture card gets neither the MirPay banner nor, below, the
        // limits section.
        list.addIf(item.hasPlasticIssue() &&
                item.hasPlasticActionIssue() && !isMirPayAvailable, OpenPlasticCardBannerItem)
        list.addIf(isMirPayAvailable && !item.hasCardProperty("cultureCard"), MirPayBannerItem)


        // The cinema row needs both the first CINEMA limit's balance and the available limit
        // amount; if either is null the row is skipped.
        if (item.hasCardProperty("cultureCard")) {
            val limit = item.contractDbo2Model?.cardProductLimits
                    ?.get(CardLimitType.CINEMA)?.firstOrNull()
            val balance = limit?.balance
            val total = item.availableLimitAmount?.amount

            if (balance != null && total != null) {
                // The balance is multiplied by 100 and truncated to Long, so a balance of 12.5
                // becomes 1250; total is passed as is.
                list.add(CultureCardCinemaItem((balance * 100).toLong(), total))
            }
        }

        // Arrested master account cards get no arrest row; a null description becomes an empty
        // string and a null button name becomes "Подробнее".
        if (item.arrest.isArrested()) {
            if (item.modelType != ContainerType.MASTER_ACCOUNT_CARD) {
                list.add(
                        ArrestItem(DetailedArrest(
                                InformerView.States.ERROR,
                                item.arrest?.arrestDescription ?: "",
                                item.arrest?.buttonName ?: "Подробнее"
                        )))
            }
        }


        // Requisites appear only when the card is active and the contract offers the cardDetails
        // service.
        list.addIf(
                expression = item.isHasActiveCard && item.hasService("cardDetails"),
                type = ActionItem(DetailedAction.REQUISITES)
        )

        // Terms of service and documents are added for every card.
        list.add(ActionItem(DetailedAction.TERMS_OF_SERVICE))
        list.add(ActionItem(DetailedAction.DOCUMENTS))
        // Tariffs need a rates URL, and the cashback program row needs a master account card.
        list.addIfPredicate(ActionItem(DetailedAction.TARIFFS)) { hasRates }
        list.addIfPredicate(ActionItem(DetailedAction.CASHBACK_PROGRAM)) { isMasterAccount }

        if (notificationBannerData != null) {
            list.add(NotificationBannerItem(notificationBannerData, BannerTypeForLog.CARD))
        }

        if (item.hasCardProperty("cultureCard")) {
            list.add(CultureCardPassItem(item.contractDbo2Model.hasClientPhoto()))
        }

        // fromContract may return null even when cashback data exists; in that case no banner is
        // added.
        if (hasCashbackInfo(item)) {
            LetoCardBannerItem.fromContract(item)?.let {
                list.add(it)
            }
        }


        if (hasOperationCounter(item)) {
            list.add(PrivilegeBannerItem(item.contractDbo2Model.operationCounter))
        }

        // Only a primary card shows this row; it takes the first EXPENSE_TRANSACTIONS limit with a
        // SINGLE period and formats its maxValue with the shared moneyBuilder.
        if (item.cardDbo2Model?.isPrimary == true) {
            item.cardProductLimits
                    ?.get(CardLimitType.EXPENSE_TRANSACTIONS)
                    ?.firstOrNull { it.periodType == LimitInfoType.SINGLE }
                    ?.let {
                        list.add(
                                InfoItem(
                                        DetailedInfo.MAX_AMOUNT_EXPENSE_TRANSACTION,
                                        moneyBuilder.setMoney(MoneyModel(it.maxValue)).build().toString()
                                ))
                    }
        }


        // Kotlin evaluates the item argument eagerly, so CardLoyaltyBannerItem is constructed even
        // when isLoyaltyBannerShown is false.
        list.addIfPredicate(CardLoyaltyBannerItem(
                item, dashboardModel, configRepository)) { isLoyaltyBannerShown }


        // Insurance and subscription rows each need their service info to be active; the same
        // lookup is repeated to build the item, and that item is built whether or not the row is
        // added.
        list.addIf(
                expression = item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.INSURANCE)?.isActive == true,
                type = CardServiceItem(item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.INSURANCE))
        )

        list.addIf(
                expression = item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.SUBSCRIPTION)?.isActive == true,
                type = CardServiceItem(item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.SUBSCRIPTION))
        )

        // hasLimitsToShow already ensures the limits map is non-empty, so the header is followed
        // by one LimitItem holding the whole map.
        if (hasLimitsToShow(item)) {
            list.add(HeaderItem("Лимиты"))
            if (limits != null) {
                list.add(LimitItem(limits))
            }
        }

        // The virtual card banner needs both the feature flag in the config and an available
        // ADDITIONAL_CARD_ORDER service; a null config counts as disabled.
        val additionalVirtualCardOrderAvailable = configRepository.getFeatureConfig()
                ?.additionalVirtualCardOrder?.enabled == true
                && item.contractDbo2Model
                .getServiceInfo(ServiceInfoType.ADDITIONAL_CARD_ORDER)?.isAvailable == true

        if (additionalVirtualCardOrderAvailable) {
            list.add(VirtualCardBannerItem.fromContainer(item))
        }

        list.addIfPredicate(
                type = ActionItem(DetailedAction.INFO_TOPUP),
                predicate = { hasTopupAvailable }
        )

        // The first matching branch wins, so a container of either account-card type always shows
        // its account and never lists extra or primary cards.
        when {
            item is AccountCardContainer -> {
                list.add(HeaderItem("Счет карты"))
                list.add(listOf(AccountContainer(item.contractDbo2Model, null)).let {
                    CardsItem(it)
                })
            }
            item is CurrencyAccountCardContainer -> {
                list.add(HeaderItem("Счет карты"))
                list.add(listOf(CurrencyAccountContainer(item.contractDbo2Model)).let {
                    CardsItem(it)
                })
            }
            // For a primary card, the other cards that are neither primary nor hidden are listed;
            // for example, three cards with one primary and one hidden give one extra card. If
            // none are left, neither the header nor the list is added.
            item.isPrimary -> {
                item.cards.filterNot {
                    it.isPrimary || it.isHidden
                }.takeIf { it.isNotEmpty() }?.let { notPrimaryCards ->
                    list.add(HeaderItem("Дополнительные карты"))
                    // Each card is wrapped in a container of the same kind as item; for any other
                    // container type, mapNotNull drops the card.
                    list.add(notPrimaryCards.mapNotNull { card ->
                        when (item) {
                            is ContractCardContainer -> {
                                ContractCardContainer(item.contractDbo2Model as CreditCardContractModel, card)
                            }
                            is WalletContainer -> {
                                WalletContainer(item.contractDbo2Model, card)
                            }
                            else -> {
                                null
                            }
                        }
                    }.let {
                        CardsItem(it)
                    })
                }
            }
            else -> {
                // A non-primary card shows its contract's primary card, if one exists, as a single
                // entry under the "Основная карта" header.
                item.primaryCard?.let { primaryCard ->
                    list.add(HeaderItem("Основная карта"))
                    when (item) {
                        is ContractCardContainer -> {
                            list.add(listOf(
                                    ContractCardContainer(item.contractDbo2Model as CreditCardContractModel, primaryCard)
                            ).let {
                                CardsItem(it)
                            })
                        }
                        is WalletContainer -> {
                            list.add(listOf(
                                    WalletContainer(item.contractDbo2Model, primaryCard)
                            ).let {
                                CardsItem(it)
                            })
                        }
                    }
                }
            }
        }

        // The EmptyItem is added after all other rows, whatever the branches above produced.
        list.add(EmptyItem)

        return list
    }

    /**
     * Returns true only if the limits include a cash withdrawal or expense transaction entry and
     * the card is not a culture card; a map holding only CINEMA gives false.
     */
    private fun hasLimitsToShow(item: BaseContractContainer<*>): Boolean {
        val limits = item.cardProductLimits
        if (limits.isNullOrEmpty()) return false

        val neededLimits = listOf(CardLimitType.CASH_WITHDRAWAL, CardLimitType.EXPENSE_TRANSACTIONS)
        val hasLimitsToShow = limits.any { neededLimits.contains(it.key)  }

        return hasLimitsToShow && !item.hasCardProperty("cultureCard")
    }

    /**
     * True whenever the contract model has a non-null operationCounter; a null contract model
     * gives false.
     */
    fun hasOperationCounter(container: BaseContractContainer<*>): Boolean {
        val contractDbo2Model = container.contractDbo2Model
        val operationCounter = contractDbo2Model?.operationCounter
        return operationCounter != null
    }

    /**
     * True whenever the contract model has non-null cashback data; LetoCardBannerItem may still
     * decline to build a banner.
     */
    private fun hasCashbackInfo(item: BaseContractContainer<*>): Boolean {
        val container = item
        val contractDbo2Model = container.contractDbo2Model
        val cashback = contractDbo2Model?.cashback
        return cashback != null
    }

    private val isMasterAccount get() = item.modelType == ContainerType.MASTER_ACCOUNT_CARD

    /**
     * Needs three things: the card can be tokenized, the config lists a mobile pay service named
     * mirPay (case-insensitive, so "MIRPAY" matches), and the card model is non-null.
     */
    val isMirPayAvailable
        get() = item.checkForMirPayTokenize() &&
        configRepository.getMobilePayServices()
                .items
                .firstOrNull { it.name.equals("mirPay", true) }?.let {
                    item.cardDbo2Model
                } != null

    private val hasRates get() = item.hasRatesUrl()

    private val isLoyaltyBannerShown get() = CardLoyaltyBannerItem.isLoyaltyCard(item.cardDbo2Model)

    /**
     * Only a LoanContainer whose loan details have a TOPUP agreement service with AVAILABLE status
     * gives true; every other container type gives false.
     */
    private val hasTopupAvailable: Boolean
        get() {
            val loanContainer = item as? LoanContainer
            val loanContractDetails = loanContainer?.loanContractDetails
            val agreementService = loanContractDetails?.getAgreementService(ServiceType.TOPUP)
            if (agreementService != null && agreementService.status == ServiceStatus.AVAILABLE) {
                return true
            }
            return false
        }
}
