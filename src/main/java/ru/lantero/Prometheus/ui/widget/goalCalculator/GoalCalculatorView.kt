/*
 * An Android layout with three numeric fields: the goal amount, the sum already saved and a term
 * in months. They feed a GoalCalculator and report each change to a GoalCalculatorViewListener.
 * setupCalculator(AvailableDepositModel) picks the first deposit product. applyRates then takes
 * the widest sum and day bounds across its rate tiers and sets the field limits from them. Every
 * field listener writes its value into goalCalculator and calls recalculate. recalculate checks
 * that all fields are valid, runs calculate over the product's rates when it can and always
 * notifies onCalculatorChanged. The companion's defaultMinSum and defaultMaxSum are shared by
 * every instance, and applyRates overwrites them.
 */
package ru.lantero.Prometheus.ui.widget.goalCalculator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewGoalCalculatorBinding
import ru.lantero.Prometheus.ui.widget.creditCalculator.NumericFieldWithProgress
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.containers.contracts.GoalContractModel
import ru.ralveno.data.models.deposit.order.AvailableDepositModel
import ru.ralveno.data.models.deposit.order.AvailableDepositModel.TermType
import ru.ralveno.data.models.deposit.order.CurrencyType
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.DepositProductModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.HintLinkHtmlTagHandler

/**
 * Gets its logger and user repository through Koin, because it implements KoinComponent.
 */
class GoalCalculatorView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Replaced with a fresh instance by setCurrentProduct and by the contract setupCalculator, so
     * any earlier reference to it stops receiving updates. Listeners get the current instance
     * through onCalculatorChanged.
     */
    var goalCalculator: GoalCalculator = GoalCalculator()

    private val appLogger: IAppLogger by inject()

    private val userRepository: UserRepository by inject()

    /**
     * Declared before the init block, so the layout is inflated and attached to this view before
     * initViews configures the fields.
     */
    private val binding =
        ViewGoalCalculatorBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: GoalCalculatorViewListener? = null

    /**
     * setCurrentProduct needs this to be set, so it is assigned in setupCalculator before a
     * product is chosen.
     */
    private var availableDeposit: AvailableDepositModel? = null
    /**
     * recalculate computes a result only while this is non-null.
     */
    private var currentProduct: DepositProductModel? = null
    /**
     * Cleared by the contract setupCalculator, which stops recalculate from computing results. It
     * is never set back to true.
     */
    private var autoRecalculate = true

    /**
     * Once true, each applySumRange call resets goalSum to the range minimum and monthCount to 3.
     */
    private var depositLoaded = false

    val screenId: String
        get() = "GoalCreate"

    init {
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL
        setupSumField()
        setupPeriodField()
        setupCurrentField()
        // Nothing is computed here, because currentProduct is still null. The call only sets
        // goalCalculator.enabled from the initial field validity.
        recalculate()
    }

    private fun setupSumField() {
        binding.secondField.setCaption("Сколько нужно накопить")
        binding.secondField.setProgressVisible(false)
        binding.secondField.setType(NumericFieldWithProgress.FieldType.MONEY)
        binding.secondField.setNumericFieldLength(10)
        binding.secondField.setSufix(MoneyUtils.getCurrencySymbol("RUR"))

        binding.secondField.setListener { _, value, changed, _ ->
            if (changed) {
                logTextInput("fieldGoalAmount")

                // Caps the saved-sum field at two units below the goal. For example, a goal of
                // 5000 allows at most 4998 already saved.
                binding.firstField.setMax(value - 2)
                goalCalculator.goalSum = value.toDouble()
                recalculate()
                listener?.onAmountChanged(value)
            }
        }

        // defaultMinSum is shared by all instances, so this may be a minimum set by an earlier
        // product rather than 5000. goalSum is also assigned directly, so the calculator matches
        // the field whether or not setValue fires the listener.
        binding.secondField.setValue(defaultMinSum)

        goalCalculator.goalSum = defaultMinSum.toDouble()
    }

    private fun setupPeriodField() {
        // Typing is disabled and the range is 3 to 60 months. The error messages are formatted
        // with those same two limits.
        binding.thirdField.disableInput()
        binding.thirdField.setCaption("Хочу накопить за")
        binding.thirdField.setHintVisible(true)
        binding.thirdField.setSufix("мес.")
        binding.thirdField.setMax(60)
        binding.thirdField.setMin(3)
        binding.thirdField.setCustomMaxLimitErrorMessage(
            String.format(
                context.getString(R.string.maximum_allowed_value), 60.toString()
            )
        )
        binding.thirdField.setCustomMinLimitErrorMessage(
            String.format(
                context.getString(R.string.minimum_allowed_value), "3"
            )
        )
        binding.thirdField.setNumericFieldLength(7)
        binding.thirdField.setListener { progress, value, changed, isSlider ->
            if (progress?.isSeekTracking == true) {
                return@setListener
            }
            if (changed) {
                // Logs typed entry and slider choice as different element types and actions.
                if (!isSlider) {
                    logTextInput("fieldPeriod")
                } else {
                    logUserAction("fieldPeriod", ElementType.SLIDER, Action.CHOOSE)
                }
                goalCalculator.monthCount = value
                recalculate()
            }
        }
    }

    private fun logTextInput(elementId: String) {
        logUserAction(elementId, ElementType.TEXT_FIELD, Action.ENTER_VALUE)
    }

    /**
     * Tags each log entry with this view's screenId and the current user name.
     */
    private fun logUserAction(elementId: String, elementType: ElementType, action: Action) {
        appLogger.log(UserLogMessageBuilder.buildLogUserAction(screenId, userRepository.getUserName(), elementId, elementType, action))
    }


    private fun setupCurrentField() {
        binding.firstField.setCaption("Сколько я уже накопил")
        binding.firstField.setProgressVisible(false)
        binding.firstField.setDescription("Не обязательно для заполнения")
        binding.firstField.setType(NumericFieldWithProgress.FieldType.MONEY)
        binding.firstField.setSufix(MoneyUtils.getCurrencySymbol("RUR"))
        binding.firstField.setMin(0)
        binding.firstField.setNumericFieldLength(10)
        // Starts the cap at the default goal. After that, the goal field's listener moves it to
        // goal minus 2.
        binding.firstField.setMax(defaultMinSum)
        binding.firstField.setImageButtonEnabled(true)

        binding.firstField.setImageButton(
            ContextCompat.getDrawable(
                context, R.drawable.ic_info
            )
        )
        binding.firstField.setImageButtonScaleType(ImageView.ScaleType.CENTER)
        binding.firstField.setListener { progress, value, changed, _ ->
            if (changed) {
                // Unlike the goal field, this listener does not call onAmountChanged.
                goalCalculator.ownSum = value.toDouble()
                logTextInput("fieldCurrentAmount")
                recalculate()
            }
        }

        binding.firstField.setValue(0)
        // The info button fades buttonContainer between fully hidden and fully shown over 100 ms.
        // The container starts hidden, and losing focus fades it out again.
        binding.firstField.setImageButtonListener {
            binding.buttonContainer.animate()
                .alpha(if (binding.buttonContainer.alpha == 1f) 0f else 1f).setDuration(100)
        }

        binding.buttonContainer.alpha = 0f
        binding.buttonContainer.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView, hasFocus ->
                if (!hasFocus) {
                    binding.buttonContainer.animate().alpha(0f).setDuration(100)
                }
            }
    }

    private fun setCurrentProduct(currentProduct: DepositProductModel?) {
        // Does nothing until both a product and the deposit it came from are known.
        if (currentProduct == null || availableDeposit == null) {
            return
        }

        // Must be assigned before applyRates, because applyRates reads capitalizationInfo from
        // currentProduct.
        this.currentProduct = currentProduct

        // A fresh calculator drops any earlier goal, saved sum and month count. It keeps only this
        // product's currency and code.
        goalCalculator = GoalCalculator()
        goalCalculator.currency = currentProduct.currency
        goalCalculator.product2Code = currentProduct.product2Code

        applyRates(currentProduct, availableDeposit?.termType)
        setupLinks(availableDeposit?.tariffUrl)

        recalculate()
    }

    private fun setupLinks(tariffUrl: String?) {
        // Null or empty URLs hide the link. Otherwise a JSON object pairs the link markup with the
        // URL for HintLinkHtmlTagHandler, and a click reports tariffUrl to the listener.
        if (!tariffUrl.isNullOrEmpty()) {
            binding.linkView.visibility = VISIBLE
            val json = JsonParser().parse(
                "{\"link\":\"<link1>Тарифы и условия</link1>\",\"link1\":\"$tariffUrl\"}"
            )

            HintLinkHtmlTagHandler.process(
                json.asJsonObject, binding.linkView, false
            ) { _ -> listener?.onTariffLinkClicked(tariffUrl) }
        } else {
            binding.linkView.visibility = GONE
        }
    }

    /**
     * The rate period is the shortest term in days found across the rate tiers. The month field is
     * reset to its 3-month minimum.
     */
    private fun setupTerms(minDay: Int) {
        goalCalculator.ratePeriod = minDay

        binding.thirdField.setValue(3)
    }

    private fun applySumRange(
        maxSum: Long, minSum: Long, value: Long, currency: CurrencyType
    ) {
        // Both money fields switch to the product's currency symbol.
        val symbol = MoneyUtils.getCurrencySymbol(currency.toString())
        binding.firstField.setSufix(symbol)
        binding.secondField.setSufix(symbol)
        binding.secondField.setMin(minSum)
        binding.secondField.setMax(maxSum)
        binding.secondField.setValue(value)
        val primaryColor: Int =
            ThemeUtils.resolveColorAttr(context, R.attr.moneyPrimaryColor);
        binding.secondField.setDescription(
            "от " + MoneyUtils.MoneyStringBuilder().setAmountFromMinor(minSum * 100)
                .setBoldInteger(false).setSymbolColor(primaryColor).setPrimaryColor(primaryColor)
                .setCurrencyCode(currency.toString()).build() + " до " + MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(maxSum * 100L).setBoldInteger(false)
                .setSymbolColor(primaryColor).setCurrencyCode(currency.toString()).build()
        )

        // Only after a deposit has loaded are the calculator's goal and term reset to match the
        // new range. The reset then triggers a recalculation.
        if (depositLoaded) {
            goalCalculator.goalSum = minSum.toDouble()
            goalCalculator.monthCount = 3
            recalculate()
        }
    }

    /**
     * Merges all rate tiers into one range: the smallest minSum and minDays, the largest maxSum
     * and maxDays. For example, tiers of 10000–1000000 and 50000–5000000 give 10000–5000000. An
     * empty rate list leaves every field and default unchanged.
     */
    private fun applyRates(
        depositProductModel: DepositProductModel, termType: TermType?
    ) {
        val rates = depositProductModel.usedDepositInterestRates
        if (rates.isEmpty()) {
            return
        }

        val rate = rates[0]
        var maxSum = rate.maxSum
        var minSum = rate.minSum
        var maxDay = rate.maxDays
        var minDay = rate.minDays
        val allowedDays = mutableListOf<Int>()
        rates.forEach { item ->
            if (item.maxSum > maxSum) maxSum = item.maxSum
            if (item.minSum < minSum) minSum = item.minSum
            if (item.maxDays > maxDay) maxDay = item.maxDays
            if (item.minDays < minDay) minDay = item.minDays
            if (termType == TermType.kPoint && !allowedDays.contains(item.maxDays)) {
                allowedDays.add(item.maxDays)
            }
        }
        allowedDays.sort()

        // Written to the companion, so these bounds also become the defaults for every other
        // instance and for the contract setupCalculator.
        defaultMinSum = minSum.toLong()
        defaultMaxSum = maxSum.toLong()

        val capitalizationInfo = currentProduct?.capitalizationInfo
        val isCapitalizationAvailable = capitalizationInfo?.isCapitalization
        // Capitalization is on only when the product's info says so explicitly. A missing info
        // object turns it off.
        goalCalculator.withCapitalization = isCapitalizationAvailable == true
        if (isCapitalizationAvailable == true) {
            goalCalculator.capitalizationDays = capitalizationInfo!!.capitalizationDay
        }

        // The goal field's value is set to the minimum, so a new goal starts at the smallest
        // allowed sum.
        applySumRange(maxSum.toLong(), minSum.toLong(), minSum.toLong(), depositProductModel.currency)
        setupTerms(minDay)
    }


    /**
     * Sets the view up to edit an existing goal contract. Automatic result calculation is switched
     * off, and the saved-sum field, result containers and tariff link are hidden. The contract
     * must carry a deposit amount, and its currency code must map to a CurrencyType, or the
     * non-null assertions throw.
     */
    fun setupCalculator(contractModel: GoalContractModel) {
        autoRecalculate = false
        goalCalculator = GoalCalculator()
        val amount = contractModel.depositAmountMoneyModel
        val currency = amount?.currencyCode
        goalCalculator.currency = CurrencyType.fromString("$currency")
        // Converts the amount from minor units and rounds it. For example, 1234567 becomes
        // 12345.67, then 12346.
        val amountInt = (amount!!.amount / 100.0).roundToInt()
        applySumRange(
            defaultMaxSum,
            if (amountInt >= defaultMinSum) amountInt.toLong() else defaultMinSum,
            contractModel.goalSum.roundToLong(),
            goalCalculator.currency!!
        )
        goalCalculator.ratePeriod = 357
        var monthUntil = 3
        try {
            val openedDate = contractModel.openedDate
            var mDate = openedDate
            // The smallest selectable term comes from the opening date and the contract's month
            // count. If the date cannot be parsed, the minimum stays at 3 months.
            monthUntil = GoalCalculator.findMonthCount(DateUtils.Parse.parseAny(mDate), contractModel.monthCount)
        } catch (ignore: ParseException) {
        }
        binding.thirdField.setMin(monthUntil.toLong())
        binding.thirdField.setValue(contractModel.monthCount.toLong())
        binding.firstField.setVisibility(GONE)
        binding.firstContainer.setVisibility(GONE)
        binding.secondContainer.setVisibility(GONE)
        binding.linkView.setVisibility(GONE)
    }

    /**
     * Restores the fields from a saved application. A missing goal sum or month count becomes 0.
     */
    fun setupProduct(application: DepositApplicationModel) {
        goalCalculator.parentApplicationId = application.id
        val additionalGoalModel = application.additionalGoalModel
        binding.secondField.setValue(additionalGoalModel?.goalSum?.toLong() ?: 0)
        binding.firstField.setValue(application.amount.toLong())
        binding.thirdField.setValue(additionalGoalModel?.monthCount?.toLong() ?: 0)
    }

    /**
     * Restores the fields from a saved calculator. A null calculator sets all three fields to 0.
     */
    fun setCalculator(calculator: GoalCalculator?) {
        binding.secondField.setValue(calculator?.goalSum?.toLong() ?: 0)
        binding.thirdField.setValue(calculator?.monthCount ?: 0)
        binding.firstField.setValue(calculator?.ownSum?.toLong() ?: 0)
    }

    fun setListener(listener: GoalCalculatorViewListener?) {
        this.listener = listener
    }

    fun recalculate() {
        // All three fields must pass their own min/max validation. Otherwise the calculator is
        // marked disabled, but the listener is still notified below.
        val isReady =
            binding.secondField.isValid && binding.firstField.isValid && binding.thirdField.isValid
        goalCalculator.enabled = isReady
        if (isReady && autoRecalculate && currentProduct != null) {
            val date = Calendar.getInstance().time
            val finishDate = DateUtils.startOfDayCalendar(date)
            finishDate.add(Calendar.DATE, goalCalculator.ratePeriod)
            updateResult(currentProduct)
        }
        listener?.onCalculatorChanged(goalCalculator)
    }

    private fun formatAmount(amount: Double): CharSequence {

        // Builds the text from the Double's string form in the calculator's currency. The amount
        // and symbol colours both come from the theme attribute.
        return MoneyUtils.MoneyStringBuilder().setPrimaryColor(
            ThemeUtils.resolveColorAttr(
                context, R.attr.moneyPrimaryColor
            )
        ).setSymbolColor(
            ThemeUtils.resolveColorAttr(
                context, R.attr.moneyPrimaryColor
            )
        ).setAmountFromString(amount.toString())
            .setCurrencyCode(goalCalculator.currency.toString()).build()
    }

    private fun updateResult(product: DepositProductModel?) {
        // Without a product the calculator gets an empty rate list.
        val result = goalCalculator.calculate(product?.usedDepositInterestRates ?: emptyList())
        // The income row appears only for a positive income. firstValue shows the total, and
        // firstLabel shows the income.
        binding.firstContainer.visibility = if (result.income > 0.0) VISIBLE else GONE
        binding.firstValue.text = formatAmount(result.sum)
        binding.firstLabel.text = formatAmount(result.income)
        // The rate is shown with grouping and two decimals in the device locale. For example, 7.5
        // gives 7.50% in an English locale.
        val rateText = String.format(
            Locale.getDefault(),
            "Банк добавит %1$,.2f%% годовых",
            result.rate
        )
        binding.secondLabel.text = rateText
    }

    fun setupCalculator(depositModel: AvailableDepositModel?) {
        // Marks the deposit as loaded before any range is applied, so applySumRange resets the
        // goal and term.
        depositLoaded = true

        binding.buttonContainer.alpha = 0f
        availableDeposit = depositModel
        currentProduct = null

        // Only the first product is used. With no items, currentProduct stays null and no result
        // is ever computed.
        val items = depositModel?.items ?: listOf()
        if (items.isNotEmpty()) {
            setCurrentProduct(items[0])
        }
    }

    interface GoalCalculatorViewListener {
        fun onTariffLinkClicked(link: String)
        fun onCalculatorChanged(calculator: GoalCalculator)
        fun onAmountChanged(amount: Long)
    }

    companion object {
        /**
         * Whole currency units, shared by all instances. They start at 5000 and 100000000 until
         * applyRates replaces them.
         */
        private var defaultMinSum: Long = 5_000
        private var defaultMaxSum: Long = 100_000_000
    }
}
