/*
 * Shows a screen for converting loyalty bonuses. It reads a ConversionInfo and a conversion type
 * from the fragment arguments, passes both to ConvertionViewModel, and draws each ConvertionState
 * the view model emits through handleState. User actions go back to the view model: typed text,
 * taps on preset sums and the convert button. The view model answers with Validation, SetAmount,
 * ValidatePresets or ConvertSuccess states. A successful conversion opens a result screen with a
 * request code, and when that screen returns, the hosting activity is finished with RESULT_OK.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentLoyaltyConvertionBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widget.personalservices.ConvertionSumView
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.SoftkeyboardEvent
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.softKeyboardEvents

class ConvertionFragment :
    BaseMvvmFragment<FragmentLoyaltyConvertionBinding>(FragmentLoyaltyConvertionBinding::inflate),
    ColoredStatusBar {

    // Reads the conversion info from the fragment arguments
    private val conversionInfo: ConversionInfo by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_INFO)
        // A non-null argument of another type is rejected with a ClassCastException whose message
        // names the key, instead of failing later at the cast.
        if (value != null && value !is ConversionInfo) {
            throw ClassCastException("Property $EXTRA_INFO has different class type")
        }
        value as ConversionInfo
    }

    /**
     * Lazy so the arguments are read only on first use, after they are attached. A missing string
     * falls back to FOR_RUBLE, and a name that is not an enum constant makes valueOf throw
     * IllegalArgumentException.
     */
    private val conversionType by lazy {
        LoyaltyConversionType.valueOf(
            requireArguments().getString(
                EXTRA_CONVERSION_TYPE,
                LoyaltyConversionType.FOR_RUBLE.name,
            ),
        )
    }

    /**
     * Both argument values are passed as Koin parameters when the view model is first resolved.
     */
    override val viewModel: ConvertionViewModel by viewModel { parametersOf(conversionInfo, conversionType) }
    /**
     * Holds the soft-keyboard subscription made in onViewCreated and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    val routing: Routing by inject()

    /**
     * Preset views are kept in the order they were added: listed amounts first, then the max-sum
     * view last. updateOverShoot looks them up by this index.
     */
    private val sumViews = arrayListOf<ConvertionSumView>()

    private fun showConversionSums(amounts: List<Int>?, prefix: String, maxSum: Int?) {
        // The container is shown if there is at least one preset or a max sum. For example,
        // amounts = null and maxSum = 500 gives a single max view. If the fragment is detached,
        // the method returns after showing the container and adds nothing.
        if (!amounts.isNullOrEmpty() || maxSum != null) {
            binding.conversionSumContainer.show()
            val context = context ?: return

            amounts?.forEach { addSumView(context, it, prefix) }

            // The max view gets an empty prefix and isMax = true, so a tap on it tells the view
            // model the amount is maxed.
            maxSum?.let { addSumView(context, it, "", isMax = true) }
        } else {
            binding.conversionSumContainer.hide()
        }
    }

    /**
     * Each created view is both recorded in sumViews and added to the container. Its click
     * callback passes the clicked amount on to onSumClick.
     */
    private fun addSumView(context: Context, amount: Int, prefix: String, isMax: Boolean = false) {
        ConvertionSumView(context)
            .apply {
                this.amount = amount to prefix
                onClickAction = { onSumClick(isMax, it) }
                sumViews.add(this)
                binding.conversionSumContainer.addView(this)
            }
    }

    private fun onSumClick(isMax: Boolean, amount: Int) {
        viewModel.setAmount(value = amount, isMaxed = isMax)
    }

    private fun showValidation(
        result: ValidationResult,
        limitation: String?,
        minLimitation: String?,
        enterBonusesText: String?,
        latestConvertionResult: Int?,
        notEnoughBonusesText: String?,
    ) {
        // Only these four results carry a message. NOT_ENOUGH, OK and any other result map to an
        // empty string.
        val error = when (result) {
            ValidationResult.OVERSHOOT -> "Недостаточно бонусов для конвертации"
            ValidationResult.MULTIPLICITY -> "Сумма должна быть кратна $limitation"
            ValidationResult.LIMIT -> "Сумма не может быть меньше $minLimitation"
            ValidationResult.EMPTY -> "Введите сумму, кратную $limitation, не менее $minLimitation"
            else -> ""
        }
        // NOT_ENOUGH locks input and the button, and replaces the description and the presets with
        // the warning block.
        if (result == ValidationResult.NOT_ENOUGH) {
            binding.moneyView.apply {
                setHintText(notEnoughBonusesText ?: getString(R.string.d))
                setInputEnabled(false)
            }
            binding.convertButton.apply {
                isEnabled = false
                setText(getString(R.string.e))
            }
            binding.warningContainer.show()
            binding.description.hide()
            binding.conversionSumContainer.hide()
        } else {
            binding.moneyView.apply {
                setHintText(enterBonusesText)
                setInputEnabled(true)
                // EMPTY counts as valid, so an untouched field is not marked invalid. OK and EMPTY
                // are also the only results that pass false to showError.
                setValid(result == ValidationResult.OK || result == ValidationResult.EMPTY)
                showError(error, result != ValidationResult.OK && result != ValidationResult.EMPTY)
                // The hint is removed only when there is no message, for example on OK.
                if (error.isEmpty()) {
                    hideHint()
                }
            }
            // The button is enabled only for OK.
            binding.convertButton.isEnabled = result == ValidationResult.OK
        }
        // Runs in both branches. With a non-zero result it replaces the button text set for
        // NOT_ENOUGH.
        updateConvertButton(latestConvertionResult)
    }

    private fun onConvertClick() {
        viewModel.convert()
    }

    private fun hideKeyboardOnFocusLost(view: View, hasFocus: Boolean) {
        if (hasFocus.not()) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun hideKeyboardOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun onKeyboardEvent(binding: FragmentLoyaltyConvertionBinding, event: SoftkeyboardEvent) {
        if (event == SoftkeyboardEvent.VISIBLE) {
            // Scrolls the amount field into view when the keyboard opens. This works together with
            // the ADJUST_RESIZE mode set in onViewCreated.
            binding.scrollView.smoothScrollTo(0, binding.moneyView.top)
        }
    }

    /**
     * Error handler for the keyboard stream. Because an onError consumer is supplied, stream
     * errors are dropped here instead of reaching RxJava's global handler.
     */
    private fun ignoreError(e: Throwable) { }

    private fun updateConvertButton(
        latestConvertionResult: Int?,
    ) {
        // Both null and 0 fall back to the default button text.
        if (latestConvertionResult != null && latestConvertionResult != 0) {
            val valuePlurals = context?.resources?.getQuantityString(R.plurals.a, latestConvertionResult)
            val text = SpannableStringBuilder("Обменять $latestConvertionResult $valuePlurals")
            // Only for FOR_RUBLE, a second line is appended that is colored and scaled to 80% over
            // its whole length. For example, 300 gives "Обменять 300 …" followed by a line "Вы
            // получите 300 ₽".
            if (conversionType == LoyaltyConversionType.FOR_RUBLE) {
                val roubleText = SpannableStringBuilder("Вы получите $latestConvertionResult ₽").apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.q)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        RelativeSizeSpan(0.8f),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                text.append("\n")
                text.append(roubleText)
            }
            binding.convertButton.text = text
        } else {
            binding.convertButton.setText(R.string.e)
        }
    }

    /**
     * The string is parsed with toInt only to choose the plural form. The original string is what
     * gets formatted into titleText.
     */
    private fun showMinConvertHint(minConvertSum: String) {
        val valuePlurals =
            context?.resources?.getQuantityString(R.plurals.a, minConvertSum.toInt())
        binding.titleText.text = getString(R.string.c, minConvertSum, valuePlurals)
    }

    private fun bindConversionInfo(conversionInfo: ConversionInfo) {
        val parameters = conversionInfo.commonParameters
        with(binding) {
            toolbar.title = parameters?.header.orEmpty()
            firstText.text = conversionInfo.balance
            val valuePlurals =
                context?.resources?.getQuantityString(R.plurals.a, conversionInfo.balance.toInt())
            secondText.text = valuePlurals
            // This text is replaced a few lines below by showMinConvertHint.
            titleText.text = parameters?.notEnoughBonusesText
            subtitleText.text = parameters?.mainLabel
            moneyView.setHintText(parameters?.enterBonusesText)

            showMinConvertHint(conversionInfo.minConvertSum)

            labelText.text = parameters?.buttonDescription

            conversionInfo.exchangeRate?.let { exchangeRate ->
                captionText.text = getString(R.string.b, exchangeRate)
            }
            showConversionSums(
                amounts = conversionInfo.conversionSum,
                prefix = parameters?.prefixSum ?: "+",
                maxSum = conversionInfo.maxConvertSum,
            )
        }

        // Sends an empty amount so the view model validates once and sets the button and hint
        // state before anything is typed.
        viewModel.onAmountChanged("")
    }

    private fun handleState(state: ConvertionState) = when (state) {
        is SetView -> bindConversionInfo(state.conversionInfo)
        // Shows the generic error in this fragment's child fragment manager.
        ConvertError -> routing.genericError(childFragmentManager)
        is Validation -> showValidation(
            result = state.validationResult,
            limitation = state.limitation,
            enterBonusesText = state.enterBonusText,
            minLimitation = state.minValue,
            notEnoughBonusesText = state.notEnoughBonusesText,
            latestConvertionResult = state.latestConvertionResult,
        )
        is ValidatePresets -> updateOverShoot(state.data)
        is SetAmount -> binding.moneyView.setAmount(state.amount)
        is ConvertSuccess -> {
            AppMetricUtils.logEvent(EVENT_CONVERTED)
            // Uses REQUEST_CONVERTED so that onActivityResult can finish the activity once the
            // result screen returns.
            routing.openConversionResult(
                fragment = this,
                pointsValue = state.pointsValue,
                convertResult = state.convertResult,
                leftovers = state.leftovers,
                requestCode = REQUEST_CONVERTED,
            )
        }
    }

    /**
     * A true flag means the preset is allowed, so it is negated to mark overshoot. Each flag's
     * index addresses sumViews, in the order the views were added.
     */
    private fun updateOverShoot(validatePresets: List<Boolean>) {
        validatePresets
            .forEachIndexed { index, isViewEnabled ->
                sumViews[index].setOverShoot(isViewEnabled.not())
            }
    }

    private fun observeData() {
        viewModel
            .viewData
            .observe(viewLifecycleOwner) {
                handleState(it)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the result screen, including a cancel, finishes the activity with
        // RESULT_OK.
        if (requestCode == REQUEST_CONVERTED) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The preset views belong to the destroyed view hierarchy. A recreated view gets new ones
        // when the next SetView state arrives.
        sumViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppMetricUtils.logEvent(EVENT_OPEN)
        // The observer is registered before showView is requested, so the state produced by that
        // call is handled.
        observeData()

        viewModel.showView()

        // Every edit is sent as a string, and the view model replies with a Validation state.
        binding.moneyView.addAfterTextChangeWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onAmountChanged(s.toString())
            }
        })

        binding.moneyView.setOnFocusChangeListener { fieldView, hasFocus ->
            hideKeyboardOnFocusLost(fieldView, hasFocus)
        }
        binding.contentLayout.setOnFocusChangeListener { fieldView, hasFocus ->
            hideKeyboardOnFocus(fieldView, hasFocus)
        }

        activity?.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // If there is no activity, no subscription is made. Otherwise it is kept in disposables so
        // onDestroyView can cancel it.
        activity?.softKeyboardEvents()?.subscribe({
            onKeyboardEvent(binding, it)
        }, { ignoreError(it) })?.apply {
            disposables.add(this)
        }

        // The actual conversion is done by the view model, and its outcome comes back as
        // ConvertSuccess or ConvertError.
        binding.convertButton.setDebouncedClickListener {
            onConvertClick()
        }
    }

    override fun statusBarColor(): Int = R.color.p

    companion object {
        private const val EVENT_OPEN: String = "conversion_bonus_open"
        private const val EVENT_CONVERTED: String = "conversion_bonus_converted"

        /**
         * Matched in onActivityResult to recognise the return from the result screen.
         */
        private const val REQUEST_CONVERTED = 122

        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val EXTRA_CONVERSION_TYPE: String = "conversionType"

        /**
         * Writes the two keys read by the conversionInfo delegate and the conversionType property.
         * The type is stored by name and restored with valueOf.
         */
        fun createArguments(conversionInfo: ConversionInfo, conversionType: LoyaltyConversionType): Bundle = Bundle().apply {
            putParcelable(EXTRA_INFO, conversionInfo)
            putString(EXTRA_CONVERSION_TYPE, conversionType.name)
        }

        @Keep
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment = ConvertionFragment().apply {
            // Null extras become an empty Bundle, so conversionType then falls back to FOR_RUBLE.
            arguments = extras ?: Bundle()
        }
    }
}
