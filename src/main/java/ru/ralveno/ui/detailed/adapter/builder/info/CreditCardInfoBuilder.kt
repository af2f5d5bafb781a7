/*
 * Builds the ordered list of view-holder items for a credit card's detail screen from one
 * ContractCardContainer. buildMenuItems appends sections in display order: optional banners or an
 * arrest notice, the "to pay" block with an optional grace-period timeline, card info rows and
 * services, actions, and related cards, ending with EmptyItem. The grace timeline comes from
 * buildGracePeriodItem, and the Mir Pay banner is gated by isMirPayAvailable. Feature flags are
 * read from configRepository.getFeatureConfig() at each use, and a null config counts as disabled.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import android.graphics.Color
import java.util.Date
import ru.ralveno.data.mappers.CreditProductCommissionResponseToUiModelMapper
import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.product.commission.CommissionType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.products.R
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.CardLoyaltyBannerItem
import ru.ralveno.ui.detailed.model.holders.CardServiceItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.ConditionalPaymentProgressItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.DotsAndArrowItem
import ru.ralveno.ui.detailed.model.holders.DotsItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.GraceItem
import ru.ralveno.ui.detailed.model.holders.GracePeriodItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.MailBannerItem
import ru.ralveno.ui.detailed.model.holders.MirPayBannerItem
import ru.ralveno.ui.detailed.model.holders.NotificationBannerItem
import ru.ralveno.ui.detailed.model.holders.ProductNotificationItem
import ru.ralveno.ui.detailed.model.holders.ToPayItem
import ru.ralveno.ui.detailed.model.holders.VirtualCardBannerItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.ui.detailed.model.holders.GraceDetailedItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * dashboardModel is used only by the loyalty banner, and the notification banner is added only
 * when notificationBannerData is non-null.
 */
class CreditCardInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: ContractCardContainer,
    private val dashboardModel: Dbo2DashboardModel?,
    private val configRepository: ConfigRepository,
    private val notificationBannerData: NotificationBannerData?,
) : AbstractMenuBuilder<ContractCardContainer>(moneyBuilder, item) {

    /**
     * Used only to turn the card's matching LPM commission into a progress model.
     */
    private val commissionMapper = CreditProductCommissionResponseToUiModelMapper()

    /**
     * The order of the add calls is the order of rows on screen, so moving a block moves it in the
     * UI.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items = mutableListOf<ViewHolderItem<*>>()

        if (isMirPayAvailable()) {
            items.add(MirPayBannerItem)
        }

        // An arrest takes priority, so the limit-zeroing notice is never shown for an arrested
        // card. Null arrest fields fall back to empty text and the "Подробнее" button label.
        if (item.arrest.isArrested()) {
            val detailedArrest = DetailedArrest(
                status = InformerView.States.ERROR,
                text = item.arrest?.arrestDescription ?: "",
                button = item.arrest?.buttonName ?: "Подробнее",
            )
            items.add(ArrestItem(detailedArrest))
        } else {
            val configModel = configRepository.getFeatureConfig()

            // All three conditions must hold; a null config or null zeroing info means no notice.
            if (
                configModel?.creditLimitZeroing?.enabled == true &&
                item.model.isLimitZeroing &&
                item.model.limitZeroingInfo != null
            ) {
                // The null check above guarantees this succeeds. Color.parseColor throws
                // IllegalArgumentException if textColorHex is not a valid color string.
                val limitZeroingInfo = requireNotNull(item.model.limitZeroingInfo)
                items.add(
                    ProductNotificationItem(
                        icon = ImageSource.Resource(R.drawable.P2),
                        text = limitZeroingInfo.notice,
                        textColor = Color.parseColor(limitZeroingInfo.textColorHex)
                    )
                )
            }
        }

        items.add(HeaderItem("К оплате"))

        items.add(ToPayItem(item.model))

        // The grace timeline appears only when the container reports at least one grace period.
        if (item.getMaxGraceCount() > 0) {
            items.add(buildGracePeriodItem(item))
        }

        notificationBannerData?.let {
            items.add(NotificationBannerItem(it, BannerTypeForLog.CREDIT_CARD))
        }

        item.contractDbo2Model.info?.let {
            items.add(MailBannerItem(it))
        }

        items.add(HeaderItem("О карте"))

        if (CardLoyaltyBannerItem.isLoyaltyCard(item.cardDbo2Model)) {
            items.add(CardLoyaltyBannerItem(item, dashboardModel, configRepository))
        }

        // Commission progress is shown only for an active card. It uses the first LPM commission
        // whose cardUid equals this card's id, and nothing is added when none matches.
        if (item.cardDbo2Model.state == CardState.ACTIVE) {
            val cardUid = item.cardId
            val commissionModel = item.model.cardCommissions?.commissionInfos?.firstOrNull {
                it.cardUid == cardUid && it.type == CommissionType.LPM
            }
            if (commissionModel != null) {
                val cpp = commissionMapper.map(commissionModel)
                items.add(ConditionalPaymentProgressItem(cpp))
            }
        }

        // The same moneyBuilder is reused, so each row sets its own amount right before build.
        items.addAll(
            listOf(
                InfoItem(DetailedInfo.AVAILABLE_LIMIT_AMOUNT,
                    moneyBuilder.setMoney(item.availableLimitAmount).build().toString()),
                InfoItem(DetailedInfo.CREDIT_LIMIT_AMOUNT,
                    moneyBuilder.setMoney(item.amount).build().toString()),
                InfoItem(DetailedInfo.DEPOSIT_AMOUNT,
                    moneyBuilder.setMoney(item.loanAccountBalance).build().toString()),
                InfoItem(DetailedInfo.DEBT_AMOUNT,
                    moneyBuilder.setMoney(item.debtAmount).build().toString())
            )
        )

        item.accruedCommissions?.let {
            items.add(InfoItem(
                DetailedInfo.ACCRUED_COMMISSION,
                moneyBuilder.setMoney(it).build().toString()
            ))
        }

        // The expiry is shown as month and year, for example "03/2027".
        items.add(InfoItem(DetailedInfo.EXPIRE_DATE,
            DateUtils.Format.formatWithPattern("MM/yyyy", item.cardExpiryDate)))

        // The insurance row appears only when that service exists and is active.
        item.contractDbo2Model?.getServiceInfo(ServiceInfoType.INSURANCE)?.let {
            if (it.isActive) {
                items.add(CardServiceItem(item.contractDbo2Model?.getServiceInfo(ServiceInfoType.INSURANCE)))
            }
        }

        // The virtual card banner needs both the feature flag and an additional-card-order service
        // that is available, not merely active.
        if (configRepository.getFeatureConfig()?.additionalVirtualCardOrder?.enabled == true) {
            item.contractDbo2Model?.getServiceInfo(ServiceInfoType.ADDITIONAL_CARD_ORDER)?.let {
                if (it.isAvailable) {
                    items.add(VirtualCardBannerItem.fromContainer(item))
                }
            }
        }

        item.contractDbo2Model?.getServiceInfo(ServiceInfoType.SUBSCRIPTION)?.let {
            if (it.isActive) {
                items.add(CardServiceItem(item.contractDbo2Model?.getServiceInfo(ServiceInfoType.SUBSCRIPTION)))
            }
        }

        items.add(ActionItem(DetailedAction.DOCUMENTS))

        if (item.hasRatesUrl()) {
            items.add(ActionItem(DetailedAction.TARIFFS))
        }

        // Requisites need both an active card and the "cardDetails" service.
        if (item.isHasActiveCard && item.hasService("cardDetails")) {
            items.add(ActionItem(DetailedAction.REQUISITES))
        }

        // A primary card lists its visible additional cards, while an additional card shows its
        // primary card. Each card is wrapped in a new container, and the cast throws
        // ClassCastException if the contract model is not a CreditCardContractModel.
        if (item.isPrimary) {
            val additionalCards = item.cards.filter { !it.isPrimary && !it.isHidden }
            if (additionalCards.isNotEmpty()) {
                items.add(HeaderItem("Дополнительные карты"))
                items.add(CardsItem(
                    additionalCards.map { ContractCardContainer(item.contractDbo2Model as CreditCardContractModel, it) }
                ))
            }
        } else {
            item.primaryCard?.let {
                items.add(HeaderItem("Основная карта"))
                items.add(CardsItem(listOf(ContractCardContainer(item.contractDbo2Model as CreditCardContractModel, it))))
            }
        }

        // The trailing EmptyItem always closes the list.
        items.add(EmptyItem)

        return items
    }

    // The universal card flag is queried but the feature is switched off.
    private fun checkUniversalCard(container: ContractCardContainer): Boolean {
        container.hasCardProperty("universalCard")
        return false
    }

    /**
     * Returns an empty, non-overdue item when there are no unpaid graces, and an empty, overdue
     * item when something is overdue; otherwise it builds the timeline. hasMoreButton is false in
     * every case because checkUniversalCard returns false.
     */
    fun buildGracePeriodItem(contract: ContractCardContainer): GracePeriodItem {
        if (contract.hasNoUnpaidGraces()) {
            return GracePeriodItem(emptyList(), "TODO", hasMoreButton = checkUniversalCard(contract), isOverdue = false)
        }
        if (contract.hasOverdue())  {
            return GracePeriodItem(emptyList(), "TODO", hasMoreButton = checkUniversalCard(contract), isOverdue = true)
        }
        var expiringDate = ""
        val graceItems = mutableListOf<GraceDetailedItem>()
        // Periods are processed in list order, and each one is compared with the period just
        // before it.
        contract.activeGracePeriods.forEachIndexed { index, graceLimit ->
            val previousCurrent = contract.activeGracePeriods.getOrNull(index - 1)
            val dateEnd =
                DateUtils.Parse.parseAny(graceLimit.graceDateEnd)
            val dateTo = "до ${DateUtils.shortMonthFormat_.format(dateEnd)}"
            val isLast = contract.activeGracePeriods.size - 1 == index
            val isExpiring = DateUtils.daysBetween(Date(), dateEnd) <= 5
            // A period is active only when the previous period's amount is zero or absent and its
            // own amount is not zero. For amounts [0, 500, 300], index 1 is active, index 0 is
            // paid, and index 2 is not active.
            val isActive =
                if ((previousCurrent?.graceLim?.amount ?: 0L) != 0L) false else graceLimit.graceLim?.amount != 0L
            // When several periods are both active and expiring, the last one's date wins.
            if (isExpiring && isActive) {
                expiringDate = DateUtils.dayMonthNameFormat_.format(dateEnd)
            }
            val spentAmount: String?
            val status: GraceItem.State
            // A zero amount marks the period as paid regardless of its dates.
            if (graceLimit.graceLim?.amount == 0L) {
                status = GraceItem.State.PAID
                spentAmount = "Выплачен"
            } else {
                status = when {
                    isExpiring && isActive -> GraceItem.State.EXPIRING
                    isActive -> GraceItem.State.ACTIVE
                    else -> GraceItem.State.NOT_ACTIVE
                }

                // The shown amount is this period's minor-unit amount minus the previous one's.
                // For 200 then 500, the second period shows 300 minor units. A null graceLim gives
                // a null spentAmount.
                val untilRate = graceLimit.graceLim?.amount?.minus((previousCurrent?.graceLim?.amount
                    ?: 0))
                spentAmount = untilRate?.let {
                    moneyBuilder.setAmountFromMinor(it).setCurrencyCode(graceLimit.graceLim?.currencyCode)
                        .build().toString()
                }
            }
            // A GraceItem is added only when both spentAmount and amountNote are non-null.
            // Otherwise the period is skipped, but its separator below is still added.
            spentAmount?.let {
                graceLimit.graceLim?.amountNote?.let { it1 ->
                    GraceItem(
                        dateTo,
                        spentAmount,
                        status,
                        it1
                    )
                }?.let {item ->  graceItems.add(item) }
            }
            // A separator follows every period except the last, and the active period gets an
            // arrow. For three periods with the second active, the list is item, dots, item,
            // arrow, item.
            if (isActive && !isLast) {
                graceItems.add(DotsAndArrowItem)
            } else if (!isLast) {
                graceItems.add(DotsItem)
            }

        }

        // expiringDate stays empty when no active period is within the five-day window.
        return GracePeriodItem(
            graces = graceItems,
            about = "TODO",
            expiringDate = expiringDate,
            hasMoreButton = checkUniversalCard(contract),
            isOverdue = false
        )
    }

    /**
     * The container must allow tokenization, and the configured mobile pay services must include
     * one named "mirPay", ignoring case.
     */
    fun isMirPayAvailable(): Boolean {
        return if (item.checkForMirPayTokenize()) {
            configRepository.getMobilePayServices().items.any {
                it.name.equals("mirPay", ignoreCase = true)
            }
        } else {
            false
        }
    }

}
