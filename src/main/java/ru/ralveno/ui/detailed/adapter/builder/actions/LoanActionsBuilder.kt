/*
 * Builds the rows of the action menu on a loan container's detail screen, choosing between two
 * layouts. buildMenuItems first puts together a sectioned list, in which each service action goes
 * to the top section if the container has sort orders for its service type, or else is shown as
 * its "blue" variant under the "Дополнительно" header. That list is returned only when the
 * contract has the "agreementServicesSorting" property; otherwise buildLegacyActions produces a
 * flat list instead. Both layouts read the same feature flags from ConfigRepository and the
 * agreement services looked up in the container's loan contract details.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AutoCashStatus
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.contract.loan.AgreementService
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ExtraActionLPItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.AdvancedTxtUtils

/**
 * isHiddenBalance picks which balance toggle is offered (SHOW_BALANCE when hidden, HIDE_BALANCE
 * otherwise), and versionOfApp is compared against the easy-replenish minimum version from the
 * feature config.
 */
class LoanActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: LoanContainer,
    private val isHiddenBalance: Boolean,
    private val configRepository: ConfigRepository,
    private val versionOfApp: String,
) : AbstractMenuBuilder<LoanContainer>(
    moneyBuilder,
    item
) {

    /**
     * A missing feature config or missing underControl section counts as disabled, because only an
     * explicit true passes the comparison.
     */
    private val underControlEnabled: Boolean =
        configRepository.getFeatureConfig()?.underControl?.enabled == true

    /**
     * Nullable, so a null value and false both keep the lost-collateral action hidden; see the
     * final check in isCollateralLostAvailable.
     */
    private val collateralLostAvailable: Boolean? =
        configRepository.getCommonConfig().autoCashCollateralLostAvailable
    /**
     * Looked up once at construction and null when the contract details or the service are absent;
     * a null service fails every status comparison below.
     */
    private val autoCashService: AgreementService? =
        item.loanContractDetails?.getAgreementService(ServiceType.AUTO_CASH)
    private val topupService: AgreementService? =
        item.loanContractDetails?.getAgreementService(ServiceType.TOPUP)
    /**
     * Null when the container has no collateralAutoCash, which makes every collateral status check
     * false.
     */
    private val collateralAutoCashStatus: AutoCashStatus? = item.collateralAutoCash?.status

    /**
     * Both branches of the condition are identical except for the model type, so in effect the
     * type must be LOAN or MFO_LOAN, the collateral status must be COLLATERAL_ACCEPT or
     * COLLATERAL_LOST_DECLINE, and the auto-cash service must be ACTIVE; even then the config flag
     * has the final say, e.g. an MFO_LOAN in COLLATERAL_ACCEPT with an ACTIVE service still
     * returns false when autoCashCollateralLostAvailable is null.
     */
    private fun isCollateralLostAvailable(): Boolean {
        if (!(((item.modelType == ContainerType.LOAN) &&
                    ((collateralAutoCashStatus == AutoCashStatus.COLLATERAL_ACCEPT) ||
                            (collateralAutoCashStatus == AutoCashStatus.COLLATERAL_LOST_DECLINE)) &&
                    (autoCashService?.status == ServiceStatus.ACTIVE)) ||
                    ((item.modelType == ContainerType.MFO_LOAN) &&
                            ((collateralAutoCashStatus == AutoCashStatus.COLLATERAL_ACCEPT) || (collateralAutoCashStatus == AutoCashStatus.COLLATERAL_LOST_DECLINE)) &&
                            (autoCashService?.status == ServiceStatus.ACTIVE))
                    )
        ) {
            return false
        }

        return collateralLostAvailable == true
    }

    /**
     * Requires both the Android screen's enabled flag and a versionFrom value; without versionFrom
     * the let block never runs and the version check is false.
     */
    private fun isEasyReplenishAvailable(): Boolean {
        val operationInApp = configRepository.getFeatureConfig()?.easyReplenish?.creditActionsScreen?.androidScreen?.enabled == true
        val minSupportVersion = configRepository.getFeatureConfig()?.easyReplenish?.creditActionsScreen?.androidScreen?.versionFrom?.let {
            // Only a non-negative comparison result between the running app version and
            // versionFrom counts as supported.
            AdvancedTxtUtils.compareVersions(version1 = versionOfApp, version2 = it) >= 0
        } == true
        return operationInApp && minSupportVersion
    }

    /**
     * Flat layout used when the contract lacks the sorting property: there are no blue variants
     * and no sort-order lookups, and the order of rows is fixed by the order of the checks below.
     */
    private fun buildLegacyActions(): List<ViewHolderItem<*>> {
        // The same flag as underControlEnabled, read again from the config at call time.
        val digital = configRepository.getFeatureConfig()?.underControl?.enabled == true
        val outcome: ArrayList<ViewHolderItem<*>> = ArrayList()
        val actions = ConditionalList<DetailedAction>()

        actions.addIfPredicate(DetailedAction.GENERATE_POS_CREDIT_PAYMENT_QR_CODE) {
            item.modelType == ContainerType.POS_CREDIT
        }
        actions.addIfPredicate(DetailedAction.PAYMENT_SCHEDULE) {
            item.modelType == ContainerType.POS_CREDIT_CHILD
        }
        // LP rows go straight into outcome, while the other actions are queued in the
        // ConditionalList and appended at the end, so LP rows come first even though the QR code
        // and schedule entries were queued before them.
        if (item.canActionLp()) {
            val lp = ExtraActionLPItem(item.lpDuration)
            outcome.add(ActionItem(DetailedAction.CAN_ACTION_LP, lp))
        }
        if (item.activeActionLp()) {
            val lp = ExtraActionLPItem(item.lpDuration)
            outcome.add(ActionItem(DetailedAction.ACTION_LP, lp))
        }
        if (item.canEarlyRepayment()) {
            actions.add(DetailedAction.LOAN_REPAYMENT)
        }
        if (item.modelType == ContainerType.POS_CREDIT) {
            actions.add(DetailedAction.INFO_TOPUP)
        }

        // Shadows the topupService field with a fresh lookup; the status must be AVAILABLE, not
        // ACTIVE, for the top-up action to appear.
        val topupService = item.loanContractDetails?.getAgreementService(ServiceType.TOPUP)
        if (topupService?.status == ServiceStatus.AVAILABLE) {
            actions.add(DetailedAction.LOAN_TOPUP)
        }
        if (digital && item.isUnderControlActive()) {
            actions.add(DetailedAction.LOAN_UNDER_CONTROL_MANAGE)
        }
        if (digital && item.isUnderControlAvailable()) {
            actions.add(DetailedAction.LOAN_UNDER_CONTROL_PROMO)
        }
        if (item.hasSkipPay()) {
            actions.add(DetailedAction.LOAN_SKIP)
        }
        if (item.hasChangePayDate()) {
            actions.add(DetailedAction.LOAN_CHANGE_PAY_DATE)
        }
        if (item.hasReducePay()) {
            actions.add(DetailedAction.LOAN_CHANGE_PAY_AMOUNT)
        }
        if (item.canPaymentDelay()) {
            actions.add(DetailedAction.PAYMENT_DELAY)
        }
        if (item.canCreditHolidays()) {
            actions.add(DetailedAction.CREDIT_HOLIDAYS)
        }
        if (item.canCreditHolidaysForMob()) {
            actions.add(DetailedAction.CREDIT_HOLIDAYS_FOR_MOB)
        }

        // The presence of this contract property removes rename, balance toggle and hide actions
        // altogether; for POS_CREDIT_CHILD they are left out in any case.
        if (!item.hasContractProperty("otherActionsBlockView")) {
            actions.addIfPredicate(DetailedAction.RENAME) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
            actions.addIfPredicate(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
            actions.addIfPredicate(DetailedAction.HIDE_CREDIT) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
        }

        val autoCashService = item.loanContractDetails?.getAgreementService(ServiceType.AUTO_CASH)
        // The LOAN and MFO_LOAN branches carry the same test: the service must be AVAILABLE and
        // the collateral must be COLLATERAL_WAITING, so this offers pledging a car before any
        // collateral exists, while LOAN_LOST_PLEDGE_CAR covers the later states.
        actions.addIfPredicate(DetailedAction.LOAN_PLEDGE_CAR) {
            (item.modelType == ContainerType.LOAN &&
                    autoCashService?.status == ServiceStatus.AVAILABLE && collateralAutoCashStatus == AutoCashStatus.COLLATERAL_WAITING) ||
                    (item.modelType == ContainerType.MFO_LOAN &&
                            autoCashService?.status == ServiceStatus.AVAILABLE && collateralAutoCashStatus == AutoCashStatus.COLLATERAL_WAITING)
        }
        actions.addIfPredicate(DetailedAction.LOAN_LOST_PLEDGE_CAR) {
            isCollateralLostAvailable()
        }

        if (isEasyReplenishAvailable()) {
            actions.add(DetailedAction.LOAN_EASY_REPLENISH)
        }

        val izp = ServiceInfoType.IZP
        // Info that is missing, of another type, or not available all leave the salary-project
        // action out; getServiceInfo is called once for each half of the condition.
        val isIzpAvailable = item.contractDbo2Model.getServiceInfo(izp)?.serviceType == izp &&
                item.contractDbo2Model.getServiceInfo(izp)?.isAvailable == true
        actions.addIf(isIzpAvailable, DetailedAction.INDIVIDUAL_SALARY_PROJECT)

        // Queued actions follow the LP rows, then the fixed "Дополнительно" header and statements,
        // and the super-rate statement last when its property is present.
        outcome.addAll(actions.map { ActionItem(it) })
        outcome.add(HeaderItem("Дополнительно"))
        outcome.add(ActionItem(DetailedAction.STATEMENTS))

        if (item.hasContractProperty("statementSuperRate")) {
            outcome.add(ActionItem(DetailedAction.SUPERRATE_STATEMENT))
        }

        return outcome
    }

    // Actions without a sort order go to the second list in their "blue" variant.
    private fun addActionItem(
        plainList: ArrayList<ViewHolderItem<*>>,
        blueList: ArrayList<ViewHolderItem<*>>,
        type: ServiceType,
        action: DetailedAction,
        extraActionLPItem: ExtraActionLPItem?,
    ) {
        // Only whether sort orders exist matters here; their values are not read, so order within
        // each list follows the order of calls in buildMenuItems.
        if (item.getSortOrders(type) != null) {
            plainList.add(
                ActionItem(action, extraActionLPItem)
            )
        } else {
            // Actions with no blue counterpart in this mapping are added unchanged to the blue
            // list.
            val blueAction = when (action) {
                DetailedAction.CAN_ACTION_LP -> DetailedAction.CAN_ACTION_LP_BLUE
                DetailedAction.ACTION_LP -> DetailedAction.ACTION_LP_BLUE
                DetailedAction.LOAN_TOPUP -> DetailedAction.LOAN_TOPUP_BLUE
                DetailedAction.LOAN_UNDER_CONTROL_MANAGE -> DetailedAction.LOAN_UNDER_CONTROL_MANAGE_BLUE
                DetailedAction.LOAN_UNDER_CONTROL_PROMO -> DetailedAction.LOAN_UNDER_CONTROL_PROMO_BLUE
                DetailedAction.LOAN_SKIP -> DetailedAction.LOAN_SKIP_BLUE
                DetailedAction.LOAN_CHANGE_PAY_DATE -> DetailedAction.LOAN_CHANGE_PAY_DATE_BLUE
                DetailedAction.LOAN_CHANGE_PAY_AMOUNT -> DetailedAction.LOAN_CHANGE_PAY_AMOUNT_BLUE
                DetailedAction.PAYMENT_DELAY -> DetailedAction.PAYMENT_DELAY_BLUE
                DetailedAction.CREDIT_HOLIDAYS -> DetailedAction.CREDIT_HOLIDAYS_BLUE
                DetailedAction.CREDIT_HOLIDAYS_FOR_MOB -> DetailedAction.CREDIT_HOLIDAYS_FOR_MOB_BLUE
                DetailedAction.LOAN_PLEDGE_CAR -> DetailedAction.LOAN_PLEDGE_CAR_BLUE
                DetailedAction.LOAN_LOST_PLEDGE_CAR -> DetailedAction.LOAN_LOST_PLEDGE_CAR_BLUE
                else -> action
            }

            blueList.add(
                ActionItem(blueAction, extraActionLPItem)
            )
        }
    }

    /**
     * The sorted layout is put together in full before the property check at the end decides
     * whether it or the legacy list is returned.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val sortedBlueList = ArrayList<ViewHolderItem<*>>()
        val sortedList = ArrayList<ViewHolderItem<*>>()
        val actions = ConditionalList<DetailedAction>()

        // The order of these calls sets the order within both the top section and the blue
        // section.
        if (item.canActionLp()) {
            val lp = ExtraActionLPItem(item.lpDuration)
            addActionItem(sortedList, sortedBlueList, ServiceType.ACTION_LP, DetailedAction.CAN_ACTION_LP, lp)
        }
        if (item.activeActionLp()) {
            val lp = ExtraActionLPItem(item.lpDuration)
            addActionItem(sortedList, sortedBlueList, ServiceType.ACTION_LP, DetailedAction.ACTION_LP, lp)
        }
        // Uses the topupService field read at construction, so a change to the contract details
        // after the builder was made is not seen here.
        if (topupService?.status == ServiceStatus.AVAILABLE) {
            addActionItem(sortedList, sortedBlueList, ServiceType.TOPUP, DetailedAction.LOAN_TOPUP, null)
        }
        if (underControlEnabled && item.isUnderControlActive()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.PACK_SERVICE, DetailedAction.LOAN_UNDER_CONTROL_MANAGE, null)
        }
        if (underControlEnabled && item.isUnderControlAvailable()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.PACK_SERVICE, DetailedAction.LOAN_UNDER_CONTROL_PROMO, null)
        }
        if (item.hasSkipPay()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.SKIP_PAY, DetailedAction.LOAN_SKIP, null)
        }
        if (item.hasChangePayDate()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.CHANGE_PAY_DATE, DetailedAction.LOAN_CHANGE_PAY_DATE, null)
        }
        if (item.hasReducePay()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.REDUCE_PAY, DetailedAction.LOAN_CHANGE_PAY_AMOUNT, null)
        }
        if (item.canPaymentDelay()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.PAYMENT_DELAY, DetailedAction.PAYMENT_DELAY, null)
        }
        if (item.canCreditHolidays()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.CREDIT_HOLIDAYS, DetailedAction.CREDIT_HOLIDAYS, null)
        }
        if (item.canCreditHolidaysForMob()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.CREDIT_HOLIDAYS_MOB, DetailedAction.CREDIT_HOLIDAYS_FOR_MOB, null)
        }

        // Same test as LOAN_PLEDGE_CAR in the legacy layout; both model-type branches below make
        // the same call.
        val isCollateralAvailable = (autoCashService?.status == ServiceStatus.AVAILABLE &&
                collateralAutoCashStatus == AutoCashStatus.COLLATERAL_WAITING)

        if (item.modelType == ContainerType.LOAN && isCollateralAvailable) {
            addActionItem(sortedList, sortedBlueList, ServiceType.AUTO_CASH, DetailedAction.LOAN_PLEDGE_CAR, null)
        } else if (item.modelType == ContainerType.MFO_LOAN && isCollateralAvailable) {
            addActionItem(sortedList, sortedBlueList, ServiceType.AUTO_CASH, DetailedAction.LOAN_PLEDGE_CAR, null)
        }

        if (isCollateralLostAvailable()) {
            addActionItem(sortedList, sortedBlueList, ServiceType.AUTO_CASH, DetailedAction.LOAN_LOST_PLEDGE_CAR, null)
        }

        // Easy replenish and the salary project bypass addActionItem, so they always land in the
        // top section after the sorted service rows and never get blue variants.
        if (isEasyReplenishAvailable()) {
            actions.add(DetailedAction.LOAN_EASY_REPLENISH)
        }

        val izp = ServiceInfoType.IZP
        val isIzpAvailable = item.contractDbo2Model.getServiceInfo(izp)?.serviceType == izp &&
                item.contractDbo2Model.getServiceInfo(izp)?.isAvailable == true
        actions.addIf(isIzpAvailable, DetailedAction.INDIVIDUAL_SALARY_PROJECT)

        sortedList.addAll(actions.map { ActionItem(it) })

        val additionalActions = ConditionalList<DetailedAction>()

        // Every service action without sort orders appears directly under this header, ahead of
        // statements and the other additional actions.
        sortedList.add(HeaderItem("Дополнительно"))
        sortedList.addAll(sortedBlueList)

        // Unlike the legacy layout, LOAN_FROM_MY is offered here, and PAYMENT_SCHEDULE also
        // depends on the otherActionsBlockView property being absent.
        if (!item.hasContractProperty("otherActionsBlockView")) {
            additionalActions.addIfPredicate(DetailedAction.PAYMENT_SCHEDULE) {
                item.modelType == ContainerType.POS_CREDIT_CHILD
            }
            additionalActions.addIfPredicate(DetailedAction.LOAN_FROM_MY) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
            additionalActions.addIfPredicate(DetailedAction.RENAME) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
            additionalActions.addIfPredicate(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
            additionalActions.addIfPredicate(DetailedAction.HIDE_CREDIT) {
                item.modelType != ContainerType.POS_CREDIT_CHILD
            }
        }
        // These two are added whether or not otherActionsBlockView is present, and only for
        // POS_CREDIT.
        additionalActions.addIfPredicate(DetailedAction.INFO_TOPUP) {
            item.modelType == ContainerType.POS_CREDIT
        }
        additionalActions.addIfPredicate(DetailedAction.GENERATE_POS_CREDIT_PAYMENT_QR_CODE) {
            item.modelType == ContainerType.POS_CREDIT
        }

        // Statements and the super-rate statement come before the additional actions in this
        // layout, whereas the legacy layout puts them at the very end.
        sortedList.add(ActionItem(DetailedAction.STATEMENTS))

        if (item.hasContractProperty("statementSuperRate")) {
            sortedList.add(ActionItem(DetailedAction.SUPERRATE_STATEMENT))
        }
        sortedList.addAll(additionalActions.map { ActionItem(it) })

        // Without the sorting property the sectioned list is dropped and the legacy list is built
        // from scratch, with its own config and service lookups.
        return if (item.hasContractProperty("agreementServicesSorting")) {
            sortedList
        } else {
            buildLegacyActions()
        }
    }

}
