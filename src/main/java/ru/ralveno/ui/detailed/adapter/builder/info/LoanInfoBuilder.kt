/*
 * Builds the ordered list of row models for a loan's detail screen, where the list order is the
 * order shown on screen. The constructor receives the loan, an optional notification banner,
 * optional dashboard data and the config repository. buildMenuItems reads these top to bottom and
 * appends arrest, banner, header, info and action rows. Two private helpers supply the statistics
 * row and decide which of two rate-reduction rows is shown.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.config.Type
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.containers.contracts.AutoCashStatus
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.LoanMonthlyPayItem
import ru.ralveno.ui.detailed.model.holders.LoanRateItem
import ru.ralveno.ui.detailed.model.holders.LoanStatisticsItem
import ru.ralveno.ui.detailed.model.holders.NotificationBannerItem
import ru.ralveno.ui.detailed.model.holders.OperdayBannerItem
import ru.ralveno.ui.detailed.model.holders.PledgeBannerItem
import ru.ralveno.ui.detailed.model.holders.SecureBannerItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionPromoItem
import ru.ralveno.ui.detailed.model.holders.ToPayLoanItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * moneyBuilder and item go to AbstractMenuBuilder and are read below as moneyBuilder and item. A
 * null notificationBannerData skips its banner, and a null dashboard is treated as having no cards
 * or contracts.
 */
class LoanInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: LoanContainer,
    private val notificationBannerData: NotificationBannerData?,
    private val dashboard: Dbo2DashboardModel?,
    private val configRepository: ConfigRepository
) : AbstractMenuBuilder<LoanContainer>(moneyBuilder, item) {

    /**
     * Missing schedule counts become 0. The second value passed is the schedule's total payment
     * count.
     */
    private fun buildStatisticsItem(contract: LoanContainer): LoanStatisticsItem {
        val completed = contract.paymentScheduleCount?.paymentsCompletedCount ?: 0
        val remaining = contract.paymentScheduleCount?.totalPaymentsCount ?: 0

        // Available amount is the limit minus the current debt
        val available = (contract.limitAmount?.amount ?: 0L) - contract.debtAmount.amount

        // The available amount is built from minor units with the currency fixed to RUB, while
        // debt uses its own Money. With limit 100000 and debt 30000 this gives 70000; with no
        // limit and debt 500 it gives -500.
        val availableStr = moneyBuilder.setAmountFromMinor(available).setCurrencyCode("RUB").build()
        val debtStr = moneyBuilder.setMoney(contract.debtAmount).build()

        return LoanStatisticsItem(completed, remaining, availableStr, debtStr)
    }

    /**
     * Returns true only when the master account has no ACTIVE card and no card contract is OPENED.
     * A null dashboard, or null card lists, count as none.
     */
    private fun hasNoActiveCardsOrContracts(): Boolean {
        val hasActiveCard = dashboard?.masterAccount?.cards?.any { card -> card.state == CardState.ACTIVE } ?: false
        val hasOpenSubOrder = dashboard?.cardContracts?.any { orderDetails -> orderDetails.state == ContractState.OPENED } ?: false

        return !hasActiveCard && !hasOpenSubOrder
    }

    override fun buildMenuItems(): List<Any> {
        val items = mutableListOf<Any>()

        // The arrest row, when present, comes first. A missing description becomes an empty string
        // and a missing button name becomes "Подробнее".
        if (item.arrest.isArrested()) {
            val arrested = DetailedArrest(InformerView.States.ERROR, item.arrest?.arrestDescription
                    ?: "", item.arrest?.buttonName
                    ?: "Подробнее")
            items += ArrestItem(arrested)
        }

        // The "loan" config entry is used twice: its textOperDayactiveForMb flag adds the operday
        // banner here and is passed to ToPayLoanItem below. That argument is null when no entry
        // matches.
        val cfgScreen = configRepository.getCommonConfig().creditDetailScreen.find { it.type == "loan" }
        cfgScreen?.takeIf { it.textOperDayactiveForMb }?.run {
            items.add(OperdayBannerItem(this.textOperDayDescription))
        }

        // An overdue or a due claim, either one alone, switches the heading to the overdue title.
        val title = if (!item.hasOverdue() && !item.hasDueClaim())
            "К оплате"
        else
            "Просроченная задолженность"

        // These banner configs are read once here and checked after the info rows.
        val securitizationText = configRepository.getCommonConfig().securitizedContract
        val buybackText = configRepository.getCommonConfig().buybackContract

        items += HeaderItem(title)
        items += ToPayLoanItem(item, dashboard?.masterAccount, configRepository.getCommonConfig().creditDetailScreen, cfgScreen?.textOperDayactiveForMb)

        notificationBannerData?.run {
            items.add(NotificationBannerItem(this, BannerTypeForLog.LOAN))
        }

        items += HeaderItem("О кредите")

        // The pledge banner needs both an AUTO_CASH agreement service and collateral status
        // COLLATERAL_WAITING. If either is missing, the banner is skipped.
        val avtocash = item.loanContractDetails?.getAgreementService(ServiceType.AUTO_CASH)
        val collateral = item.collateralAutoCash?.status
        if (avtocash != null && collateral == AutoCashStatus.COLLATERAL_WAITING)
            configRepository.getCommonConfig().run {
                items += PledgeBannerItem(this, item.collateralAutoCash?.endDate)
            }

        items += LoanRateItem(item)
        items += buildStatisticsItem(item)
        items += LoanMonthlyPayItem(item)
        items += InfoItem(DetailedInfo.LOAN_DEPOSIT_AMOUNT, moneyBuilder.setMoney(item.depositAmount).build().toString())
        items += InfoItem(DetailedInfo.LOAN_DEBT_AMOUNT, moneyBuilder.setMoney(item.debtAmount).build().toString())
        items += InfoItem(DetailedInfo.LOAN_LIMIT_AMOUNT, moneyBuilder.setMoney(item.limitAmount).build().toString())
        // The term is the total payment count followed by "месяцев", so a missing schedule shows
        // "0 месяцев".
        items += InfoItem(DetailedInfo.LOAN_TERM, (item.paymentScheduleCount?.totalPaymentsCount ?: 0).toString() + " месяцев")
        items += InfoItem(DetailedInfo.LOAN_OPEN_DAY, DateUtils.Format.formatWithPattern("dd.MM.yyyy", item.openedDate))
        items += InfoItem(DetailedInfo.LOAN_CONTRACT_NUMBER, item.contractNumber)
        items += InfoItem(DetailedInfo.LOAN_CLOSE_DAY, DateUtils.Format.formatWithPattern("dd.MM.yyyy", item.closingDate))

        // Only the types "securitization" and "buyback" can add a banner, each only when its
        // config exists and is enabled. Any other type adds nothing.
        if (item.securitizationType == "securitization" && securitizationText != null && securitizationText.enabled)
            items += SecureBannerItem(securitizationText.contractScreenText, "securitization")
        else if (item.securitizationType == "buyback" && buybackText != null && buybackText.enabled)
            items += SecureBannerItem(buybackText.contractScreenText, "buyback")

        // The events action depends on the "creditEvents" property, while payment schedule and
        // requisites are always added.
        if (item.hasContractProperty("creditEvents"))
            items += ActionItem(DetailedAction.EVENTS)
        items += ActionItem(DetailedAction.PAYMENT_SCHEDULE)

        items += ActionItem(DetailedAction.REQUISITES)

        // Tariffs need a non-blank rateUrl and no "disabledTariffTab" property.
        if (item.rateUrl?.isNotBlank() == true && !item.hasContractProperty("disabledTariffTab"))
            items += ActionItem(DetailedAction.TARIFFS)

        if (!item.hasContractProperty("disabledDocumentsTab"))
            items += ActionItem(DetailedAction.DOCUMENTS)

        // Top-up appears only when that service exists and its status is AVAILABLE.
        val topup = item.loanContractDetails?.getAgreementService(ServiceType.TOPUP)
        if (topup != null && topup.status == ServiceStatus.AVAILABLE)
            items += ActionItem(DetailedAction.INFO_TOPUP)

        // For a loan with a declining rate, a user with no active cards or opened contracts gets a
        // promo built from the POS credit config page GOOD_DEAL_NO_CARDS. Nothing is added if that
        // config or page is absent. Otherwise the loan's own rate-reduction row is added.
        if (item.decliningRateAvailable) {
            if (hasNoActiveCardsOrContracts()) {
                val posScreen = configRepository.getPosCreditConfig()?.pages?.find { it.type == Type.GOOD_DEAL_NO_CARDS }
                posScreen?.run {
                    items.add(TariffPlanRateReductionPromoItem(this.header, this.buttonName, this.steps))
                }
            } else {
                items += TariffPlanRateReductionItem(item)
            }
        }
        // EmptyItem always ends the list, after every conditional row.
        items += EmptyItem

        return items
    }
}
