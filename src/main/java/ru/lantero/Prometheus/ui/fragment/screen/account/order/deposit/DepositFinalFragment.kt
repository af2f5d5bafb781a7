/*
 * Shows the last screen of a deposit-opening flow in one of three outcomes, picked by a serialized
 * Result stored in the fragment arguments. buildArguments packs the outcome into a Bundle, and
 * adds the calculator values only for SUCCESS. onCreate reads them back into fields, and
 * onViewCreated passes them to the nested ViewHolder. The ViewHolder switches layouts and texts,
 * then sends clicks back through a ViewListener. The fragment implements that listener to log
 * taps, close the flow, open a POI map, or open requisites or a transfer for the first visible,
 * active master-account container.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToLong
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.FragmentDepositFinalBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.lantero.Prometheus.ui.widget.account.operations.TableRowView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.deposit.order.DepositCalculator
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.contract.requisites.RequisitesFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.text.HintLinkHtmlTagHandler

class DepositFinalFragment : BasePersonalCabinetFragment<FragmentDepositFinalBinding>(FragmentDepositFinalBinding::inflate), FragmentBackPressed, BackStackFragment.GoBackListener {

    private var viewHolder: ViewHolder? = null
    /**
     * Days added to today's date for the "replenish by" row and the auto-replenishment text; stays
     * 0 unless the result is SUCCESS.
     */
    private var replenishmentPeriod = 0
    private var result: Result? = null
    /**
     * Fields 49 to 52 and currency are filled only for SUCCESS; other outcomes keep these zero,
     * false or empty defaults.
     */
    private var amount = 0.0
    private var term = 0
    private var minSum = 0.0
    private var autoRepayment = false
    private var depositName = ""
    private var currency = ""

    private val routingLazy: Routing by inject()
    private val contractsRepository: ContractsRepository by inject()
    /**
     * Getter that just returns the injected Routing, so every use goes through the same instance.
     */
    private val routing get() = routingLazy

    /**
     * NOT_CLIENT gets the non-identified screen name; SUCCESS, NOT_FOUND and a null result all get
     * the identified one.
     */
    fun getScreenName(): String {
        return if (result == Result.NOT_CLIENT) {
            "DepositCreate_FinalNonIdent"
        } else {
            "DepositCreate_FinalIdent"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The cast is nullable, so a Bundle without this key leaves result null and the view shows
        // no outcome layout.
        result = args.getSerializable(ARG_IS_SUCCESS) as Result?
        depositName = args.getString(ARG_DEPOSIT_NAME, "Вклад")
        // When SUCCESS was built without a calculator, the detail keys are absent: the getters
        // return 0, 0.0 and false, and currency falls back to "RUR".
        if (result == Result.SUCCESS) {
            currency = args.getString(ARG_CURRENCY, "RUR")
            replenishmentPeriod = args.getInt(ARG_REPLENISHMENT_PERIOD)
            amount = args.getDouble(ARG_AMOUNT)
            term = args.getInt(ARG_TERM)
            minSum = args.getDouble(ARG_MIN_SUM)
            autoRepayment = args.getBoolean(ARG_AUTO_REPAYMENT)
        }
    }

    /**
     * Always consumes the back press, so the user can leave only through the confirm button or the
     * home action.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Logs the tap as btnClose under the current screen name, then closes the whole flow.
     */
    override fun onHomePressed(): Boolean {
        val log = UserLogMessageBuilder(getScreenName(), null)
            .setUserId(userId)
            .setElementId("btnClose")
            .setElementType(ElementType.BUTTON)
            .setAction(Action.TAP)
            .build()
        appLogger.log(log)
        routing.closeFlow()
        return true
    }

    /**
     * Runs on every resume, so an expired session is caught even after the app returns from the
     * background.
     */
    override fun onResume() {
        super.onResume()
        // Session timed out: log it and return to the start screen
        if (ContextManager.isExpired()) {
            if (ContextManager.isExpired()) {
                val log = AppLogMessageBuilder("LogoutByTimer", null)
                    .setUserId(userRepository.getUserId())
                    .setName("LogoutByTimer")
                    .setValue(String.format("%d", SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()))
                    .build()
                appLogger.log(log)
            }
            // The restart happens whether or not the log line ran.
            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the home action reaches onHomePressed.
        setHasOptionsMenu(true)
        // The listener is created here, not in onCreate, because the ViewHolder needs the inflated
        // binding.
        viewHolder = ViewHolder(binding, object : ViewListener {
            // Used by the SUCCESS outcome without auto-replenishment and by NOT_FOUND; it logs
            // btnDone and closes the flow.
            override fun onDoneClicked() {
                val log = UserLogMessageBuilder(getScreenName(), null)
                    .setUserId(userId)
                    .setElementId("btnDone")
                    .setElementType(ElementType.BUTTON)
                    .setAction(Action.TAP)
                    .build()
                appLogger.log(log)
                routing.closeFlow()
            }

            // Logged as btnBankPOI for both the ATM hint link and the client-center button, so the
            // log does not tell which POI type was asked for.
            override fun onBankPoiClicked(type: POIType) {
                val log = UserLogMessageBuilder(getScreenName(), null)
                    .setUserId(userId)
                    .setElementId("btnBankPOI")
                    .setElementType(ElementType.BUTTON)
                    .setAction(Action.TAP)
                    .build()
                appLogger.log(log)
                openPoi(type)
            }

            // Requisites and transfer taps are not logged, and the container is looked up again on
            // each click.
            override fun onRequisitesClicked() {
                openRequisites(findActiveMasterContainer())
            }

            override fun onOpenTransferClicked() {
                openTransfer(findActiveMasterContainer())
            }
        })

        requireActivity().title = "Открытие вклада"
        // Must run after the ViewHolder exists; it passes the values read in onCreate.
        viewHolder?.bindState(term, depositName, currency, replenishmentPeriod, result, amount, minSum, autoRepayment)

        // A load event with error code 0 is logged every time the view is created, including after
        // recreation.
        val logCreate = AppLogMessageBuilder(getScreenName(), null)
            .setName(logEventName)
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(logCreate)
    }

    private val logEventName: String
        get() = if (result == Result.NOT_CLIENT) {
            "Load_DepositCreate_FinalNonIdent"
        } else {
            "Load_DepositCreate_FinalIdent"
        }

    /**
     * Enum values are Serializable, which is what lets buildArguments store one with
     * putSerializable.
     */
    enum class Result {
        SUCCESS, NOT_CLIENT, NOT_FOUND
    }

    interface ViewListener {
        fun onDoneClicked()
        fun onBankPoiClicked(type: POIType)
        fun onOpenTransferClicked()
        fun onRequisitesClicked()
    }

    /**
     * Keeps its own copies of result and autoRepayment so onActionClick can choose an action
     * without the fragment. Every callback is skipped when listener is null.
     */
    class ViewHolder(private val binding: FragmentDepositFinalBinding, private val listener: ViewListener?) {
        private var result: Result? = null
        private var autoRepayment = false

        init {
            bindListeners()
        }

        private fun bindListeners() {
            binding.confirmButton.setOnClickListener { onActionClick() }
        }

        /**
         * Clears the container first so a repeated bind does not duplicate rows; a null list
         * leaves it empty. Each row gets label and value weights of 0.6 and 0.4.
         */
        private fun showRows(rows: List<Pair<String, CharSequence>>?, left: Boolean) {
            binding.clientOrderLayout.rowsContainer.removeAllViews()
            if (rows != null) {
                for (pair in rows) {
                    val row = TableRowView(binding.clientOrderLayout.rowsContainer.context)
                    row.setRow(pair.first.toString(), pair.second, left)
                    row.setValueColor(ThemeUtils.resolveColorAttr(binding.subtitleView.context, R.attr.themeColorB3))
                    row.setColumnWeights(0.6f, 0.4f)
                    binding.clientOrderLayout.rowsContainer.addView(row)
                }
            }
        }

        /**
         * Converts to minor units by multiplying by 100 and rounding, e.g. 1234.5 becomes 123450,
         * which assumes a two-decimal currency.
         */
        private fun formatMoney(amount: Double, currency: String): CharSequence {
            val color = ThemeUtils.resolveColorAttr(binding.subtitleView.context, R.attr.themeColorB3)
            return MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor((amount * 100).roundToLong())
                .setCurrencyCode(currency)
                .setSymbolColor(color)
                .setBoldInteger(false)
                .setPrimaryColor(color)
                .build()
        }

        /**
         * A null result changes nothing, so the layout keeps its inflated defaults.
         */
        fun bindState(term: Int, depositName: String, currency: String, replenishmentPeriod: Int, result: Result?, amount: Double, minSum: Double, autoRepayment: Boolean) {
            this.result = result
            when (result) {
                Result.SUCCESS -> showReadyState(term, depositName, currency, replenishmentPeriod, amount, minSum, autoRepayment)
                Result.NOT_CLIENT -> showPendingState(depositName)
                Result.NOT_FOUND -> showUnavailableState()
                null -> Unit
            }
        }

        /**
         * The button text set here matches onActionClick: with autoRepayment the tap opens a
         * transfer, otherwise it finishes the flow.
         */
        private fun showReadyState(term: Int, depositName: String, currency: String, replenishmentPeriod: Int, amount: Double, minSum: Double, autoRepayment: Boolean) {
            this.autoRepayment = autoRepayment
            binding.notClientOrderLayout.root.visibility = View.GONE
            binding.clientOrderLayout.root.visibility = View.VISIBLE
            binding.confirmButton.text = if (autoRepayment) "Пополнить сбер. счет" else "Готово"
            binding.titleView.text = String.format("%s открывается.\nОткрытие занимает около 30 минут.", depositName)
            showDetails(term, amount, minSum, currency, replenishmentPeriod)
            showRepaymentHint(replenishmentPeriod, autoRepayment)
        }

        private fun showRepaymentHint(replenishmentPeriod: Int, autoRepayment: Boolean) {
            // replenishmentPeriod goes straight into the text, so with SUCCESS and no calculator
            // it reads as 0 days.
            binding.clientOrderLayout.descriptionView.text = if (autoRepayment) "Вклад будет автоматически пополняться со сберегательного счета каждое утро в течение $replenishmentPeriod дней" else "Дождитесь открытия вклада и пополните его любым удобным способом"
            if (autoRepayment) {
                binding.subtitleView.visibility = View.VISIBLE
                // The JSON holds a template with two link tags, plus a map from each tag to a hint
                // type that the handler reports back through the lambda.
                val envMap: JsonObject = JsonParser()
                        .parse("{\"link\":\"<br>Пополнить сберегательный счет в<br><link1>банкоматах</link1> или <link2>банковским переводом</link2>\",\"link1\":\"ATM\",\"link2\":\"REQUISITES\"}")
                        .asJsonObject
                // Any hint type other than the two known ones falls through to opening a transfer.
                HintLinkHtmlTagHandler.appendText(envMap, binding.subtitleView, false) { hintType: String ->
                    when (hintType) {
                        "ATM" -> listener?.onBankPoiClicked(POIType.kAtmPb)
                        "REQUISITES" -> listener?.onRequisitesClicked()
                        else -> listener?.onOpenTransferClicked()
                    }
                }
            } else {
                binding.subtitleView.visibility = View.GONE
            }
        }

        /**
         * In this state onActionClick sends the user to the map filtered to client centers.
         */
        private fun showPendingState(depositName: String) {
            binding.notClientOrderLayout.root.visibility = View.VISIBLE
            binding.clientOrderLayout.root.visibility = View.GONE
            binding.confirmButton.text = "Найти ближайшее отделение"
            binding.subtitleView.visibility = View.GONE
            binding.titleView.text = String.format("До открытия %s\nВам осталось 3 шага:", depositName)
        }

        /**
         * Swaps the illustration, clears the footer background and hides both order layouts; the
         * confirm tap then goes to onDoneClicked and closes the flow.
         */
        private fun showUnavailableState() {
            binding.imageView.setBackgroundDrawable(null)
            binding.imageView.setImageResource(R.drawable.ill_2_filters)
            binding.footerLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.titleView.visibility = View.VISIBLE
            binding.notClientOrderLayout.root.visibility = View.GONE
            binding.clientOrderLayout.root.visibility = View.GONE
            binding.subtitleView.visibility = View.VISIBLE
            binding.titleView.text = "Данный вклад уже не доступен\nУ нас другие, не менее\nхорошие вклады"
            binding.confirmButton.text = "Посмотреть вклады"
            binding.subtitleView.text = "Внесите деньги  и завершите\nпроцесс открытия вклада \nв Интернет-банке"
        }

        private fun showDetails(term: Int, amount: Double, minSum: Double, currency: String, replenishmentPeriod: Int) {
            // The date format uses the Russian locale from Config, whatever the device locale is.
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Config.russianLocale)
            val calendar = Calendar.getInstance()
            // The date is today plus replenishmentPeriod days, e.g. 10 shows the date ten days
            // from now; 0 shows today.
            calendar.add(Calendar.DAY_OF_MONTH, replenishmentPeriod)
            val strSpan = SpannableString(dateFormat.format(calendar.time))
            val rows: MutableList<Pair<String, CharSequence>> = ArrayList()
            // The plural form is chosen by term, and term is also passed as the format argument.
            val termContent = binding.clientOrderLayout.rowsContainer.context.resources.getQuantityString(R.plurals.term_days, term, term)
            rows.add(Pair("Срок:", termContent))
            rows.add(Pair("Ожидаемая сумма:", formatMoney(amount, currency)))
            rows.add(Pair("Минимальная сумма:", formatMoney(minSum, currency)))
            rows.add(Pair("Пополнить до:", strSpan))
            // Rows appear in insertion order: term, expected amount, minimum amount, replenish-by
            // date; false is passed as the left flag.
            showRows(rows, false)
        }

        /**
         * Maps outcomes to actions: SUCCESS goes to a transfer or to done depending on
         * autoRepayment, NOT_CLIENT goes to the client-center map, NOT_FOUND goes to done, and
         * null does nothing.
         */
        fun onActionClick() {
            if (listener != null) {
                if (result == Result.SUCCESS) {
                    if (autoRepayment) {
                        listener.onOpenTransferClicked()
                    } else {
                        listener.onDoneClicked()
                    }
                } else if (result == Result.NOT_CLIENT) {
                    listener.onBankPoiClicked(POIType.kClientCenter)
                } else if (result == Result.NOT_FOUND) {
                    listener.onDoneClicked()
                }
            }
        }
    }

    /**
     * Enables only the given POI type in the map filter.
     */
    private fun openPoi(filter: POIType) {
        val filterData = POIFiltersData().setEnabledPOITypes(filter)
        routing.poiMap(filterData)
    }

    /**
     * A missing container shows the common error message, but only while the dialog manager exists
     * and the activity is not finishing.
     */
    private fun openRequisites(container: BaseContractContainer<*>?) {
        if (container != null) {
            RequisitesFragment.start(requireContext(), container.accountKey)
        } else if (dialogManager != null && !requireActivity().isFinishing) {
            dialogManager?.showTextMessage(getString(R.string.common_error_message))
        }
    }

    /**
     * Returns the first master-account container that is both not hidden and active, or null when
     * none match or the list is empty.
     */
    private fun findActiveMasterContainer(): BaseContractContainer<*>? {
        val containers = contractsRepository.getContainersByType(ContainerType.MASTER_ACCOUNT)
        return containers.firstOrNull { !it.isHidden && it.isActive }
    }

    /**
     * Opens the web operation with the fixed p2p and fromOther values, a null third argument and
     * the container's contract id; a null container is handled as in openRequisites.
     */
    private fun openTransfer(container: BaseContractContainer<*>?) {
        if (container != null) {
            OperationWebFragment.start(
                requireContext(),
                OperationWebFragment.buildArguments(
                    "p2p",
                    "fromOther",
                    null,
                    container.contractId
                )
            )
        } else if (dialogManager != null && !requireActivity().isFinishing) {
            dialogManager?.showTextMessage(getString(R.string.common_error_message))
        }
    }

    /**
     * Read from the repository on each access instead of being cached.
     */
    private val userId: String
        get() = userRepository.getUserId()

    companion object {
        private const val ARG_REPLENISHMENT_PERIOD = "urn:mediarium:shared:extra.REPLENISHMENT_PERIOD"
        private const val ARG_IS_SUCCESS = "urn:mediarium:shared:extra.IS_SUCCESS"
        private const val ARG_DEPOSIT_NAME = "urn:mediarium:shared:extra.DEPOSIT_NAME"
        private const val ARG_AMOUNT = "urn:mediarium:shared:extra.AMOUNT"
        private const val ARG_TERM = "urn:mediarium:shared:extra.TERM"
        private const val ARG_MIN_SUM = "urn:mediarium:shared:extra.MIN_SUM"
        private const val ARG_AUTO_REPAYMENT = "urn:mediarium:shared:extra.AUTO_REPAYMENT"
        private const val ARG_CURRENCY = "urn:mediarium:shared:extra.CURRENCY"

        // Lets Java callers create the fragment statically; it only delegates to newInstance.
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        // A null Bundle is replaced by an empty one so requireArguments in onCreate does not
        // throw; result then reads as null.
        fun newInstance(extras: Bundle?): Fragment {
            val fragment: Fragment = DepositFinalFragment()
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        // Only SUCCESS stores the detail keys, matching what onCreate reads. A null
        // replenishmentPeriod is stored as 0, and a null calculator leaves the term, sums,
        // currency and auto flag out.
        fun buildArguments(depositName: String?, replenishmentPeriod: Int?, result: Result, calculator: DepositCalculator?): Bundle {
            val result_bundle = Bundle()
            result_bundle.putSerializable(ARG_IS_SUCCESS, result)
            result_bundle.putString(ARG_DEPOSIT_NAME, depositName)
            if (result == Result.SUCCESS) {
                result_bundle.putInt(ARG_REPLENISHMENT_PERIOD, replenishmentPeriod ?: 0)
                if (calculator != null) {
                    result_bundle.putInt(ARG_TERM, calculator.term)
                    // minSum is converted to Double because the Bundle stores it with putDouble.
                    result_bundle.putDouble(ARG_MIN_SUM, calculator.minSum.toDouble())
                    result_bundle.putString(ARG_CURRENCY, calculator.currency?.toString() ?: "RUR")
                    result_bundle.putDouble(ARG_AMOUNT, calculator.amount)
                    result_bundle.putBoolean(ARG_AUTO_REPAYMENT, calculator.isAutoRepayment)
                }
            }
            return result_bundle
        }
    }
}
