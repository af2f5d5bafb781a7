/*
 * Runs the early loan repayment screen. It shows the contract's balances, lets the user pick an
 * amount between a minimum and the full payoff, previews the result in a pager and asks for
 * confirmation in a dialog. The presenter drives the screen through the IEarlyRepaymentView
 * methods, while the view reports typed amounts through a subject and confirmations through the
 * listener. createPresenter reads the arguments first, and onViewCreated wires the controls before
 * it binds the presenter. Money values arrive in minor units, but the numeric field works in whole
 * units, so values are divided or multiplied by 100 at that boundary.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject

import java.util.ArrayList
import java.util.Date

import kotlin.jvm.JvmStatic

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEarlyRepaymentBinding
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder
import ru.ralveno.utils.text.DateUtils

class EarlyRepaymentFragmentView : BaseAuthorizedFragmentView<IEarlyRepaymentView, EarlyRepaymentPresenter, FragmentEarlyRepaymentBinding>(
    FragmentEarlyRepaymentBinding::inflate), IEarlyRepaymentView {

    /**
     * Receives the confirmed repayment. It is set by the presenter side through setListener and
     * may be null, in which case a confirmation is ignored.
     */
    private var listener: IEarlyRepaymentView.Listener? = null
    private val routing: Routing by inject()
    /**
     * Kept from the arguments so that onResume can show the inaccessibility message each time the
     * screen returns.
     */
    private var params: LoanAgreementServicesParams? = null
    /**
     * Last pager page the user reached. It is restored when the adapter is rebuilt and compared
     * against in onPageSelected.
     */
    private var currentPage = 0
    /**
     * Emits one event for each change of the amount field. It is exposed read-only through
     * amountChangesObservable.
     */
    private val amountSubject = PublishSubject.create<IEarlyRepaymentView.AmountChangeEvent>()
    /**
     * Minimum repayment in minor units, including the extra 100 added in showContractInfo. It is
     * compared against field values multiplied by 100.
     */
    private var minAmount: Long = 0
    /**
     * Holds the current pager listener so it can be removed before a new one is added.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun showContractInfo(
        contractContainer: LoanContainer?,
        paramsModel: LoanAgreementServicesParams?
    ) {
        binding.numericField.setCaption(getString(R.string.widget_costs_sum))
        binding.numericField.setSufix(MoneyUtils.getCurrencySymbol("RUR"))

        // Both non-null assertions throw if the params or their minimum amount are missing. For
        // example, a minimum of 150000 becomes 150100.
        val mimimumSum = paramsModel?.getMinRepaymentAmount()?.amount!! + 100
        minAmount = mimimumSum
        val fullSum = paramsModel.getFullRepaymentAmountMoneyModel()?.amount
        val ost = contractContainer?.repayAccountBallance

        // The field works in whole units, so a minimum of 150100 gives a field minimum of 1501.
        binding.numericField.min = mimimumSum / 100
        // The value is divided as a Long, so 12345678 becomes a maximum of 123456.
        binding.numericField.max = fullSum!! / 100

        // These amount strings feed the labels at the two ends of the field's range.
        val fullSumStr = MoneyStringBuilder()
            .setAmountFromMinor(fullSum)
            .setCurrencyCode("RUR")
            .setBoldInteger(false)
            .build()

        val minSumStr = MoneyStringBuilder()
            .setAmountFromMinor(mimimumSum)
            .setCurrencyCode("RUR")
            .setBoldInteger(false)
            .build()

        val minSumText =
            "$minSumStr" + "\nМинимальная сумма\n" +
                    "для досрочного погашения"

        val fullSumText =
            "$fullSumStr" + "\nСумма для полного\n" +
                    "погашения"
        binding.numericField.setRangeTexts(
            true,
            false,
            minSumText,
            fullSumText
        )

        binding.sixthValueView.text = MoneyStringBuilder()
            .setAmountFromMinor(fullSum)
            .setCurrencyCode("RUR")
            .setFractionColor(Color.parseColor("#ffffff"))
            .setSymbolColor(Color.parseColor("#ffffff"))
            .setBoldFraction(true)
            .build()

        // A missing repay-account balance is shown as zero.
        binding.firstValueView.text = MoneyStringBuilder()
            .setAmountFromMinor(ost ?: 0)
            .setCurrencyCode("RUR")
            .setFractionColor(Color.parseColor("#ffffff"))
            .setSymbolColor(Color.parseColor("#ffffff"))
            .setBoldFraction(true)
            .build()

        // The shortfall between the payoff sum and the account balance, never below zero. A payoff
        // of 500000 with a balance of 200000 shows 300000, a balance of 600000 shows 0, and no
        // balance shows 0.
        binding.secondValueView.text = MoneyStringBuilder()
            .setAmountFromMinor(
                (if (ost == null) 0 else (if ((fullSum - ost) <= 0) 0 else (fullSum - ost)))
            )
            .setCurrencyCode("RUR")
            .setFractionColor(Color.parseColor("#ffffff"))
            .setSymbolColor(Color.parseColor("#ffffff"))
            .setBoldFraction(true)
            .build()
    }

    override fun showRepaymentDetails(
        reduceDate: Date?,
        monthlyPayment: MoneyModel?,
        overpaymentAmount: MoneyModel?,
        newMonthlyPayment: MoneyModel?,
        newOverpaymentAmount: MoneyModel?
    ) {
        // Detaches the previous adapter before a fresh one is built from the new figures.
        binding.viewPager.adapter = null

        val pages = ArrayList<PartRepaymentAdapterPage>()
        // While either new figure is missing, the page is marked as loading and the new payment is
        // drawn as zero.
        val loading = newMonthlyPayment == null || newOverpaymentAmount == null
        pages.add(
            PartRepaymentAdapterPage(
                title = "Ежемесячный платеж\n" +
                        "уменьшится начиная с %s".format(
                    reduceDate.let { DateUtils.Format.formatShortRu(it) }
                ),
                amount = MoneyStringBuilder()
                    .setMoney(monthlyPayment)
                    .setCurrencyCode("RUR")
                    .setBoldInteger(false)
                    .setSymbolColor(null)
                    .build(),
                nextAmount = MoneyStringBuilder()
                    .setMoney(newMonthlyPayment ?: MoneyModel(0f, "RUB"))
                    .setCurrencyCode("RUR")
                    .setBoldInteger(false)
                    .setSymbolColor(null)
                    .build(),
                nextDate = reduceDate.let {
                    DateUtils.Format.formatSmart(it)
                },
                loading = loading
            )
        )

        // Only one page is added, so the count is 1 and the dots below stay invisible.
        binding.viewPager.apply {
            adapter =
                PartRepaymentAdapter(
                    childFragmentManager,
                    pages
                )
        }
        // Restores the page the user was on before the rebuild.
        binding.viewPager.currentItem = currentPage
        // Each call adds a listener, so the old one is removed first; otherwise swipes would be
        // logged once per earlier call.
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Logs only real page changes. Reselecting the stored page, as happens after
                    // the restore above, records nothing.
                    if (position != currentPage) {
                        logUserAction(
                            getScreenId(),
                            "changesPreview",
                            ElementType.AREA,
                            Action.SWIPE,
                            null
                        )
                        currentPage = position
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        binding.viewPager.addOnPageChangeListener(pageChangeListener!!)

        binding.dotsProgressBar.apply {
            setViewPager(binding.viewPager)
            // The dots are shown only when there is more than one page.
            visibility =
                if (binding.viewPager.adapter == null || (binding.viewPager.adapter?.count
                        ?: 0) <= 1
                ) View.INVISIBLE else View.VISIBLE
            onPageSelected(currentPage)
        }
    }

    override fun showNoContract() {
        // Leaves the screen through the activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun showInaccessibilityMessage(message: String?) {
        // The message stays visible once shown; nothing here hides it again.
        binding.titleView.text = message
        binding.titleView.visibility = View.VISIBLE
    }

    override fun amountChangesObservable(): Observable<IEarlyRepaymentView.AmountChangeEvent> {
        // hide() stops callers from casting back to the subject and pushing events.
        return amountSubject.hide()
    }

    override fun setSubmitEnabled(validAmount: Boolean) {
        // The presenter decides validity; the view only mirrors it on the button.
        binding.button.isEnabled = validAmount
    }

    override fun setInitialAmount(amount: Int) {
        // The amount is in the field's whole units.
        binding.numericField.value = amount.toLong()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // If dialogManager is null, both the progress display and its dismissal are skipped.
            dialogManager?.showProgress(R.string.progress_bar_server_request_loading)
        } else {
            dialogManager?.dismissDialog()
        }
    }

    override fun showError(responseError: RequestError?) {
        dialogManager?.showRequestError(responseError)
    }

    /**
     * Opens the final screen, then closes this one through the same back path as showNoContract.
     */
    override fun showResult(model: EarlyRepaymentFinalModel) {
        routing.earlyRepaymentFinal(model)
        showNoContract()
    }

    override fun showNextPaymentDate(date: Date?) {
        // A null date gives an empty string on the full-repayment page.
        val dateS: String = if (date == null) "" else DateUtils.Format.formatWithPattern(
            "dd.MM.yyyy",
            date
        )
        // Replaces any partial-repayment pages with the single full-repayment page. Its count of 1
        // hides the dots.
        binding.viewPager.adapter = null
        binding.viewPager.apply {
            adapter =
                FullRepaymentAdapter(
                    childFragmentManager,
                    dateS
                )
        }
        binding.dotsProgressBar.apply {
            visibility =
                if (binding.viewPager.adapter == null || (binding.viewPager.adapter?.count
                        ?: 0) <= 1
                ) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun logUserAction(
        screenId: String,
        elementId: String,
        elementType: ElementType?,
        action: Action?,
        value: String?
    ) {
        // The user id from userRepository is passed as the phone field of the log entry.
        val message = UserLogMessageBuilder
            .buildLogUserAction(
                screen = screenId,
                userPhone = userRepository.getUserId(),
                element = elementId,
                elementType = elementType,
                action = action,
                value = value
            )

        appLogger.log(message)
    }

    private fun setupSubmitButton() {
        binding.button.setOnClickListener {
            onSubmitClicked()
        }
    }

    /**
     * Logs the tap before opening the confirmation; the amount itself is only sent once the dialog
     * is confirmed.
     */
    private fun onSubmitClicked() {
        logUserAction(
            getScreenId(),
            "btnSubmit",
            ElementType.BUTTON,
            Action.TAP,
            null
        )
        showConfirmDialog()
    }

    fun showConfirmDialog() {
        // Converts the field's whole units back to minor units for display, so 1501 is shown as
        // 150100.
        val amount = MoneyStringBuilder()
            .setAmountFromMinor(binding.numericField.value * 100L)
            .setCurrencyCode("RUR")
            .setBoldInteger(false)
            .setSymbolColor(null)
            .build()
        // The dialog is shown by tag so that onViewCreated can find it again after the view is
        // recreated.
        val dialog = EarlyRepaymentConfirmationFragmentDialog.newInstance(
            EarlyRepaymentConfirmationFragmentDialog.createArguments(amount)
        )
        dialog.setListener(
            ConfirmListener()
        )
        dialog.show(
            childFragmentManager,
            EarlyRepaymentConfirmationFragmentDialog::class.java.simpleName
        )
    }

    /**
     * Inner class so it can reach the fragment's listener and logger. The same type is attached
     * both when the dialog is created and when it is restored.
     */
    private inner class ConfirmListener : EarlyRepaymentConfirmationFragmentDialog.Listener {
        /**
         * The listener is called before the tap is logged; a null listener means only the log
         * entry is written.
         */
        override fun onConfirm() {
            listener?.onConfirm()
            logUserAction(
                "CreditEarlyPay_Modal_Confirm",
                "btnConfirm",
                ElementType.BUTTON,
                Action.TAP,
                null
            )
        }

        override fun onCancel() {
            logUserAction(
                "CreditEarlyPay_Modal_Confirm",
                "btnClose",
                ElementType.BUTTON,
                Action.TAP,
                null
            )
        }
    }

    override fun setListener(listener: IEarlyRepaymentView.Listener?) {
        this.listener = listener
    }

    override fun setInputEnabled(isEnabled: Boolean) {
        binding.numericField.setReadOnly(isEnabled)
    }

    /**
     * Builds the presenter from the container key and the loan params in the arguments.
     * requireArguments throws if the fragment was created without arguments.
     */
    override fun createPresenter(): EarlyRepaymentPresenter {
        val args = requireArguments()
        params = args.getParcelable("KEY_PARAMS")
        return EarlyRepaymentPresenter(
            key = args.getParcelable("KEY_CONTAINER_ID"),
            mParamsModel = params
        )
    }

    fun getScreenId(): String {
        return "CreditEarlyPay"
    }

    /**
     * Re-shows the inaccessibility message from the params on every resume, even before the
     * presenter reports anything.
     */
    override fun onResume() {
        super.onResume()
        params?.inaccessibilityMessage?.let(
            ::showInaccessibilityMessage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubmitButton()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            logUserAction(
                getScreenId(),
                "btnBack",
                ElementType.BUTTON,
                Action.TAP,
                null
            )
            // The back arrow finishes the whole activity rather than popping this fragment.
            requireActivity().finish()
        }
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requireActivity().title = ""

        // A confirmation dialog restored by the fragment manager has lost its listener, so a new
        // one is attached here.
        val dialog = childFragmentManager
            .findFragmentByTag(EarlyRepaymentConfirmationFragmentDialog::class.java.simpleName)
        if (dialog != null) {
            (dialog as EarlyRepaymentConfirmationFragmentDialog).setListener(
                ConfirmListener()
            )
        }
        // The value arrives in whole units, while minAmount is in minor units.
        binding.numericField.setListener { _, value, viaMinus, viaPlus ->
            if (value * 100 < minAmount) {
                binding.numericField.setProgress(0)
            }
            amountSubject.onNext(IEarlyRepaymentView.AmountChangeEvent(value.toInt(), viaMinus))
            // Changes made through the plus control are logged as a slider choice; all others are
            // logged as typed entries.
            if (viaPlus) logUserAction(
                getScreenId(),
                "sliderAmount",
                ElementType.SLIDER,
                Action.CHOOSE,
                "$value"
            )
            else logUserAction(
                getScreenId(),
                "fieldAmount",
                ElementType.TEXT_FIELD,
                Action.ENTER_VALUE,
                "$value"
            )
        }
        // Runs last, once the button, toolbar, dialog listener and amount listener are in place.
        presenter?.bindView()
    }

    companion object {
        /**
         * Lets Java callers write EarlyRepaymentFragmentView.createFragment; it only delegates to
         * newInstance.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): EarlyRepaymentFragmentView {
            return newInstance(args)
        }

        fun newInstance(args: Bundle?): EarlyRepaymentFragmentView {
            return EarlyRepaymentFragmentView().apply { arguments = args }
        }
    }

    /**
     * Always has exactly one page, built from the formatted date.
     */
    private class FullRepaymentAdapter(fm: FragmentManager, date: CharSequence) :
        FragmentStatePagerAdapter(fm) {

        private var date: CharSequence? = date

        override fun getItem(position: Int): Fragment {
            return EarlyRepaymentFullResultFragment.newInstance(date)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the ViewPager drop and recreate its page fragments whenever the
            // data set changes.
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return 1
        }
    }

    /**
     * Display-ready texts for one partial-repayment page. While loading is true, the new amount is
     * only a placeholder.
     */
    private class PartRepaymentAdapterPage(
        val title: CharSequence,
        val amount: CharSequence,
        val nextAmount: CharSequence,
        val nextDate: CharSequence,
        val loading: Boolean
    )

    private class PartRepaymentAdapter(fm: FragmentManager, pages: List<PartRepaymentAdapterPage>) :
        FragmentStatePagerAdapter(fm) {

        private var pages: List<PartRepaymentAdapterPage>? = pages

        /**
         * Each page is built from its entry in the list passed to the constructor.
         */
        override fun getItem(position: Int): Fragment {
            val pageData = pages!![position]
            return EarlyRepaymentPartResultFragment.newInstance(
                pageData.title,
                pageData.amount,
                pageData.nextAmount,
                pageData.nextDate,
                pageData.loading
            )
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun getCount(): Int {
            // The list is set in the constructor and never cleared, so the non-null assertion
            // holds.
            return pages!!.size
        }
    }
}
