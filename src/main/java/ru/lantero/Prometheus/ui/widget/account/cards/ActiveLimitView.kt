/*
 * Implements an editable limit card: an amount field with a donut ring showing how much of a bound
 * limit is used, a bounds hint, an error label and a delete button. Text set by bindLimit,
 * updateLimitAmount or the user passes through TextWatcherWrapper, which regroups the digits and
 * then posts cursor restoration and validation to the view's queue. validateAmount checks the
 * entry against overflow, maximum and minimum, switches labels between valid and error states and
 * reports to the ILimitViewCallback. Callbacks carry the id set by setLimitCallback, and bounds
 * come from setLimits, so both should be set before the user edits.
 */
package ru.lantero.Prometheus.ui.widget.account.cards

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewActiveLimitBinding
import ru.lantero.Prometheus.ui.widget.StyledDonutEditText
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.lantero.Prometheus.util.text.NumberInputFilter
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.data.ParseUtils
import ru.ralveno.utils.view.ViewUtils

class ActiveLimitView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), StyledDonutEditText.DonutListener, KoinComponent {

    companion object

    /**
     * Receives events for this card, each tagged with the string form of the id passed to
     * setLimitCallback.
     */
    interface ILimitViewCallback {
        fun onDelete(id: String)
        fun onAmountChanged(id: String, amount: Long)
        fun onInvalid(id: String)
        fun onDonutTap(id: String)
    }


    /**
     * toString yields the key string, so an instance can be used directly where that key text is
     * expected.
     */
    enum class PeriodType(private val mKey: String) {
        kUndefined(""),
        kNone("none"),
        kOnetime("onetime"),
        kDay("day"),
        kWeek("week"),
        kMonth("month"),
        kQuarter("quarter"),
        kYear("year");

        override fun toString(): String {
            return mKey
        }

        companion object {
            private var mValuesMap: Map<String, PeriodType>? = null
        }
    }

    private lateinit var binding: ViewActiveLimitBinding
    private var callback: ILimitViewCallback? = null
    /**
     * Limit from the last bindLimit call; an entry or update that differs from it hides the donut,
     * because the ring no longer matches the amount.
     */
    private var currentLimit = 0L
    /**
     * Last parsed entry; validateAmount skips all work when the new parse equals it, and a failed
     * parse is stored as -1.
     */
    private var lastValue = 0L
    private var periodType: PeriodType? = null
    private var unlimited = false
    private var limitId: String = ""
    private var currency = "RUR"
    private var isReadonly = false
    private var maxAmount: MoneyModel? = null
    private var minAmount: MoneyModel? = null
    /**
     * Resolved lazily through Koin on first use, which here is the first validation.
     */
    private val appLogger: IAppLogger by inject()

    init {
        // Inflates with attachToParent true, so the binding's views become children of this
        // FrameLayout.
        binding = ViewActiveLimitBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ActiveLimitView,
                0,
                0,
            )
            val labelText = a.getString(R.styleable.ActiveLimitView_labelText)
            // The TypedArray is recycled right after reading the one attribute; any further
            // attribute reads must come before this call.
            a.recycle()
            if (labelText != null) {
                setLimitName(labelText)
            }
        }
    }

    /**
     * Walks up the parent chain and returns the nearest LimitGroupView ancestor, or null once the
     * chain ends without one.
     */
    private fun findLimitGroup(parent: ViewParent?): LimitGroupView? {
        return when {
            parent is LimitGroupView -> parent
            parent?.parent != null -> findLimitGroup(parent.parent)
            else -> null
        }
    }

    private fun onDeleteClick(v: View) {
        deleteLimit()
    }

    private fun deleteLimit() {
        // Marks this limit inactive in its enclosing group first, then notifies the callback, then
        // closes the keyboard tied to the amount field.
        findLimitGroup(parent)?.setItemActive(limitId, false)
        callback?.onDelete(limitId)
        ViewUtils.hideKeyboard(context, binding.donutEditText.windowToken)
    }

    private fun initViews() {
        setupClickListener()

        binding.donutEditText.setDonutSize(
            ContextCompat.getColor(context, R.color.prometheus_grey400),
            ContextCompat.getColor(context, R.color.prometheus_teal500)
        )
        binding.donutEditText.inputType = InputType.TYPE_CLASS_NUMBER
        // Numeric input type plus the filter restrict typing, while TextWatcherWrapper handles
        // grouping and validation.
        binding.donutEditText.setFilters(arrayOf<InputFilter>(NumberInputFilter(0)))
        binding.donutEditText.setTextChangeListener(TextWatcherWrapper())
        binding.donutEditText.setDonutListener(this)
        binding.donutEditText.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(this, hasFocus)
        }
    }

    private fun onFocusChanged(view: ActiveLimitView, hasFocus: Boolean) {
        // The check is true when text is null or empty, so focusing a blank field seeds it with
        // "0".
        if (hasFocus && view.binding.donutEditText.text?.isEmpty() != false) {
            view.binding.donutEditText.setText(SpannableStringBuilder("0"))
        }
    }

    override fun onDonutTapped() {
        callback?.onDonutTap(limitId)
    }

    private fun validateAmount(notifyPositive: Boolean, notifyNegative: Boolean) {
        // Separators are stripped before parsing; an empty field counts as 0 and an unparsable one
        // as -1.
        var str = CommonUtils.clearFormatting(binding.donutEditText.text.toString())
        str = if (str.isEmpty()) "0" else str
        val newValue = ParseUtils.parseLongOrDefault(str, -1)
        if (lastValue == newValue) {
            return
        }

        // Must be assigned before any branch, because showValid calls back into this method; that
        // nested call then returns at the equality check instead of recursing.
        lastValue = newValue

        // Any entry other than the bound limit hides the donut; it is not shown again here when
        // the value returns to the limit.
        if (newValue != currentLimit) {
            binding.donutEditText.setDonutVisibility(GONE)
        }

        // Сумма должна помещаться в Long в копейках
        if (newValue == -1L || newValue >= Long.MAX_VALUE / 100) {
            setValueIncorrect(
                context.resources.getString(R.string.error_limit_validation),
            )
            callback?.run {
                if (notifyNegative) {
                    onInvalid(limitId)
                }
            }
            appLogger.log(
                AppLogMessageBuilder("AddChildFinal", null)
                    .setName("validation")
                    .setValue(newValue.toString())
                    .setMask("MAXLENGTH:17")
                    .setError(true)
                    .setErrorInfo(context.getString(R.string.new_limit_constraints_illegal))
                    .build()
            )
        } else if (newValue > (maxAmount?.amount ?: -200L) / 100) {
            // The error text shows the maximum formatted from minor units with a red currency
            // symbol.
            val info = MoneyUtils
                .MoneyStringBuilder()
                .setAmountFromMinor(maxAmount?.amount ?: 0L)
                .setBoldFraction(false)
                .setCurrencyCode(currency)
                .setSymbolColor(Color.RED)
                .build()
            val text = String.format(
                context.resources.getString(R.string.new_limit_constraints_max_explanation),
                info
            )
            setValueIncorrect(text)
            callback?.run {
                if (notifyNegative)
                    onInvalid(limitId)
            }
            appLogger.log(
                AppLogMessageBuilder("AddChildFinal", null)
                    .setName("validation")
                    .setValue(newValue.toString())
                    .setMask("MAXLENGTH:17")
                    .setError(true)
                    .setErrorInfo("Значение не проходит валидацию")
                    .build()
            )
        } else if (newValue < (minAmount?.amount ?: 0L) / 100) {
            val info = MoneyUtils
                .MoneyStringBuilder()
                .setAmountFromMinor(minAmount?.amount ?: 0L)
                .setBoldFraction(false)
                .setCurrencyCode(currency)
                .setSymbolColor(Color.RED)
                .build()
            val text = String.format(
                context.resources.getString(R.string.new_limit_constraints_min_explanation),
                info
            )

            setValueIncorrect(text)
            callback?.run {
                if (notifyNegative)
                    onInvalid(limitId)
            }
            appLogger.log(
                AppLogMessageBuilder("AddChildFinal", null)
                    .setName("validation")
                    .setValue(newValue.toString())
                    .setMask("MAXLENGTH:17")
                    .setError(true)
                    .setErrorInfo(context.getString(R.string.new_limit_constraints_illegal))
                    .build()
            )
        } else {
            // Valid path: labels are reset, and onAmountChanged fires only when notifyPositive is
            // set.
            showValid()
            callback?.run {
                if (notifyPositive)
                    onAmountChanged(limitId, newValue)
            }
            appLogger.log(
                AppLogMessageBuilder("AddChildFinal", null)
                    .setName("validation")
                    .setValue(newValue.toString())
                    .setMask("MAXLENGTH:17")
                    .setError(false)
                    .build()
            )
        }
    }

    private fun showValid() {
        binding.labelTwo.text = ""
        binding.labelTwo.visibility = GONE
        binding.labelOne.visibility = VISIBLE
        binding.donutEditText.setValid(true)
        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.theme_color_main))
        // When reached from validateAmount this call returns at once because lastValue already
        // matches; when reached from setValueIncorrect with an empty message it can run a full
        // validation.
        validateAmount(true, true)
    }

    fun setLimits(
        maxAmountRestriction: MoneyModel?,
        minAmountRestriction: MoneyModel?,
        currency: String?,
    ) {
        maxAmount = maxAmountRestriction
        minAmount = minAmountRestriction
        setLimitComment(currency)
        // Only invalid results are reported here; and because validateAmount stops when the entry
        // equals lastValue, new bounds alone do not re-check an unchanged entry.
        validateAmount(false, true)
    }

    private fun setLimitComment(currency: String?) {
        // A maximum of exactly 0 hides the bounds hint; a null maximum still shows it, with 0 as
        // the upper figure.
        if (maxAmount?.amount == 0L) {
            binding.labelOne.visibility = GONE
            return
        }
        val text = context.getString(R.string.new_limit_constraints_explanation)
        binding.labelOne.text = text.format(
            MoneyUtils
                .MoneyStringBuilder()
                .setAmountFromMinor(minAmount?.amount ?: 0L)
                .setCurrencyCode(currency)
                .setBoldFraction(false)
                .build(),
            MoneyUtils
                .MoneyStringBuilder()
                .setAmountFromMinor(maxAmount?.amount ?: 0L)
                .setCurrencyCode(currency)
                .setBoldFraction(false)
                .build(),
        )
        binding.labelOne.visibility = VISIBLE
    }

    private fun setLimitName(name: CharSequence) {
        binding.donutEditText.setTitle(name)
    }

    fun bindLimit(
        limitAmount: Long,
        usedAmountIn: Long,
        currency: String
    ) {
        // Usage above the limit is capped so the ring never passes a full turn.
        val usedAmount = if (usedAmountIn > limitAmount) limitAmount else usedAmountIn
        currentLimit = limitAmount
        this.currency = currency
        binding.donutEditText.setCurrencyText(MoneyUtils.getCurrencySymbol(currency))
        // Setting the text triggers TextWatcherWrapper, which formats it and posts a validation of
        // the new value.
        binding.donutEditText.setText(SpannableStringBuilder(limitAmount.toString()))
        binding.labelThree.text = MoneyUtils
            .MoneyStringBuilder()
            .setAmountFromMinor(limitAmount * 100)
            .setCurrencyCode(currency)
            .setBoldFraction(false)
            .setBoldAmount(true)
            .build()
        // Converts usage into degrees of the ring: limit 1000 with 500 used gives 180; a zero
        // limit gives 0 instead of dividing by zero.
        val percentage = when (limitAmount) {
            0L -> 0f
            else -> 360f * usedAmount.coerceAtMost(limitAmount) / limitAmount
        }
        // Keeps small and near-full arcs visible as distinct from empty and full: 30 of 1000 gives
        // 10.8 degrees, raised to 18; 960 of 1000 gives 345.6, lowered to 342; exactly 0 and 360
        // are kept.
        val finalPercentage = when {
            percentage > 0 && percentage <= 18 -> 18
            percentage < 360 && percentage >= 342 -> 342
            else -> percentage.roundToInt()
        }
        // Colours are passed in the reverse order from initViews.
        binding.donutEditText.setDonutSize(
            ContextCompat.getColor(context, R.color.prometheus_teal500),
            ContextCompat.getColor(context, R.color.prometheus_grey400)
        )
        binding.donutEditText.setDonutPosition(finalPercentage)
        binding.donutEditText.setRoundedBg(periodType != PeriodType.kOnetime)
        // The condition reduces to: not one-time, and either a positive limit or unlimited.
        binding.donutEditText.setDonutVisibility(
            if (periodType != PeriodType.kOnetime && (limitAmount > 0 && !unlimited || unlimited)) VISIBLE else GONE
        )
        // Read-only mode hides the ring whatever the rule above decided.
        if (isReadonly) binding.donutEditText.setDonutVisibility(GONE)
    }

    fun setLimitCallback(id: Int, callback: ILimitViewCallback?) {
        this.limitId = id.toString()
        this.callback = callback
    }

    /**
     * Unlike bindLimit, this leaves currentLimit, the stored currency and the ring position
     * unchanged, and only refreshes the text and the formatted label.
     */
    fun updateLimitAmount(limitAmount: Long, currency: String) {
        if (currentLimit != limitAmount) {
            binding.donutEditText.setDonutVisibility(GONE)
        }
        binding.donutEditText.setCurrencyText(MoneyUtils.getCurrencySymbol(currency))
        binding.donutEditText.setText(SpannableStringBuilder(limitAmount.toString()))
        binding.labelThree.text = MoneyUtils
            .MoneyStringBuilder()
            .setAmountFromMinor(limitAmount * 100)
            .setCurrencyCode(currency)
            .setBoldFraction(false)
            .setBoldAmount(true)
            .build()
    }

    fun setBlockedLimitComment(errorString: String?) {
        binding.labelOne.visibility = VISIBLE
        binding.labelOne.text = errorString
    }

    fun setDeleteButtonEnable(isEnabled: Boolean?) {
        // A null argument leaves the button untouched; false uses INVISIBLE, so the button keeps
        // its space in the layout.
        if (isEnabled == null){ return }
        binding.actionButton.visibility = if (isEnabled) VISIBLE else INVISIBLE
        binding.actionButton.isEnabled = isEnabled
    }

    fun setEditImeOptions(flag: Int) {
        binding.donutEditText.setImeOptions(flag)
    }

    fun setReadonly(readonly: Boolean) {
        isReadonly = readonly
        binding.donutEditText.setReadonly(isReadonly)
        // Read-only hides the button with GONE, so it does not reserve space.
        binding.actionButton.visibility = if (isReadonly) GONE else VISIBLE
    }

    /**
     * null shows the bounds hint in error colour, a non-empty message replaces the hint with that
     * message, and an empty message switches back to the valid state.
     */
    fun setValueIncorrect(incorrectMessage: CharSequence?) {
        if (incorrectMessage == null) {
            binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.theme_color_additional))
            binding.labelOne.visibility = VISIBLE
            binding.labelTwo.visibility = GONE
            binding.donutEditText.setValid(false)
        } else {
            binding.labelOne.visibility = GONE
            if (incorrectMessage.isNotEmpty()) {
                binding.labelTwo.setTextColor(ContextCompat.getColor(context, R.color.theme_color_additional))
                binding.labelTwo.visibility = VISIBLE
                binding.labelTwo.text = incorrectMessage
                binding.donutEditText.setValid(false)
            } else {
                showValid()
            }
        }
    }

    private fun setupClickListener() {
        binding.actionButton.setOnClickListener { onDeleteClick(it) }
    }

    private inner class TextWatcherWrapper : TextWatcher {

        /**
         * Guards against reentry, because setText below fires afterTextChanged again on this same
         * watcher.
         */
        private var changing = false

        inner class Changes {

            var text = ""
            var cursor = 0
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (!changing) {
                changing = true
                // The cursor is read before setText, since replacing the text moves the selection.
                val changes = formatNumber(s.toString(), binding.donutEditText.selectionEnd)
                binding.donutEditText.setText(SpannableStringBuilder(changes.text))
                // Cursor restoration and validation are posted so they run after the text
                // replacement has settled in the field.
                binding.donutEditText.post { restoreCursor(changes) }
                changing = false
            }
        }

        private fun restoreCursor(changes: Changes) {
            when {
                // Clamps the computed cursor into the current text, since stripping zeros can push
                // it below 0 or past the end.
                changes.cursor < 0 -> changes.cursor = 0
                changes.cursor > binding.donutEditText.text?.length ?: 0 -> changes.cursor =
                    binding.donutEditText.text?.length ?: 0
            }
            binding.donutEditText.setSelection(changes.cursor)
            validateAmount(notifyPositive = true, notifyNegative = true)
        }

        // Убираем ведущие нули и разбиваем число на разряды неразрывными пробелами
        private fun formatNumber(number: String, selectIndex: Int): Changes {
            val changes = Changes()
            changes.cursor = selectIndex

            val lastIndex = number.length - 1
            var position = 0
            var index = 0
            // The last character is never removed, so "000" becomes "0"; "007" drops two zeros and
            // becomes "7". A zero followed by a non-digit, such as a separator, is kept.
            while (position < lastIndex && number[position] == '0') {
                position++
                if (!Character.isDigit(number[position])) break
                index++
            }

            val number2 = number.substring(index)
            //Сдвигаем курсор
            changes.cursor -= index
            // Existing separators are removed first. The cursor moves back by one for each
            // separator before it.
            val normalNumber = StringBuilder()
            // Character 160 is the non-breaking space used as the group separator.
            for (idx in 0 until number2.length) {
                val simbol = number2[idx]
                if (simbol != 160.toChar()) normalNumber.append(simbol) else
                    if (idx < changes.cursor)changes.cursor -= 1
            }
            val mark = 160.toChar()
            val cash = normalNumber.toString()
            normalNumber.setLength(0)
            // Walks the digits from the right and adds a separator after every third one except at
            // the front: "1234567" with the cursor at 7 gets two separators before it, giving "1
            // 234 567" with the cursor at 9.
            for (i2 in 0 until cash.length) {
                normalNumber.append(cash[cash.length - i2 - 1])
                if (i2 % 3 == 2 && i2 != cash.length - 1) {
                    normalNumber.append(mark)
                    // The separator lands in front of the digit at this index, so the cursor
                    // shifts only when that digit lies before it.
                    if (cash.length - i2 - 1 < changes.cursor)
                        changes.cursor += 1
                }
            }
            normalNumber.reverse()
            changes.text = normalNumber.toString()
            return changes
        }
    }
}
