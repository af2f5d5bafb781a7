/*
 * Drives a deposit calculator screen where the user enters a sum and picks a term and options, and
 * matching deposit offers are listed. Input from the text watcher, sum bubbles, editor action,
 * outside taps and list clicks goes to the view model. The view model answers with
 * DepositCalculationViewState values that render turns into list contents, texts and navigation.
 * The typed sum is kept unclamped in viewModel.selectedSum while a clamped amount is reported,
 * until commitSum replaces it with the view model's valid sum. Detail screens are started for a
 * result with one request code, and the returned string becomes viewModel.draftId for later
 * navigation.
 */
package ru.ralveno.calculate.ui.deposit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.calculate.domain.DepositModel
import ru.ralveno.calculate.domain.PeriodModel
import ru.ralveno.calculate.ui.deposit.adapter.decorator.ContentOffersDecorator
import ru.ralveno.calculate.ui.deposit.adapter.delegates.default_delegates.ContentDefaultViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.header_delegates.DepositHeaderViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.lost_deposits_delegates.LostDepositsViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.offers_delegates.ContentOffersViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.term_delegates.ContentTermsViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.detail.DepositCode
import ru.ralveno.calculate.ui.deposit.mappers.OffersBannerResponseToUIModelMapper
import ru.ralveno.calculate.ui.deposit.mappers.PeriodResponseToUIModelMapper
import ru.ralveno.calculate.ui.deposit.mappers.TermsResponseToUIModelMapper
import ru.ralveno.data.models.deposit.detail.DepositDetailParams
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.models.deposit_calc.DepositLength
import ru.ralveno.deposit_calc.R
import ru.ralveno.deposit_calc.databinding.FragmentDepositCalculationBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.extensions.closeScreen
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositCalculationFragment : BaseMvvmFragment<FragmentDepositCalculationBinding>(FragmentDepositCalculationBinding::inflate), ColoredStatusBar {

    /**
     * Set to true when a render finds no offers; nothing in this class reads it or resets it.
     */
    private var offersEmpty = false
    override val viewModel: DepositCalculationViewModel by viewModel()
    /**
     * Resolved through Koin and used for every navigation from this screen: detail screens and the
     * error screen.
     */
    private val routing: Routing by inject()

    /**
     * Validates the sum field after each edit. render detaches this watcher while it writes the
     * sum, so the programmatic change is not fed back into the view model.
     */
    @Suppress("ObjectLiteralToLambda")
    private val sumWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        override fun afterTextChanged(p0: Editable?) = binding.run {
            // Text starting with a zero, such as "0" or "05", is wiped instead of parsed, so it
            // never reaches the view model as typed.
            if (p0.toString().startsWith("0")) {
                inputSum.setText("")
                return@run
            }
            // Stored unclamped on purpose: commitSum later compares this raw value with the view
            // model's valid sum.
            viewModel.selectedSum = p0.parseAmount()
            val minValue = viewModel.getCalculatorResponse()?.calcSettings?.displaySettings?.minValue
            val maxValue = viewModel.getCalculatorResponse()?.calcSettings?.displaySettings?.maxValue
            // A null bound is skipped by coerceIn. With a minimum of 10000 and a maximum of
            // 3000000, typing 500 gives 10000 and typing 5000000 gives 3000000.
            val adjustedValue = p0.parseAmount().coerceIn(minValue, maxValue)
            // The message is built from the clamped value, so it names the bound that was crossed.
            // For example, typing 500 shows the minimum 10000.
            val value = adjustedValue.formatAmount()
            // If minValue or maxValue is missing, the threshold falls back to 1.0. While an error
            // is shown the minimum hint is hidden, so only one message is visible.
            if (p0.parseAmount() < (viewModel.getCalculatorResponse()?.calcSettings?.displaySettings?.minValue ?: 1.0)) {
                inputSum.setError("Минимальная сумма вклада $value")
                hintMinAmount.gone()
            } else if (p0.parseAmount() > (viewModel.getCalculatorResponse()?.calcSettings?.displaySettings?.maxValue ?: 1.0)) {
                inputSum.setError("Максимальная сумма вклада $value")
                hintMinAmount.gone()
            } else {
                inputSum.setError(null)
                hintMinAmount.visible()
            }
            // The view model always receives an in-range amount, even while the field still shows
            // out-of-range text.
            viewModel.onSumChanged(adjustedValue)
            return@run
        }
    }

    // Shrinks the top margin of the period list as the content scrolls
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        binding.run {
            // maxScroll is the distance the content can scroll. The ratio is scaled by 5 and
            // capped at 1, then turned into a 10dp reduction. At ratio 0 the margin is 18dp, at
            // 0.1 it is 13dp, and from 0.2 on it stays at 8dp.
            val maxScroll = scrollView.getChildAt(0).height - scrollView.height
            val scrollPercent = scrollY.toFloat() / maxScroll
            val target = (18f - (scrollPercent * 5f).coerceIn(0f, 1f) * 10).toInt()
            depositsDefaultSettings.setMargins(top = dpToPx(target))
        }
    }

    /**
     * Each mapper turns the response plus the current filters into the item list for one adapter
     * in render.
     */
    private val offersMapper = OffersBannerResponseToUIModelMapper()
    private val termsMapper = TermsResponseToUIModelMapper()
    private val periodMapper = PeriodResponseToUIModelMapper()

    /**
     * The offers list mixes offer cards, a lost-deposits item whose action clears the filters, and
     * a header.
     */
    private val adapterOffers by IntellijAdapter(
        ContentOffersViewHolderDelegate.createDelegatePair(
            itemActionClickListener = ::offerClick,
            clickAction = ::depositClick
        ),
        LostDepositsViewHolderDelegate.createDelegatePair {
            resetFilters()
        },
        DepositHeaderViewHolderDelegate.holderFactory()
    )

    private val adapterTerms by IntellijAdapter<AdapterType>(
        ContentTermsViewHolderDelegate.creator(::termsCLick)
    )

    private val periodAdapter by IntellijAdapter<AdapterType>(
        ContentDefaultViewHolderDelegate.holderFactory(::periodClick)
    )

    override fun statusBarColor(): Int = R.color.status_bar

    /**
     * Spaces and commas are stripped, so "1 500" gives 1500.0. Null, blank or unparseable text
     * gives 0.0.
     */
    private fun CharSequence?.parseAmount(): Double =
        this?.toString()?.replace(" ", "")?.replace(",", "").let {
            if (it.isNullOrBlank()) "0" else it
        }.toDoubleOrNull() ?: 0.0

    /**
     * Analytics is reported first, then the code goes to the view model, which replies with a
     * DepositClick state handled in render.
     */
    private fun depositClick(depositCode: String) {
        trackDepositEvent(depositCode)
        viewModel.onDepositClick(depositCode)
    }

    /**
     * The fractional part is dropped before conversion to minor units: 1500.75 becomes 150000
     * minor units and is shown as 1500.
     */
    private fun Double.formatAmount(): CharSequence = MoneyUtils.MoneyStringBuilder().setAmountFromMinor(this@formatAmount.toLong() * 100).build()

    private fun offerClick(
        sum: Long,
        duration: String,
        durationCode: Int,
        depositCareCode: String,
        percentage: String,
    ) {
        trackDepositEvent(depositCareCode)
        // Opens the detail screen directly, without a view-model state. It passes the current
        // draftId and a launcher that uses this fragment's result request code.
        routing.depositDetail(
            params = DepositDetailParams(
                sum = sum,
                durationNote = duration,
                durationValue = durationCode,
                rate = percentage,
                depositCode = depositCareCode,
                draftId = viewModel.draftId,
                startForResult = ::launchIntentForResult
            )
        )
    }

    private fun launchIntentForResult(
        intent: Intent,
    ) {
        // Shares its request code with launchDepositIntent, so onActivityResult handles results
        // from both detail screens the same way.
        ActivityUtils.startFragmentForResultSafely(this, intent, 16052025)
    }

    private fun onStateChanged(state: DepositCalculationViewState) {
        render(state)
    }

    /**
     * Bubble values skip sumWatcher's checks and go straight to onSumSet.
     */
    private fun onBubbleClick(it: TextInputViewMoney.BubbleModel) {
        viewModel.onSumSet(it.value)
    }

    private fun onEditorAction(
        text: EditText,
        view: TextView?,
        i: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action commits. Returning false leaves the editor's own Done handling in
        // place.
        if (i == EditorInfo.IME_ACTION_DONE) {
            commitSum()
            text.clearFocus()
        }
        return false
    }

    private fun termsCLick(key: String, isChecked: Boolean) {
        viewModel.onTermToggled(key, isChecked)
    }

    private fun periodClick(length: DepositLength) {
        viewModel.onDepositLengthSelected(length)
    }

    private fun setupRecyclerViews() = binding.run {
        depositsDefaultSettings.adapter = periodAdapter
        depositsTerms.adapter = adapterTerms
        depositsOffers.adapter = adapterOffers
        // One 8dp horizontal spacing decoration instance is shared by the period and terms lists.
        val divider = SpaceDividerItemDecoration(
            depositsDefaultSettings.context,
            RecyclerView.HORIZONTAL,
            false,
            dpToPx(8)
        )
        depositsDefaultSettings.addItemDecoration(divider)
        depositsOffers.addItemDecoration(ContentOffersDecorator())
        depositsTerms.addItemDecoration(divider)
        // Item animators are turned off, so resubmitted lists update in place without change
        // animations.
        depositsTerms.itemAnimator = null
        depositsDefaultSettings.itemAnimator = null
        depositsOffers.itemAnimator = null
        Unit
    }

    // A tap outside the sum field drops its focus, hides the keyboard and commits the sum
    private val touchListener = View.OnTouchListener { view, event ->
        val bindings = binding
        // Acts only on the start of a press while the sum field is focused. It compares the raw
        // touch point with the field's global visible rectangle.
        if (event.action == MotionEvent.ACTION_DOWN && bindings.inputSum.editText.isFocused) {
            val rect = Rect()
            bindings.inputSum.getGlobalVisibleRect(rect)
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                bindings.inputSum.editText.clearFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                commitSum()
                bindings.inputSum.setError(null)
            }
        }
        // The event is not consumed, so the touch still reaches normal handling after the sum is
        // committed.
        return@OnTouchListener false
    }

    private fun commitSum() = binding.run {
        // Both branches send the valid sum to the view model. The field is rewritten only when the
        // typed value differs; for example, typed 500 with a valid sum of 10000 puts 10000 back
        // into the field.
        if (viewModel.selectedSum != viewModel.getValidSum()) {
            inputSum.setSum(viewModel.getValidSum())
            viewModel.onSumSet(viewModel.getValidSum())
        } else {
            viewModel.onSumSet(viewModel.getValidSum())
        }
    }

    private fun render(state: DepositCalculationViewState) = binding.run {
        // SuccessData fills the screen. ShowError opens an error screen whose close action closes
        // this screen and whose retry does nothing. ShowInaccessibility shows the state's message
        // and retry in the child fragment manager. DepositClick opens the detail-with-calculation
        // screen with fromCalc set. ClearFilters is passed back to the view model.
        when (state) {
            is SuccessData -> {
                val minAmount = state.response.calcSettings.displaySettings.minValue
                toolbar.setTitle(state.response.calcSettings.textLabels.mainLabel.orEmpty())
                hintMinAmount.text = "Минимальная сумма вклада ${minAmount.formatAmount()}"
                // Terms and periods are both mapped against the selected deposit length.
                adapterTerms.submitList(termsMapper.map(state.response to state.filters.depositLength).items)
                periodAdapter.submitList(periodMapper.map(PeriodModel(state.response, state.filters.depositLength)).periods)
                // When no offers match, the list is hidden. The scroll is posted so it runs after
                // the layout reflects the hidden list.
                if (offersMapper.map(DepositModel(state.response, state.filters)).items.isEmpty()) {
                    offersEmpty = true
                    depositsOffers.visibility = View.GONE
                    binding.scrollView.post {
                        scrollToBottom()
                    }
                } else {
                    depositsOffers.visibility = View.VISIBLE
                    adapterOffers.submitList(
                        offersMapper.map(DepositModel(state.response, state.filters)).items
                    )
                }
                // The watcher is removed around setSum so the state's sum is written without
                // triggering validation or onSumChanged.
                inputSum.removeTextWatcher(sumWatcher)
                inputSum.setSum(state.filters.sum)
                inputSum.addTextWatcher(sumWatcher)
                // Hides the placeholder shown in onViewCreated once the first data arrives.
                if (viewPlaceholderWhite.visibility == View.VISIBLE) viewPlaceholderWhite.gone()
            }
            is ShowError -> {
                if (viewPlaceholderWhite.visibility == View.VISIBLE) viewPlaceholderWhite.gone()
                routing.genericError(
                    onCloseAction = ::closeFragment,
                    onRetryAction = ::doNothing,
                )
            }
            is ShowInaccessibility -> routing.genericError(
                childFragmentManager = childFragmentManager,
                message = state.message,
                onRetryAction = state.onRetryAction
            )
            is DepositClick -> routing.depositDetailWithCalc(
                params = DepositDetailWithCalcParams(
                    depositCode = state.depositId,
                    draftId = viewModel.draftId,
                    fromCalc = true,
                    startForResult = ::launchDepositIntent
                )
            )
            is ClearFilters -> viewModel.clearFilters()
        }
    }

    private fun scrollToBottom() = binding.run {
        // Targets the full child height; smoothScrollTo stops at the furthest reachable position.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).height)
    }

    private fun closeFragment() {
        closeScreen()
    }

    /**
     * Used as the retry action for the ShowError state.
     */
    private fun doNothing() = Unit

    private fun launchDepositIntent(
        context: Context,
        intent: Intent,
    ) {
        // Uses the same request code as launchIntentForResult.
        ActivityUtils.startFragmentForResultSafely(this@DepositCalculationFragment, intent, 16052025)
    }

    private fun resetFilters() {
        viewModel.clearFilters()
    }

    private fun trackDepositEvent(depositCareCode: String) {
        // Only two deposit codes map to analytics events; any other code reports nothing.
        val events = when (depositCareCode) {
            DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_CALCUL_HOTSEASON
            DepositCode.SAVING.key -> DepositEvents.DEPOSIT_CALCUL_SAVING
            else -> null
        }
        events?.let {
            YandexMetrica.reportMetricEvent(it)
        }
    }

    companion object {
        /**
         * The JVM static entry point delegates to newInstance. createArguments supplies an empty
         * bundle.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        fun newInstance(bundle: Bundle) = DepositCalculationFragment().apply {
            arguments = bundle
        }

        fun createArguments() = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observation is bound to the view lifecycle, so render only runs while the binding
        // exists.
        viewModel.viewStates.observe(viewLifecycleOwner, ::onStateChanged)
        setupRecyclerViews()
        binding.run {
            scrollView.setOnScrollChangeListener(scrollListener)
            // The white placeholder covers the content until render receives SuccessData or
            // ShowError.
            viewPlaceholderWhite.visible()
            contentContainer.setOnTouchListener(touchListener)
            inputSum.run {
                addTextWatcher(sumWatcher)
                externalClickLister = ::onBubbleClick
                setupBubbles()
            }
            inputSum.editText.run {
                setOnEditorActionListener { textView, i, event ->
                    onEditorAction(this, textView, i, event)
                }
                // Opens a numeric keyboard that also allows a sign key.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with the shared request code is used. Its string extra replaces
        // draftId, which later goes into DepositDetailParams and DepositDetailWithCalcParams.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                16052025 -> data?.getStringExtra("17052025")?.let {
                    viewModel.draftId = it
                }
            }
        }
    }

}
