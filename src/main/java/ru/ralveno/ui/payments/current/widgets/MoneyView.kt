/*
 * A money entry widget: it shows an amount field with a currency symbol, a clear button, a switch
 * for taking the fee from the total, and fee, total and target amounts. Callers push values in
 * through setSum, setFeeAndTotal, setTargetAmount and the state setters, and read the typed amount
 * back through moneyObservable. That observable reformats the field on each edit and emits a
 * MoneyModel in minor units only when the parsed number changes. setFocusState decides whether the
 * field takes keys, and setProgressVisible sets a loading flag that blocks switch toggling. The
 * currency code and its Currency instance are set together in setSum, then used to strip the
 * symbol when parsing and to format the other amounts.
 */
package ru.ralveno.ui.payments.current.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Currency
import java.util.concurrent.TimeUnit
import ru.lantero.Prometheus.databinding.ViewMoneyFieldBinding
import ru.ralveno.applogger.R
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.ui.widgets.CustomDigitsKeyListener
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.MoneyUtils

class MoneyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Builds the one formatter this view uses for every amount, with accent-colored whole
         * units and primary-colored fraction and currency, no bold and no fraction padding.
         */
        private fun createMoneyBuilder(view: MoneyView, context: Context): MoneyUtils.MoneyStringBuilder {
            val resources = view.resources
            return MoneyUtils.MoneyStringBuilder()
                    .setAmountColor(ResourcesCompat.getColor(resources, R.color.textAccent, context.theme))
                    .setFractionColor(ResourcesCompat.getColor(resources, R.color.textPrimary, context.theme))
                    .setCurrencyColor(ResourcesCompat.getColor(resources, R.color.textPrimary, context.theme))
                    .setAmountFontRes(R.font.roboto_medium)
                    .setFractionFontRes(R.font.roboto_regular_rur)
                    .setCurrencyFontRes(R.font.roboto_regular_rur)
                    .setBoldAmount(false)
                    .setPadFraction(false)
        }
    }

    var binding: ViewMoneyFieldBinding

    private var loading = false
    private var readOnly = false

    private var lastFormattedText = ""

    /**
     * Starts true and is set again by setFocusState in init, before any listener can read it.
     */
    private var focused = true
    val nextActionSubject = PublishSubject.create<View>()

    private var currencyCode = "RUB"
    /**
     * Must always match currencyCode, because getCurrentSumAsLong strips currency.symbol from the
     * field text before parsing.
     */
    private var currency =  Currency.getInstance(currencyCode)

    /**
     * A single mutable builder shared by every formatting call, so each caller sets the currency
     * code again before build; setSum clears it so the field holds only digits. It is lazy because
     * it reads resources from the view.
     */
    private val defaultMoney: MoneyUtils.MoneyStringBuilder by lazy {
        createMoneyBuilder(this@MoneyView, context)
    }

    init {
        // The binding must exist before setFocusState and setSum, since both read or write its
        // views.
        binding = ViewMoneyFieldBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs while the field is still empty: an empty text parses to "00", which is 0, so the
        // clear button starts hidden.
        setFocusState(true, false)
        orientation = VERTICAL
        setHint("Сумма")
        setSum(MoneyModel(0))


        binding.clearImage.setOnClickListener { setSum(MoneyModel(0)) }
        binding.hintText.setOnClickListener { requestInputFocus() }
        // Passes touches on the field to this view's onTouchEvent, so a tap on the field also
        // clicks the widget or requests focus for it.
        binding.amountField.setOnTouchListener { _, event -> onTouchEvent(event) }
        binding.unitText.setOnClickListener { requestInputFocus() }
        binding.switchContainer.setOnClickListener {
            if (loading) {
                return@setOnClickListener
            }
            binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
        }
        // When focused, ACTION_DOWN consumes the gesture and opens input. When not focused,
        // ACTION_UP clicks the whole widget. Every other event returns false and falls through.
        binding.frameContainer.setOnTouchListener { _, event ->
            Log.d("MoneyView", "Event: ${event.action}")
            if (event.action == MotionEvent.ACTION_DOWN && focused) {
                requestInputFocus()
                true
            } else if (event.action == MotionEvent.ACTION_UP && !focused) {
                performClick()
            } else false
        }

        binding.amountField.filters = binding.amountField.filters.toMutableList().apply {
            // Appends to the existing filters rather than replacing them, so filters set in the
            // layout stay active.
            add(InputFilter.LengthFilter(21_474_836))
        }.toTypedArray()
        // Only picks the numeric keyboard; whether keys are accepted is decided by the key
        // listener set in setFocusState.
        binding.amountField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Publishes the field on nextActionSubject so a host can move focus on. Other IME actions
        // return false and keep their default handling.
        binding.amountField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                nextActionSubject.onNext(v)
                true
            } else false
        }
    }

    /**
     * The widget handles ACTION_UP itself and still hands the event to super, so normal click and
     * state handling also runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (focused) performClick() else this@MoneyView.requestFocus()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Each read of this property builds a new chain, and each subscription adds its own text
     * watcher, so every subscriber triggers its own formatting pass.
     */
    val moneyObservable: Observable<MoneyModel>
        get() = RxTextView.afterTextChangeEvents(binding.amountField)
                .doOnNext {
                    // Shows the clear button only for a nonzero amount in a focused, editable
                    // field.
                    ViewUtil.setVisible(binding.clearImage, getCurrentSum().amount != 0L && focused && !readOnly)
                    it.editable()?.let { editable -> ViewUtil.setVisible(binding.unitText, editable.length > 0) }
                    // formatInput may call setText, which fires this chain again; its
                    // lastFormattedText check stops the loop.
                    it.editable()?.let { editable -> formatInput(editable) }
                }
                .map {
                    val sum = getCurrentSumAsLong()
                    Log.d("MoneyView", "Sum long: $sum")
                    sum
                }
                .distinctUntilChanged()
                .map {
                    val sum = getCurrentSum()
                    Log.d("MoneyView", "Curr sum: $sum")
                    sum
                }

    /**
     * Emits only while the switch container is shown. delay without a scheduler runs on RxJava's
     * computation scheduler, so subscribers that touch views must observe on the main thread.
     */
    fun targetSwitchChanges(): Observable<Boolean> =
            RxCompoundButton.checkedChanges(binding.toggleSwitch).filter {
                binding.switchContainer.isShown
            }.delay( 255, TimeUnit.MILLISECONDS)

    /**
     * A null or empty error hides the caption and arrow, shows the divider and restores the normal
     * hint color.
     */
    fun setError(error: String?) {
        binding.captionText.text = error
        ViewUtil.setVisible(binding.arrowImage, error.isNullOrEmpty().not())
        ViewUtil.setVisible(binding.bottomDivider, error.isNullOrEmpty())
        ViewUtil.setVisible(binding.captionText, error.isNullOrEmpty().not())
        setErrorHintAppearance(error.isNullOrEmpty().not())
    }

    fun setHint(title: String) {
        binding.hintText.text = title
    }

    fun setSum(sum: MoneyModel) {
        // The field is filled with digits only; the symbol is shown separately in unitText. The
        // currency fields are updated only after this line.
        binding.amountField.setText(defaultMoney.setAmountMinorUnits(sum.amount).setCurrencyCode("").build().trim())

        this.currencyCode = sum.currencyCode
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        currency = Currency.getInstance(currencyCode)
        binding.unitText.text = currency.symbol
    }

    fun setFeeAndTotal(fee: MoneyModel, total: MoneyModel) {
        binding.footerValueText.text = defaultMoney.setCurrencyCode(currencyCode).setMoney(total).build()
        binding.subtitleText.text = defaultMoney.setCurrencyCode(currencyCode).setMoney(fee).build()
    }

    fun setFocusState(focused: Boolean, readOnly: Boolean) {
        this.focused = focused
        this.readOnly = readOnly

        val textSize = if (focused) 22f else 18f
        binding.amountField.setTextSize(textSize)
        binding.unitText.setTextSize(textSize)

        if (focused && readOnly.not()) {
            // A null key listener stops typed input, so the field is editable only when focused
            // and not read-only.
            binding.amountField.keyListener = CustomDigitsKeyListener(binding.amountField, false, true)
        } else {
            binding.amountField.keyListener = null
        }

        binding.topPanel.alpha = if (readOnly) .4f else 1f
        binding.arrowImage.alpha = if (readOnly) .4f else 1f

        // Uses > 0 here, while moneyObservable uses != 0; both hide the button for an empty or
        // unparsable field.
        ViewUtil.setVisible(binding.clearImage, focused && readOnly.not() && getCurrentSumAsLong() > 0)
    }

    fun setFeeVisible(b: Boolean) {
        ViewUtil.setVisible(binding.arrowImage, b)
        ViewUtil.setVisible(binding.bottomDivider, b.not())
        ViewUtil.setVisible(binding.bottomPanel, b)
    }

    fun setProgressVisible(visible: Boolean) {
        // While loading, switchContainer clicks are ignored and the switch itself is disabled.
        loading = visible
        ViewUtil.setVisible(binding.iconImage, visible)
        ViewUtil.setVisible(binding.badgeImage, visible)
        // The footer is shown only while loading with the switch checked.
        ViewUtil.setVisible(binding.footerContainer, visible && binding.toggleSwitch.isChecked)
        binding.toggleSwitch.isEnabled = visible.not()
    }

    fun setFeeFromTotalAllowed(feeFromTotalAllowed: Boolean) {
        ViewUtil.setVisible(binding.switchContainer, feeFromTotalAllowed)
    }

    fun setTargetAmount(targetAmount: MoneyModel) {
        binding.valueText.text = defaultMoney.setCurrencyCode(currencyCode).setMoney(targetAmount).build()
        // These three views read the switch at call time; a later toggle does not update them
        // until this is called again.
        ViewUtil.setVisible(binding.divider, binding.toggleSwitch.isChecked)
        ViewUtil.setVisible(binding.valueText, binding.toggleSwitch.isChecked)
        ViewUtil.setVisible(binding.titleText, binding.toggleSwitch.isChecked)
    }

    fun requestInputFocus() {
        if (readOnly.not() && focused) {
            binding.amountField.requestFocus()
            // Moves the cursor after the last character so new digits are appended.
            if ((binding.amountField.text?.length ?: 0) > 0) {
                binding.amountField.setSelection(binding.amountField.text?.length ?: 0)
            }
            ViewUtil.showKeyboard(this)
        }
    }

    private fun formatInput(value: Editable) {
        // Skips text this method has just written, which would otherwise reformat on every watcher
        // call.
        if (lastFormattedText == value.toString() && value.toString().isNotEmpty()) {
            return
        }
        // Posted so the cursor moves to the end after the pending text change has been applied.
        binding.amountField.post { binding.amountField.setSelection(binding.amountField.text?.length ?: 0) }
        if (value.toString().contains(".").not() && value.toString().contains(",").not()) {
            val formattedString = defaultMoney.setAmountFromString(value.toString()).setCurrencyCode("").build()
                    .toString().trim()
            // Reformats only when the fourth character from the end is not a space. "1234" has '1'
            // there, so it is reformatted; text already carrying its space there is left alone,
            // and text under four characters is never reformatted.
            if (value.length - 4 >= 0 && value[value.length - 4] != ' ') {
                lastFormattedText = formattedString
                binding.amountField.setText(formattedString)
            }
        }

        // Drops one leading zero before a digit, so "05" becomes "5". The delete changes the
        // Editable and fires the watcher again.
        if (value.toString().isNotEmpty() && value.toString().length > 1 && value.toString()[0] == '0' && Character.isDigit(value.toString()[1])) {
            value.delete(0, 1)
        }
    }

    private fun getCurrentSum(): MoneyModel = MoneyModel(getCurrentSumAsLong())

    //~123123.00
    private fun getCurrentSumAsLong(): Long {
        // Turns the field text into minor units: "1 234,5" becomes "1234.5", then "1234.50", then
        // 123450; "12" and "12." both give 1200; "1.234" is cut to "1.23", which is 123.
        Log.d(javaClass.simpleName, "Non-formatter sumInput: ${binding.amountField.text}")
        val input = binding.amountField.text.toString()
                .replace(",", ".")
                .replace("\u00A0", "") //Non-breakable space
                .replace(" ", "")
                .replace(currency.symbol, "")
                .trim()
                .let {
                    // Text with no decimal point, or ending in one, is treated as whole units, so
                    // two zero minor digits are appended.
                    if (it.endsWith(".") || !it.contains(".")) {
                        it + "00"
                    } else it
                }
                .let {
                    if (it.contains(".")) {
                        val fraction = it.substringAfter(".")
                        val more2 = fraction.length > 2
                        val one = fraction.length == 1
                        when {
                            more2 -> {
                                it.dropLast(fraction.length - 2)
                            }
                            one -> {
                                it + "0"
                            }
                            else -> it
                        }
                    } else it
                }
                .replace(".", "")
        // Any text that still does not parse, including a value too large for Long, is logged and
        // read as 0.
        return try {
            input.toLong()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Error during get current sum as long for input: $input", e )
            0
        }
    }

    private fun setErrorHintAppearance(b: Boolean) {
        // b is true when an error is shown, and the hint switches between two color resources.
        if (b.not()) {
            binding.hintText.setTextColor(ContextCompat.getColor(context, 2131100866))
        } else {
            binding.hintText.setTextColor(ContextCompat.getColor(context, 2131099939))
        }
    }

}
