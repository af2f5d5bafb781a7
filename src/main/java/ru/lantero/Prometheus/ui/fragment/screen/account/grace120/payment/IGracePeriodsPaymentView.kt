/*
 * Passive view contract for the grace-period payment screen. The presenter pushes dates as day and
 * month strings, amounts as Long and a BlockState for each block. The view reports taps through
 * the Listener it receives in setListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

import ru.ralveno.ui.base.mvp.IView

interface IGracePeriodsPaymentView : IView {

    interface Listener {

        fun onBackClick()

        fun onTopup3rdPartyClick()

        fun onGracePeriodListClick()

        fun onGraceTopupSettlementClick()

        /**
         * The amount type selects which sum the presenter passes to openOwnAccountTopup.
         */
        fun onTopupOwnAccountClick(amountType: PaymentAmountType)

        fun onGraceTopupMonLimClick()

        fun onGracePeriodHelpClick()

        fun restoreBlockFlags()
    }

    fun setListener(listener: Listener)

    fun setGrace120Visible(hasGrace120: Boolean)

    fun showGraceSummary(dayOfMonth: String?, month: String?, showDate: Boolean, blockState: BlockState, amount: Long)

    fun showPaymentDue(dayOfMonth: String?, month: String?, blockState: BlockState, amount: Long)

    fun showDebtAmount(amount: Long)

    fun showMultipleGraces()

    fun showSecondGraceInfo(dayOfMonth: String, month: String, amount: Long)

    fun showThirdGraceInfo(dayOfMonth: String, month: String, amount: Long)

    fun showGraceNotCalculated()

    fun setFirstBlockVisible(show: Boolean)

    fun setSecondBlockVisible(show: Boolean)

    fun setNextButtonVisible(showNextBtn: Boolean)

    fun openThirdPartyTopup(contractId: String)

    /**
     * The amount arrives already divided by 100 by the presenter.
     */
    fun openOwnAccountTopup(contractId: String, amount: Double)

    fun close()
}
