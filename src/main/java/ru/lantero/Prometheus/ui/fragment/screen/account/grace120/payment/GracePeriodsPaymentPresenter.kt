/*
 * Fills the grace-period payment screen from a contract container and an optional list of periods,
 * and turns taps on the view into logged user actions and navigation. render() first attaches a
 * ViewListener. It then runs its render steps in a fixed order: payment due, grace summary,
 * multiple graces, second and third grace, debt, and the Grace120 flag. The second and third grace
 * steps set showPrimaryBlock and showSecondaryBlock, and restoreBlockFlags later pushes these back
 * to the view. A ParseException inside a step ends that step without calling the view.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

import java.text.ParseException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.GracePeriodInfoItem
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.text.DateUtils

class GracePeriodsPaymentPresenter(
        private val container: ContractCardContainer?,
        private val periods: List<GracePeriodInfoItem>?) : RxPresenter<IGracePeriodsPaymentView>(),
        IGracePeriodsPaymentPresenter, KoinComponent {

    /**
     * Set true only by renderSecondGrace, after the second grace is shown. It stays false until
     * then.
     */
    private var showPrimaryBlock = false
    /**
     * Set true only by renderThirdGrace, after the third grace is shown.
     */
    private var showSecondaryBlock = false
    private val userRepository: UserRepository by inject()
    private val logger: IAppLogger by inject()

    /**
     * Read once at construction, and null when container is null. Most render steps dereference it
     * with !!, so they need a non-null list.
     */
    private val activeGracePeriods: List<GracePeriodInfoItem>? =
            container?.activeGracePeriods

    private fun logTapEvent(action: Action, element_type: ElementType, element_id: String) {
        logUserAction(
                action = action,
                element_type = element_type,
                element_id = element_id)
    }

    /**
     * Builds one message from the screen name, the user id read from userRepository at call time,
     * and the given action, element type and id. It then hands that message to the injected
     * logger.
     */
    private fun logUserAction(action: Action, element_type: ElementType, element_id: String) {

        logger.log(
                UserLogMessageBuilder(getScreenName(), null)
                        .setUserId(userRepository.getUserId()).setAction(action)
                        .setElementType(element_type)
                        .setElementId(element_id)
                        .build())
    }

    /**
     * Fixed screen name attached to every log message this presenter builds.
     */
    fun getScreenName(): String {
        return "CreditSummary_ProductInfo_GraceArea"
    }

    /**
     * Needs non-null container and graceDate. The state becomes GRACE_PERIOD_NOT_CALCULATED with
     * limit 0 when the container holds exactly one grace whose graceSum is null, or when the
     * parsed grace date is before today. Otherwise the state stays ANOTHER and the limit is the
     * smaller of the remaining due amount and the first active grace limit. For example, a rest of
     * 5000 and a limit of 12000 give 5000.
     */
    private fun renderGraceSummary() {
        try {
            val now = DateUtils.today()
            val payment_due_date = container?.paymentDueDate
            val grace = container?.graceDate
            val gracePeriod = DateUtils.Parse.parseAny(grace!!)
            // Sent to the view as showDate. It is true when the grace date fails to parse to a
            // value or differs from the payment due date.
            val is_another_date = gracePeriod == null || gracePeriod.compareTo(payment_due_date) != 0
            val is_grace_not_calculated = container!!.graces.size == 1 && container.graces[0].graceSum == null
            var block_state = BlockState.ANOTHER
            val grace_limit: Long
            // && binds tighter than ||, so a not-calculated grace alone is enough to pick this
            // branch.
            if (is_grace_not_calculated || gracePeriod != null && gracePeriod.before(now)) {
                block_state = BlockState.GRACE_PERIOD_NOT_CALCULATED
                view?.showGraceNotCalculated()
                grace_limit = 0
            } else {
                val amount = container.paymentDueAmountRest!!.amount
                val graceLim = activeGracePeriods!![0].graceLim?.amount
                val minLimOrDebt = Math.min(
                        amount,
                        graceLim!!)
                grace_limit = minLimOrDebt
            }
            view?.showGraceSummary(
                    DateUtils.getDayOfMonth(gracePeriod).toString(),
                    DateUtils.monthNameRuShort(DateUtils.getMonthIndex(gracePeriod), true),
                    is_another_date,
                    block_state,
                    grace_limit)
        } catch (e: ParseException) {
        }
    }

    private fun renderGrace120Flag() {
        view?.setGrace120Visible(container != null && container.hasGrace120())
    }

    /**
     * With periods null, the amount is forced to 0, the state stays ANOTHER and the day and month
     * stay empty. Otherwise the branch is chosen by the due date and the remaining amount.
     */
    private fun renderPaymentDue() {
        try {
            val now = DateUtils.today()
            val payment_due_date = container?.paymentDueDate

            var payment_due_day = ""
            var payment_due_month = ""
            // Read before the periods check, so container and paymentDueAmountRest must be
            // non-null even when periods is null.
            var payment_due_amount: Long = container?.paymentDueAmountRest!!.amount
            var block_state = BlockState.ANOTHER
            if (periods == null) {
                payment_due_amount = 0
            } else {
                // A missing or past due date takes the day and month from the first period's
                // transDateStart and reports GRACE_PERIOD_NOT_CALCULATED with amount 0.
                if (payment_due_date == null || payment_due_date.before(now)) {
                    val grace_date_start =
                            DateUtils.Parse.parseAny(periods[0].transDateStart)
                    payment_due_day = DateUtils.getDayOfMonth(grace_date_start).toString()
                    payment_due_month =
                            DateUtils.monthNameRuShort(DateUtils.getMonthIndex(grace_date_start), true)
                    payment_due_amount = 0

                    block_state = BlockState.GRACE_PERIOD_NOT_CALCULATED
                    view?.showGraceNotCalculated()
                } else if (
                        !payment_due_date.after(now) &&
                        payment_due_date.compareTo(now) != 0 ||
                        payment_due_amount != 0L) {
                    // A positive rest, such as 3000 due on a future date, gives PAYMENT_NOT_MADE
                    // with 3000. A negative rest falls to amount 0 with state ANOTHER.
                    if ((payment_due_date.after(now) ||
                                    payment_due_date.compareTo(now) == 0) &&
                            payment_due_amount > 0
                    ) {
                        payment_due_day = DateUtils.getDayOfMonth(payment_due_date).toString()
                        payment_due_month =
                                DateUtils.monthNameRuShort(DateUtils.getMonthIndex(payment_due_date), true)
                        block_state = BlockState.PAYMENT_NOT_MADE
                    } else {
                        payment_due_amount = 0
                    }
                } else {
                    payment_due_day = DateUtils.getDayOfMonth(payment_due_date).toString()
                    payment_due_month =
                            DateUtils.monthNameRuShort(DateUtils.getMonthIndex(payment_due_date), true)
                    payment_due_amount = 0
                    block_state = BlockState.PAYMENT_MADE
                }
            }
            view?.showPaymentDue(
                    payment_due_day,
                    payment_due_month,
                    block_state,
                    payment_due_amount)
        } catch (e: ParseException) {
        }
    }

    /**
     * The amount shown is the second limit minus the first. For example, limits of 20000 and 12000
     * show 8000.
     */
    private fun renderSecondGrace() {
        if (activeGracePeriods!!.size >= 2) {
            try {
                val grace_date_end = DateUtils.Parse.parseAny(activeGracePeriods[1].graceDateEnd)
                val grace_limit = activeGracePeriods[1].graceLim?.amount!! - activeGracePeriods[0].graceLim?.amount!!
                view?.showSecondGraceInfo(
                        DateUtils.getDayOfMonth(grace_date_end).toString(),
                        DateUtils.monthNameRuShort(DateUtils.getMonthIndex(grace_date_end), true),
                        grace_limit)
                showPrimaryBlock = true
            } catch (e: ParseException) {
            }
        }
    }

    /**
     * Runs only with exactly three active periods. It shows the third limit minus the second.
     */
    private fun renderThirdGrace() {
        if (activeGracePeriods!!.size == 3) {
            try {
                val grace_date_end = DateUtils.Parse.parseAny(activeGracePeriods[2].graceDateEnd)
                val grace_limit = activeGracePeriods[2].graceLim?.amount!! - activeGracePeriods[1].graceLim?.amount!!
                view?.showThirdGraceInfo(
                        DateUtils.getDayOfMonth(grace_date_end).toString(),
                        DateUtils.monthNameRuShort(DateUtils.getMonthIndex(grace_date_end), true),
                        grace_limit)
                showSecondaryBlock = true
            } catch (e: ParseException) {
            }
        }
    }

    /**
     * Shown only when debtAmount is present and at least one active grace exists.
     */
    private fun renderDebt() {
        val debt_amount = container?.debtAmount
        if (debt_amount != null) {
            if (activeGracePeriods!!.isNotEmpty()) {
                view?.showDebtAmount(debt_amount.amount)
            }
        }
    }

    private fun renderMultipleGraces() {
        if (activeGracePeriods!!.size >= 2) {
            view?.showMultipleGraces()
        }
    }

    /**
     * The listener is set before any step, so taps after render reach ViewListener. When both
     * payment due and grace summary hit the not-calculated case, showGraceNotCalculated is called
     * twice.
     */
    override fun render() {
        view?.setListener(ViewListener())
        renderPaymentDue()
        renderGraceSummary()
        renderMultipleGraces()
        renderSecondGrace()
        renderThirdGrace()
        renderDebt()
        renderGrace120Flag()
    }

    /**
     * Inner class, so it reads the presenter's container, view and block flags. Every handler logs
     * its tap before acting.
     */
    private inner class ViewListener : IGracePeriodsPaymentView.Listener {

        /**
         * Is 0 when the active list is null or empty. Otherwise it is the first period's limit,
         * which must be non-null.
         */
        private val firstGraceLimit: Long
            get() = if (activeGracePeriods != null && !activeGracePeriods.isEmpty()) activeGracePeriods[0].graceLim?.amount!! else 0


        override fun onBackClick() {
            logTapEvent(Action.TAP, ElementType.BUTTON, "btnBack")
            view?.close()
        }

        override fun onTopup3rdPartyClick() {
            logTapEvent(Action.TAP, ElementType.BUTTON, "btnTopup3rdParty")
            // The tap is always logged, but navigation happens only when contractId is non-null.
            container?.contractId?.let { view?.openThirdPartyTopup(it) }
        }

        override fun onGracePeriodListClick() {
            logTapEvent(Action.TAP, ElementType.LIST_ITEM, "GracePeriodList")
        }

        override fun onGraceTopupSettlementClick() {
            logTapEvent(Action.TAP, ElementType.BUTTON, "GraceTopupSettlement")
        }

        /**
         * MIN_AMOUNT uses the remaining due amount unless it is 0, and then falls back to the
         * first grace limit. Either value is divided by 100.0 before it reaches the view. For
         * example, 150050 becomes 1500.5.
         */
        override fun onTopupOwnAccountClick(amountType: PaymentAmountType) {
            logTapEvent(Action.TAP, ElementType.BUTTON, "btnTopupOwnAcc")
            val amount : Long
            when (amountType) {
                PaymentAmountType.MIN_AMOUNT -> {
                    amount = container!!.paymentDueAmountRest!!.amount
                            .takeIf { it != 0L } ?: firstGraceLimit
                }
                PaymentAmountType.FIRST_GRACE_AMOUNT -> {
                    amount = firstGraceLimit
                }
            }
            container?.contractId?.let { view?.openOwnAccountTopup(it, amount / 100.0) }
        }

        override fun onGraceTopupMonLimClick() {
            logTapEvent(Action.TAP, ElementType.BUTTON, "GraceTopupMonLim")
        }

        override fun onGracePeriodHelpClick() {
            logTapEvent(Action.TAP, ElementType.BUTTON, "GracePeriodHelp")
            // Opening help hides the next button.
            view?.setNextButtonVisible(false)
        }

        /**
         * Re-applies the flags recorded during render. Before render, both are false.
         */
        override fun restoreBlockFlags() {
            view?.setFirstBlockVisible(showPrimaryBlock)
            view?.setSecondBlockVisible(showSecondaryBlock)
        }
    }
}
