/*
 * Builds the ordered list of detail-screen rows for a loan contract. The rows are an optional
 * arrest notice, the amount due, an optional notification banner, loan facts, optional pledge and
 * securitization banners, action buttons and rate-reduction offers. buildMenuItems does all the
 * work and calls the two private helpers. It reads the LoanContainer held by the base class, plus
 * the banner data, dashboard model and config repository passed to the constructor. Every amount
 * comes from setting the one shared moneyBuilder and calling build before the next amount is set,
 * and the list always ends with EmptyItem.instance.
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
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.LoanMonthlyPayItem
import ru.ralveno.ui.detailed.model.holders.LoanRateItem
import ru.ralveno.ui.detailed.model.holders.LoanStatisticsItem
import ru.ralveno.ui.detailed.model.holders.NotificationBannerItem
import ru.ralveno.ui.detailed.model.holders.PledgeBannerItem
import ru.ralveno.ui.detailed.model.holders.SecureBannerItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionPromoItem
import ru.ralveno.ui.detailed.model.holders.ToPayLoanItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class MfoLoanInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: LoanContainer,
    private val notificationBannerData: NotificationBannerData?,
    private val dashboardModel: Dbo2DashboardModel?,
    private val configRepository: ConfigRepository,
) : AbstractMenuBuilder<LoanContainer>(moneyBuilder, item) {

    /**
     * The step counts fall back to 0 when the schedule count is absent. The repaid amount is the
     * limit minus the current debt in minor units, with a missing limit counted as 0: a limit of
     * 10000000 and a debt of 4000000 give 6000000. A null result from build throws at the !! on
     * return.
     */
    private fun buildStatisticsItem(contract: LoanContainer): LoanStatisticsItem {
        val loanBuiltCount = contract.paymentScheduleCount?.paymentsCompletedCount ?: 0
        val loanTotalCount = contract.paymentScheduleCount?.totalPaymentsCount ?: 0
        // The currency is fixed to RUB here, whatever currency the contract amounts carry.
        val loanBuiltAmount = moneyBuilder.setAmountFromMinor((contract.limitAmount?.amount ?: 0L) - contract.debtAmount.amount)
            .setCurrencyCode("RUB")
            .build()
        val loanTotalAmount = moneyBuilder.setMoney(contract.debtAmount).build()
        return LoanStatisticsItem(loanBuiltCount, loanTotalCount, loanBuiltAmount!!, loanTotalAmount!!)
    }

    /**
     * Returns true only when the dashboard shows neither an ACTIVE card on the master account nor
     * an OPENED card contract. A null dashboard or null lists count as having none, so the result
     * is then true.
     */
    private fun hasNoActiveProducts(): Boolean {
        val activeCard = dashboardModel?.masterAccount?.cards?.any { it.state == CardState.ACTIVE } ?: false
        val activeContract = dashboardModel?.cardContracts?.any { it.state == ContractState.OPENED } ?: false
        return !activeCard && !activeContract
    }

    override fun buildMenuItems(): List<ContractDetailedItem> {
        val items = mutableListOf<ContractDetailedItem>()
        val hasArrest = item.arrest.isArrested()

        // An arrest puts an error-state informer first in the list. A null description becomes an
        // empty string and a null button name becomes "Подробнее".
        if (hasArrest) {
            val detailedArrest = DetailedArrest(
                InformerView.States.ERROR,
                item.arrest?.arrestDescription ?: "",
                item.arrest?.buttonName ?: "Подробнее"
            )
            items.add(ArrestItem(detailedArrest))
        }

        // Either an overdue amount or a due claim switches the section title to the overdue
        // wording.
        val toPayHeader = if (item.hasOverdue() || item.hasDueClaim()) "Просроченная задолженность" else "К оплате"
        val securedContractsConfig = configRepository.getCommonConfig().securitizedContract
        val buyBackConfig = configRepository.getCommonConfig().buybackContract
        items.add(HeaderItem(toPayHeader))
        items.add(ToPayLoanItem(item, null, null, null))

        notificationBannerData?.let {
            items.add(NotificationBannerItem(it, BannerTypeForLog.LOAN))
        }

        items.add(HeaderItem("О кредите"))
        val service = item.loanContractDetails?.getAgreementService(ServiceType.AUTO_CASH)
        // The pledge banner needs both a COLLATERAL_WAITING collateral status and an AUTO_CASH
        // agreement service on the contract. The end date passed on may be null.
        if (item.collateralAutoCash?.status == AutoCashStatus.COLLATERAL_WAITING && service != null) {
            items.add(PledgeBannerItem(configRepository.getCommonConfig(), item.collateralAutoCash?.endDate))
        }
        items.add(LoanRateItem(item))
        items.add(buildStatisticsItem(item))
        items.add(LoanMonthlyPayItem(item))
        // There are seven fixed info rows. Dates use the dd.MM.yyyy pattern, and the term is the
        // total payment count in months, shown as 0 when the schedule count is missing.
        items.addAll(
            listOf(
                InfoItem(
                    DetailedInfo.AVAILABLE_AMOUNT_MFO,
                    moneyBuilder.setMoney(item.depositAmount).build().toString()
                ),
                InfoItem(
                    DetailedInfo.LOAN_DEBT_AMOUNT,
                    moneyBuilder.setMoney(item.debtAmount).build().toString()
                ),
                InfoItem(
                    DetailedInfo.LOAN_LIMIT_AMOUNT,
                    moneyBuilder.setMoney(item.limitAmount).build().toString()
                ),
                InfoItem(
                    DetailedInfo.LOAN_TERM,
                    "${item.paymentScheduleCount?.totalPaymentsCount ?: 0} месяцев"
                ),
                InfoItem(DetailedInfo.LOAN_OPEN_DAY, DateUtils.Format.formatWithPattern("dd.MM.yyyy", item.openedDate)),
                InfoItem(DetailedInfo.LOAN_CONTRACT_NUMBER, item.contractNumber),
                InfoItem(DetailedInfo.LOAN_CLOSE_DAY, DateUtils.Format.formatWithPattern("dd.MM.yyyy", item.closingDate))
            )
        )

        // At most one securitization banner is added. The type string picks the securitization or
        // buyback config, and that config must exist and be enabled; any other type adds nothing.
        if (item.securitizationType == "securitization" && securedContractsConfig != null && securedContractsConfig.enabled) {
            items.add(SecureBannerItem(securedContractsConfig.contractScreenText, "securitization"))
        } else if (item.securitizationType == "buyback" && buyBackConfig != null && buyBackConfig.enabled) {
            items.add(SecureBannerItem(buyBackConfig.contractScreenText, "buyback"))
        }

        // The events action is shown only for contracts that carry the "creditEvents" property.
        if (item.hasContractProperty("creditEvents")) {
            items.add(ActionItem(DetailedAction.EVENTS))
        }

        items.add(ActionItem(DetailedAction.PAYMENT_SCHEDULE))
        items.add(ActionItem(DetailedAction.REQUISITES))


        // The tariffs action needs a non-blank rateUrl; isNullOrBlank already rejects null as
        // well.
        if (item.rateUrl != null && !item.rateUrl.isNullOrBlank()) {
            items.add(ActionItem(DetailedAction.TARIFFS))
        }

        items.add(ActionItem(DetailedAction.DOCUMENTS))

        val agreementService = item.loanContractDetails?.getAgreementService(ServiceType.TOPUP)
        // The top-up info action appears only when a TOPUP agreement service exists with AVAILABLE
        // status.
        if (agreementService != null && agreementService.status == ServiceStatus.AVAILABLE) {
            items.add(ActionItem(DetailedAction.INFO_TOPUP))
        }
        // Customers with no active cards or contracts get the promo built from the first
        // GOOD_DEAL_NO_CARDS page in the POS-credit config. If the config, its pages or a matching
        // page is missing, no rate row is added. Everyone else gets the standard rate-reduction
        // row.
        if (item.decliningRateAvailable) {
            if (hasNoActiveProducts()) {
                val pages = configRepository.getPosCreditConfig()?.pages
                val page = pages?.firstOrNull { it.type == Type.GOOD_DEAL_NO_CARDS }
                page?.let { items.add(TariffPlanRateReductionPromoItem(it.header, it.buttonName, it.steps)) }
            } else {
                items.add(TariffPlanRateReductionItem(item))
            }
        }
        items.add(EmptyItem.instance)
        return items
    }
}
