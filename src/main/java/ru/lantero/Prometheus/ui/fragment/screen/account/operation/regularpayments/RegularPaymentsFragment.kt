/*
 * Runs the screen for setting up a regular payment: the amount, the schedule type, the start and
 * end dates and the calendar days. The presenter is built from the fragment arguments. User events
 * go to whatever listener was passed to setViewListener, and the presenter's results come back
 * through the view methods, such as setDateRange, setDate, showRegularPayment and
 * setAmountAndDate. Clicks are routed through private companion functions that call back into the
 * fragment instance. The chosen start and end dates are kept in fromDate and toDate, and each one
 * limits the range offered by the other date's picker.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.FragmentRegularPaymentsBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.lantero.Prometheus.ui.fragment.mvp.MvpFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.regautofinscreen.RegAutoFinalFragment
import ru.lantero.Prometheus.ui.fragment.screen.common.DatePickerDialogFragment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.view.ViewUtils

class RegularPaymentsFragment :
    MvpFragment<RegularPaymentsView, RegularPaymentsPresenter, FragmentRegularPaymentsBinding>(
        FragmentRegularPaymentsBinding::inflate
    ), RegularPaymentsView, BaseFragment.ActivityTitleProvider, FragmentBackPressed,
    BackStackFragment.GoBackListener {

    /**
     * Receives every user event. It stays null until setViewListener runs, and every call uses ?.
     * so any event before then is dropped.
     */
    private var viewListener: RegularPaymentsView.ViewListener? = null

    /**
     * Start date, set by the start picker or by setDateRange. Its next day is the earliest date
     * the end picker allows.
     */
    private var fromDate: Date? = null

    /**
     * End date, set by the end picker or by setDateRange. Its previous day is the latest date the
     * start picker allows.
     */
    private var toDate: Date? = null

    /**
     * Assigned in createPresenter from the arguments and read later by setDate to choose the note
     * text.
     */
    private var template: Template? = null

    /**
     * "WEEKLY" hides the calendar and shows the weekly hint, and "DAYS" hides both. Any other
     * non-null value falls to the monthly branch, which shows the day calendar and the monthly
     * hint.
     */
    private fun applyScheduleType(scheduleType: String?) {
        when (scheduleType) {
            // Nothing to apply without a schedule type
            null -> return
            "WEEKLY" -> {
                binding.totalText.text = getString(R.string.reg_payment_frq_title_weekly)
                binding.calendarView.visibility = View.GONE
                binding.hintText.visibility = View.VISIBLE
                binding.hintText.text = getString(R.string.reg_payment_frq_hint_weekly)
            }
            "DAYS" -> {
                binding.totalText.text = getString(R.string.reg_payment_frq_title_days)
                binding.calendarView.visibility = View.GONE
                binding.hintText.visibility = View.GONE
            }
            else -> {
                binding.totalText.text = getString(R.string.reg_payment_frq_title_monthly)
                binding.calendarView.visibility = View.VISIBLE
                binding.hintText.visibility = View.VISIBLE
                binding.hintText.text = getString(R.string.reg_payment_frq_hint_monthly)
            }
        }
    }

    private fun pickStartDate() {
        showDatePicker(RegularPaymentsView.dateType.dateTypeDays)
    }

    private fun pickEndDate() {
        showDatePicker(RegularPaymentsView.dateType.dateTypeMonthly)
    }

    /**
     * Builds the picker bounds from the stored dates. Start picker: the minimum is tomorrow, and
     * the maximum is the day before toDate, or 120 months ahead without it. End picker: the
     * minimum is the day after fromDate, or tomorrow without it, and the maximum is 120 months
     * ahead. For example, fromDate on 10 March gives an end minimum of 11 March, and toDate on 20
     * March gives a start maximum of 19 March.
     */
    private fun showDatePicker(thisDateType: Int) {
        val hostActivity = context as FragmentActivity?
        var minDate = if (fromDate != null && thisDateType == RegularPaymentsView.dateType.dateTypeMonthly) fromDate!! else Date()
        // Adding one day makes the chosen date fall strictly after today or after the start date.
        minDate = DateUtils.addDays(minDate, 1)
        val maxDate = if (toDate != null && thisDateType == RegularPaymentsView.dateType.dateTypeDays) DateUtils.addDays(
            toDate!!, -1
        ) else DateUtils.addMonths(Date(), 120)
        // Splits minDate into year, month and day so the dialog opens on the earliest allowed
        // date. The month is Calendar's zero-based value, passed on unchanged.
        val calendar = Calendar.getInstance()
        calendar.time = minDate
        DatePickerDialogFragment.newBuilder(requireContext(), hostActivity?.supportFragmentManager)
            .setDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            .setMinDate(minDate)
            .setMaxDate(maxDate)
            .setTitleText(getString(if (thisDateType == RegularPaymentsView.dateType.dateTypeDays) R.string.tr_at_chk_select_start else R.string.tr_at_chk_select_end))
            .setPositiveButtonText(R.string.ok)
            .setListener(object : DatePickerDialogFragment.OnDateSetListener {
                // The picker type is captured here, so onDatePicked knows whether to store the
                // start or the end date.
                override fun onDateSet(dialog: DatePickerDialogFragment, millis: Long) = onDatePicked(thisDateType, this@RegularPaymentsFragment, millis)
            })
            .build()
            .showDialog()
    }

    /**
     * Called from onViewCreated, so it runs each time the view is created and before onResume
     * attaches the listeners.
     */
    private fun setupViews() {
        val mainView: RelativeLayout = binding.root
        ViewUtils.setLightStatusBarWithColor(mainView, requireActivity(), R.color.colorContent)
        binding.contentLayout.setOnClickListener { onScheduleClicked(this, it) }
        binding.inputEditText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorColaHeaderText
            )
        )
        // Numeric keyboard with a decimal point. The filter below rejects any edit that would
        // leave more than two fraction digits.
        binding.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        binding.inputEditText.setFilters(
            arrayOf<InputFilter>(
                DecimalDigitsInputFilter(2)
            )
        )
        binding.inputEditText.setSuffix(MoneyUtils.getCurrencySymbol("RUR"))
    }

    private fun notifyBackPressed() {
        viewListener?.onBackPressed()
    }

    /**
     * Returns without acting when the fragment has no context. The presenter's current schedule
     * type is passed in, and the choice returns through onActivityResult under
     * REQUEST_CODE_SCHEDULE_TYPE.
     */
    private fun openScheduleSelector() {
        val hostContext = context ?: return
        val intent = LeafHolderActivity.IntentBuilder(hostContext)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .build(
                SelectScheduleTypeFragment::class.java,
                SelectScheduleTypeFragment.createArguments(getPresenter()?.detectScheduleType())
            )
        startActivityForResult(intent, REQUEST_CODE_SCHEDULE_TYPE)
    }

    /**
     * Focuses the view, then scrolls only if getLocalVisibleRect reports it not visible. The
     * scroll is posted so it runs after the current layout pass, placing the view's bottom minus
     * 60 pixels at the top of the scroll view.
     */
    private fun ensureViewVisible(view: View?) {
        view?.requestFocus()
        val scrollBounds = Rect()
        binding.scrollView.getHitRect(scrollBounds)
        if (view != null && !view.getLocalVisibleRect(scrollBounds)) {
            Handler(Looper.getMainLooper()).post {
                binding.scrollView.smoothScrollTo(
                    0,
                    view.bottom - 60
                )
            }
        }
    }

    /**
     * The header text serves as the submit control, so it is enabled only while the presenter
     * reports valid input.
     */
    override fun setValid(valid: Boolean) {
        binding.headerText.isEnabled = valid
    }

    /**
     * Opens the final screen with an AutoRegPayment built from false, the presenter's payment
     * type, the amount and the period in milliseconds.
     */
    override fun setAmountAndDate(amountLong: Long, periodMsec: Long) {
        RegAutoFinalFragment.openScreen(
            this, AutoRegPayment(
                false,
                getPresenter()?.paymentType, amountLong, periodMsec
            )
        )
    }

    override fun setViewListener(listener: RegularPaymentsView.ViewListener?) {
        viewListener = listener
    }

    override fun showError(error: Throwable) {
        showErrorMessage(error.message)
    }

    override fun setDateVisible(isDateVisible: Boolean) {
        binding.noteText.visibility = if (isDateVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null date hides the note. A template whose serviceId equals "15855" gets the longer note
     * with a fixed time window; every other case gets the plain next-payment text.
     */
    override fun setDate(date: Date?) {
        if (date != null) {
            val formatted = DateUtils.ruDateFormat_.format(date)
            if (template != null && template?.serviceId != null && "15855" == template?.serviceId) {
                binding.noteText.text = String.format(
                    "Следующий платеж %s в период с 9-00 до 11-00 МСК",
                    formatted
                )
            } else {
                binding.noteText.text = String.format("Следующий платеж %s", formatted)
            }
            binding.noteText.visibility = View.VISIBLE
        } else {
            binding.noteText.visibility = View.GONE
        }
    }

    /**
     * Reads the template, an optional regular payment and the flag, which defaults to false. The
     * template is also stored on the fragment, so setDate depends on this having run.
     */
    override fun createPresenter(): RegularPaymentsPresenter {
        val arguments = requireArguments()
        template = arguments.getParcelable(EXTRAS_TEMPLATE)
        val regularPayment: RegularPayment? = arguments.getParcelable(EXTRAS_REGULAR_PAYMENT)
        val fromOperations = arguments.getBoolean(EXTRAS_FROM_OPERATIONS, false)
        return RegularPaymentsPresenter(template, regularPayment, fromOperations)
    }

    /**
     * Also closes any progress or message dialog shown through dialogManager.
     */
    override fun dismissDialogs() {
        super.dismissDialogs()
        dialogManager?.dismissDialog()
    }

    /**
     * Stores only the picker bounds. The date labels are left unchanged.
     */
    override fun setDateRange(mFrom: Date?, mEnd: Date?) {
        fromDate = mFrom
        toDate = mEnd
    }

    /**
     * Only an OK result for the schedule request is applied. A cancelled selector leaves the
     * schedule type as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCHEDULE_TYPE && resultCode == Activity.RESULT_OK) {
            getPresenter()?.setScheduleType(SelectScheduleTypeFragment.parseResult(data))
        }
    }

    /**
     * Back and home share one path.
     */
    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    /**
     * The listener is notified only on large screens. It returns false in every case, so the press
     * is reported as not handled.
     */
    override fun onHomePressed(): Boolean {
        if (ActivityUtils.isLargeScreen(requireContext()))
            notifyBackPressed()
        return false
    }

    /**
     * Clears the four date click listeners that onResume sets again. The other listeners stay
     * attached.
     */
    override fun onPause() {
        super.onPause()
        binding.firstLayout.setOnClickListener(null)
        binding.amountText.setOnClickListener(null)
        binding.secondLayout.setOnClickListener(null)
        binding.feeText.setOnClickListener(null)
    }

    /**
     * Listeners are attached here rather than in setupViews, so the date listeners cleared in
     * onPause come back on every resume.
     */
    override fun onResume() {
        super.onResume()
        binding.inputEditText.setOnFocusChangeListener { v, hasFocus ->
            onAmountFocusChanged(
                this,
                binding,
                v,
                hasFocus
            )
        }
        // Text that does not parse as a number, such as an empty field or a lone ".", throws and
        // is ignored, so the listener gets no amount for it. "12.5" reports 12.5.
        binding.inputEditText.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(editable: Editable) {
                try {
                    val amount = editable.toString().toDouble()
                    viewListener?.onAmountChanged(amount)
                } catch (ignored: Exception) {
                }
            }
        })
        binding.firstLayout.setOnClickListener { onStartDateClicked(this, it) }
        binding.amountText.setOnClickListener { onStartLabelClicked(this, it) }
        binding.secondLayout.setOnClickListener { onEndDateClicked(this, it) }
        binding.feeText.setOnClickListener { onEndLabelClicked(this, it) }

        ActivityUtils.hideKeyboard(activity, true)
        binding.headerText.setOnClickListener { onSubmitClicked(this, it) }
        binding.iconImage.setOnClickListener { onCancelClicked(this, it) }
        // The set listener reports the whole selection, and the day listener reports one day.
        binding.calendarView.setListener { selectedDates -> onDaysChanged(this, selectedDates) }
        binding.calendarView.setDayListener { selectedDay -> onDayChanged(this, selectedDay) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showProgress() {
        dialogManager?.showProgressIfActive(R.string.text_progress_load, false)
    }

    /**
     * Applies the schedule type first. The remove control is shown only when a regular payment
     * exists. The template amount is divided by 100, so 150000 shows as "1500.0". A regular
     * payment with a schedule definition then overwrites the field with its amount formatted to
     * two decimals.
     */
    override fun showRegularPayment(
        template: Template?,
        regularPayment: RegularPayment?,
        scheduleType: String,
        days: Set<Int>
    ) {
        applyScheduleType(scheduleType)
        binding.iconImage.visibility = if (regularPayment == null) View.GONE else View.VISIBLE
        if (template != null) {
            binding.inputEditText.setText((template.amount?.amount!! / 100.0).toString())
        }
        if (regularPayment != null && regularPayment.scheduleDefinition != null) {
            binding.inputEditText.setText(
                String.format(
                    null,
                    "%.2f",
                    regularPayment.amount
                )
            )
            // Runs only when the schedule definition has a day value. It clears every date
            // selected on the calendar, then selects each day from the presenter's set.
            regularPayment.scheduleDefinition?.day?.let {
                for (day in listOf(
                    *binding.calendarView.selectedDates.toTypedArray()
                )) {
                    binding.calendarView.clearDate(day)
                }
                binding.calendarView.selectedDates.toMutableList().clear()
                if (!days.isEmpty()) {
                    for (day in days) {
                        binding.calendarView.setDate(day)
                    }
                }
            }
            // Parses timestamps whose trailing Z is matched as a literal character.
            val format =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Config.russianLocale)
            val newDateFormat = DateUtils.ruDateFormat_
            var firstDate: String? = null
            var secondDate: String? = null
            try {
                // A missing notBefore throws a NullPointerException and a malformed one throws a
                // ParseException. Both are caught, which leaves firstDate null and the start label
                // untouched.
                firstDate =
                    newDateFormat.format(
                        format.parse(regularPayment.scheduleDefinition?.notBefore!!) ?: ""
                    )
            } catch (ignored: ParseException) {
            } catch (ignored: NullPointerException) {
            }
            // Same handling for notAfter, which feeds the end label.
            try {
                secondDate =
                    newDateFormat.format(
                        format.parse(regularPayment.scheduleDefinition?.notAfter!!) ?: ""
                    )
            } catch (ignored: ParseException) {
            } catch (ignored: NullPointerException) {
            }
            // Labels and their captions change only for dates that parsed.
            if (firstDate != null) {
                binding.amountText.text = firstDate
                binding.labelText.visibility = View.VISIBLE
            }
            if (secondDate != null) {
                binding.feeText.text = secondDate
                binding.valueText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null or empty message falls back to the generic failure text.
     */
    override fun showErrorMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            dialogManager?.showTextMessage(message)
        } else {
            dialogManager?.showMessage(R.string.message_failed)
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.tr_at_reg_pay)
    }

    companion object {

        /**
         * Identifies the schedule selector result in onActivityResult.
         */
        private const val REQUEST_CODE_SCHEDULE_TYPE = 2001

        private const val EXTRAS_TEMPLATE = "EXTRAS_TEMPLATE"

        private const val EXTRAS_REGULAR_PAYMENT = "EXTRAS_REGULAR_PAYMENT"

        private const val EXTRAS_FROM_OPERATIONS = "EXTRAS_FROM_OPERATIONS"

        @JvmStatic
        fun createFragment(bundle: Bundle?): RegularPaymentsFragment {
            return newInstance(bundle)
        }

        /**
         * The template is always stored, even when null, but the payment only when present.
         * createPresenter reads a missing payment as null and a missing flag as false.
         */
        fun createArgs(template: Template?, regularPayment: RegularPayment?): Bundle {
            val result = Bundle()
            result.putParcelable(EXTRAS_TEMPLATE, template)
            if (regularPayment != null) {
                result.putParcelable(EXTRAS_REGULAR_PAYMENT, regularPayment)
            }
            return result
        }

        /**
         * Same as createArgs, plus the flag createPresenter reads.
         */
        fun createArgsFromOperations(
            template: Template?,
            regularPayment: RegularPayment?,
            isFromOperations: Boolean
        ): Bundle {
            val result = Bundle()
            result.putParcelable(EXTRAS_TEMPLATE, template)
            if (regularPayment != null) {
                result.putParcelable(EXTRAS_REGULAR_PAYMENT, regularPayment)
            }
            result.putBoolean(EXTRAS_FROM_OPERATIONS, isFromOperations)
            return result
        }

        /**
         * A null bundle is replaced by an empty one, so requireArguments in createPresenter does
         * not throw.
         */
        fun newInstance(extras: Bundle?): RegularPaymentsFragment {
            val result = RegularPaymentsFragment()
            result.arguments = extras ?: Bundle()
            return result
        }

        /**
         * Opens the screen in a host activity with the action bar hidden and no result expected.
         */
        fun start(context: Context, template: Template?, regularPayment: RegularPayment?) {
            ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        RegularPaymentsFragment::class.java,
                        createArgs(template, regularPayment)
                    ))
        }

        /**
         * Returns without launching when the fragment has no context. Otherwise the result comes
         * back to the fragment under requestCode.
         */
        fun startForResult(
            fragment: Fragment, requestCode: Int,
            template: Template, regularPayment: RegularPayment?, isFromOperations: Boolean
        ) {
            val hostContext = fragment.context ?: return
            ActivityUtils.startFragmentForResultSafely(fragment,
                LeafHolderActivity.IntentBuilder(hostContext)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        RegularPaymentsFragment::class.java,
                        createArgsFromOperations(template, regularPayment, isFromOperations)
                    ),
                requestCode
            )
        }

        private fun getViewListener(fragment: RegularPaymentsFragment): RegularPaymentsView.ViewListener? {
            return fragment.viewListener
        }

        /**
         * dateTypeDays means the start date, and every other type means the end date. The date is
         * stored on the fragment first, so the next picker uses it as a bound. The listener is
         * notified next, and then the matching label and caption are updated.
         */
        private fun onDatePicked(
            dateType: Int,
            fragment: RegularPaymentsFragment,
            dateMillis: Long
        ) {
            val date = Date(dateMillis)

            if (dateType == RegularPaymentsView.dateType.dateTypeDays) {
                fragment.fromDate = date
            } else {
                fragment.toDate = date
            }
            val label = DateUtils.ruDateFormat_.format(date)

            val viewListener: RegularPaymentsView.ViewListener? = getViewListener(fragment)
            viewListener?.onDateSelected(dateType, date)

            if (dateType == RegularPaymentsView.dateType.dateTypeDays) {
                fragment.binding.labelText.visibility = View.VISIBLE
                fragment.binding.amountText.text = label
            } else {
                fragment.binding.valueText.visibility = View.VISIBLE
                fragment.binding.feeText.text = label
            }
        }

        private fun onScheduleClicked(fragment: RegularPaymentsFragment, view: View) {
            fragment.openScheduleSelector()
        }

        private fun onSubmitClicked(fragment: RegularPaymentsFragment, view: View) {
            val viewListener: RegularPaymentsView.ViewListener? = getViewListener(fragment)
            viewListener?.onSaveClicked()
        }

        /**
         * The icon, shown only for an existing regular payment, forwards to onDateFieldClicked.
         */
        private fun onCancelClicked(fragment: RegularPaymentsFragment, view: View) {
            val viewListener: RegularPaymentsView.ViewListener? = getViewListener(fragment)
            viewListener?.onDateFieldClicked()
        }

        /**
         * A null set becomes empty and null entries are dropped before the listener sees it.
         */
        private fun onDaysChanged(fragment: RegularPaymentsFragment, selectedDates: Set<Int?>?) {
            val viewListener: RegularPaymentsView.ViewListener? = getViewListener(fragment)
            viewListener?.onDaysSelected(selectedDates.orEmpty().filterNotNull().toSet())
        }

        private fun onDayChanged(fragment: RegularPaymentsFragment, selectedDay: Int) {
            val viewListener: RegularPaymentsView.ViewListener? = getViewListener(fragment)
            viewListener?.onDaySelected(selectedDay)
        }

        /**
         * Only gaining focus matters, and it scrolls the amount field into view.
         */
        private fun onAmountFocusChanged(
            fragment: RegularPaymentsFragment,
            binding: FragmentRegularPaymentsBinding,
            v: View?,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                fragment.ensureViewVisible(binding.inputEditText)
            }
        }

        /**
         * The layout and its label both open the start picker.
         */
        private fun onStartDateClicked(fragment: RegularPaymentsFragment, view: View) {
            fragment.pickStartDate()
        }

        private fun onStartLabelClicked(fragment: RegularPaymentsFragment, view: View) {
            fragment.pickStartDate()
        }

        /**
         * The layout and its label both open the end picker.
         */
        private fun onEndDateClicked(fragment: RegularPaymentsFragment, view: View) {
            fragment.pickEndDate()
        }

        private fun onEndLabelClicked(fragment: RegularPaymentsFragment, view: View) {
            fragment.pickEndDate()
        }
    }

    /**
     * Rejects an edit by returning "" when the text it would produce fails the pattern, and
     * returns null to accept it. The pattern allows digits with an optional point and up to
     * digitsAfterZero fraction digits, an empty string, or a lone point. With 2, "12.34" and "."
     * pass, but "12.345" is rejected.
     */
    inner class DecimalDigitsInputFilter(digitsAfterZero: Int) : InputFilter {
        private val pattern: Pattern =
            Pattern.compile("[0-9]+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?")

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Rebuilds the prospective text from the existing text before dstart, then the
            // inserted source, then the rest of the existing text.
            val result = (dest.subSequence(
                0,
                dstart
            ).toString()) + (source) + (dest.subSequence(
                dstart,
                dest.length
            ).toString())
            val ma = pattern.matcher(result)
            return if (!ma.matches()) "" else null
        }
    }
}
