/*
 * Pairs an editable amount with a seek bar and keeps the two in sync. Dragging the bar writes a
 * step-aligned value into the text. Typed text is parsed, scaled, rounded down to the step and
 * clamped to the range, either after a short pause or on done, enter or a focus change. Both
 * directions go through setValue, which rewrites the text, moves the bar and notifies
 * onSumChangeListener. The listenerEnabled flag is cleared around these programmatic text updates
 * so the text watcher does not react to them. With formatAsMoney on, typed amounts are multiplied
 * by 100, and one bar step covers 100 stored units.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.SeekBar
import java.text.DecimalFormatSymbols
import java.util.Timer
import java.util.TimerTask
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.NumericFieldWithProgressBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.removeSpecialChars
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible

class NumericProgressBarField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface OnSumChangeListener {
        fun onSumChanged(value: Long)
    }

    companion object {
        /**
         * Pause in milliseconds between the last keystroke and applying the typed text when
         * auto-correction is on.
         */
        private const val DELAY_MILLIS = 550
        private const val CURRENCY_SYMBOL = "₽"
    }

    private val binding: NumericFieldWithProgressBinding =
        NumericFieldWithProgressBinding.inflate(LayoutInflater.from(context), this, true)

    var onSumChangeListener: OnSumChangeListener? = null

    /**
     * Bar position zero stands for this value; progress is (value - valueOffset) /
     * getMultiplier().
     */
    private var valueOffset: Long = 0

    var minValue: Long = 0
        set(value) {
            field = value
            // The seek bar max is not recomputed here, only in the maxValue setter and setUpView,
            // so minValue has to be set before maxValue, as init does.
            valueOffset = value
            updateViewState()
        }

    var maxValue: Long = 10000L
        set(value) {
            field = value
            valueOffset = minValue
            // Example: minValue 0, maxValue 10000 and money format on give a bar max of 100;
            // setting the maximum also resets the current value to it.
            binding.seekBar.max = ((value - valueOffset) / getMultiplier()).toInt()
            setValue(maxValue)
            updateViewState()
        }

    var step: Long = 1L
    var autoCorrectEnabled: Boolean = true

    var formatAsMoney: Boolean = true
        set(value) {
            field = value
            updateViewState()
        }

    var description: String = ""
        set(value) {
            field = value
            binding.labelText.text = value
        }

    var currencyCode = "RUB"
        set(value) {
            field = value
            currencySymbol = MoneyUtils.getCurrencySymbol(value).toString()
            binding.valueText.text = currencySymbol
        }

    private var currencySymbol = CURRENCY_SYMBOL

    /**
     * Scale between typed units and stored values: with money format, typed 12.5 becomes 1250.
     */
    private fun getMultiplier() = if (formatAsMoney) 100 else 1

    private fun setValueFromProgress(value: Int) {
        var newValue = value.toLong() * getMultiplier() + valueOffset
        // Rounds toward zero to a multiple of step. Example: progress 37 with multiplier 100 gives
        // 3700, and step 500 turns it into 3500; the result is then raised to minValue if it falls
        // below it.
        if (newValue % step != 0L) {
            newValue -= newValue % step
        }
        if (newValue < minValue) newValue = minValue
        // Disables the text watcher so the text written by setValue does not schedule a second,
        // debounced correction.
        listenerEnabled = false
        setValue(newValue)
        listenerEnabled = true
    }

    /**
     * Replaced on each keystroke, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    var textChangeTimer: Timer = Timer()

    private fun formatMoney(value: Long) =
        MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(value))
            .buildPlain()

    private fun initView() {
        setUpView()
    }

    private fun setUpView() {
        updateViewState()
        binding.labelText.text = description
        binding.inputField.apply {
            setOnEditorActionListener { _, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER) &&
                    event?.isShiftPressed != true
                ) {
                    // Done, search, or an Enter key-down without Shift applies the text at once
                    // and drops any pending debounced apply.
                    textChangeTimer.cancel()
                    applyTypedText(binding.inputField.text.toString())
                    true
                } else {
                    false
                }
            }
            // Runs on both gaining and losing focus, so the text is normalized either way.
            setOnFocusChangeListener { _, hasFocus -> applyTypedText(binding.inputField.text.toString()) }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (listenerEnabled) {
                        if (autoCorrectEnabled) {
                            textChangeTimer.cancel()
                            textChangeTimer.purge()
                            textChangeTimer = Timer()
                            textChangeTimer.schedule(
                                object : TimerTask() {
                                    override fun run() {
                                        // The task runs on the timer's background thread; post
                                        // moves applyTypedText back to the view's UI thread.
                                        post { applyTypedText(binding.inputField.text?.toString()) }
                                    }
                                },
                                DELAY_MILLIS.toLong()
                            )
                        } else {
                            // Without auto-correction the text is left as typed, and only the bar
                            // and the listener follow it; unparsable text counts as 0.
                            val value = parseEnteredValue(0L)
                            val progress = ((value - valueOffset) / getMultiplier()).toInt()
                            setSeekBarProgress(progress)
                            onSumChangeListener?.onSumChanged(value)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.seekBar.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) setValueFromProgress(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // Recomputed here because formatAsMoney may have changed the multiplier after maxValue
            // was set in init.
            max = ((maxValue - minValue) / getMultiplier()).toInt()
        }
        setValue(maxValue)
        binding.labelText.apply {
            setVisible(description.isNotBlank())
            text = description
        }
    }

    private fun applyTypedText(newValue: String?) {
        listenerEnabled = false
        // Blank text resets to the maximum; the parse below then also falls back to maxValue, so
        // the final value is the same.
        if (newValue.isNullOrBlank()) {
            setValue(maxValue)
        }
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator
        try {
            // Both the locale's decimal separator and a comma become a dot, so "12,50" parses to
            // 12.5, which becomes 1250 with money format.
            val money = newValue
                ?.removeSpecialChars()
                ?.replace(separator, '.')?.replace(',', '.')
                ?.toDoubleOrNull()
                ?.let { (it * getMultiplier()).toLong() } ?: maxValue
            val correctedValue =
                if (money % step != 0L) money - (money % step) else money
            // Out-of-range values are clamped: with range 0..10000, 12000 becomes 10000.
            when {
                correctedValue < minValue -> setValue(minValue)
                correctedValue > maxValue -> setValue(maxValue)
                else -> setValue(correctedValue)
            }
        } catch (e: NumberFormatException) {
            setValue(maxValue)
        }
        listenerEnabled = true
    }

    private fun setSeekBarProgress(progress: Int) {
        binding.seekBar.setProgress(progress, true)
    }

    fun setValue(money: Long) {
        binding.inputField.apply {
            setText(if (formatAsMoney) formatMoney(money) else money.toString())
            setSelection(text.length)
        }
        // Integer division truncates: 1250 with multiplier 100 puts the bar at 12.
        val progress = ((money - valueOffset) / getMultiplier()).toInt()
        setSeekBarProgress(progress)
        onSumChangeListener?.onSumChanged(money)
    }

    /**
     * Reads the current text rather than the last applied value, so unparsable text yields
     * maxValue.
     */
    val selectedValue: Long
        get() = parseEnteredValue(maxValue)

    init {
        val attrs = getContext().theme.obtainStyledAttributes(attrs, R.styleable.NumericProgressBarField, 0, 0)
        try {
            // Each setter already touches binding, which is initialized above; minValue goes first
            // so valueOffset is right when maxValue computes the bar max.
            minValue = attrs.getInteger(R.styleable.NumericProgressBarField_minValue, 0).toLong()
            maxValue = attrs.getInteger(R.styleable.NumericProgressBarField_maxValue, 10000).toLong()
            currencyCode = attrs.getString(R.styleable.NumericProgressBarField_currencyCode) ?: "RUB"
            description = attrs.getString(R.styleable.NumericProgressBarField_description) ?: ""
            step = attrs.getInteger(R.styleable.NumericProgressBarField_step, 1).toLong()
            formatAsMoney = attrs.getBoolean(R.styleable.NumericProgressBarField_formatAsMoney, true)
        } finally {
            attrs.recycle()
        }
        initView()
    }

    // Declared after init so the text watcher stays inactive while the view is being set up
    private var listenerEnabled = true

    private fun updateViewState() {
        // An empty or inverted range hides the progress area entirely.
        val isNotDefinedValue = minValue >= maxValue
        if (isNotDefinedValue) {
            binding.progressLayout.hide()
        } else {
            binding.progressLayout.show()
        }
        binding.valueText.setVisible(formatAsMoney)
        binding.inputField.hint = if (formatAsMoney) {
            "0.0"
        } else {
            "0"
        }
    }

    /**
     * Returns defaultValue when the text is null or not a number. Fractions below one stored unit
     * are truncated: 12.349 with money format gives 1234.
     */
    fun parseEnteredValue(defaultValue: Long): Long {
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator
        return binding.inputField.text
            ?.toString()
            ?.removeSpecialChars()
            ?.replace(separator, '.')?.replace(',', '.')
            ?.toDoubleOrNull()
            ?.let { (it * getMultiplier()).toLong() } ?: defaultValue
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textChangeTimer.cancel()
        textChangeTimer.purge()
        // Drops the listener, so a view that is attached again must be given it anew.
        onSumChangeListener = null
    }
}
