/*
 * Holds the deposit calculator screen state. It loads the calculator response once on creation and
 * keeps it alongside the current filter selection. Each user action (length, sum, term toggle,
 * clearing) rebuilds the filter and emits SuccessData, which pairs the stored response with that
 * filter. Most handlers read calculatorResponse through requireNotNull, so they expect loading to
 * have succeeded. Term toggles also flip enabled flags on term objects inside the stored response,
 * which makes that response shared, mutable state between calls.
 */
package ru.ralveno.calculate.ui.deposit

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.ralveno.calculate.domain.DepositFilterModel
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.deposit_calc.DepositLength
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.exceptions.InaccessibilityException

class DepositCalculationViewModel(private val depositRepository: DepositRepository,
                                  private val routing: Routing) : BaseViewModel() {


    var draftId: String? = null

    /**
     * Set from the response's default display value when loading succeeds.
     */
    var defaultSum = 0.0
    /**
     * A value of 0.0 makes the reset paths fall back to the response's default sum.
     */
    var selectedSum = 0.0

    private val loadingState = MutableLiveData<Boolean>()

    private val calculatorResponse = MutableLiveData<CalculatorResponseModel>()

    /**
     * Starts as an all-default filter, so requireNotNull reads succeed before loading finishes.
     */
    private val filterModel = MutableLiveData<DepositFilterModel>(DepositFilterModel())

    val viewStates = MutableLiveData<DepositCalculationViewState>()

    init {
        // Loading starts as soon as the view model is created.
        loadCalculator()
    }

    private fun loadCalculator() {

        val source = depositRepository.getAvailableDeposits()
                .doOnError {
                    // Only InaccessibilityException becomes ShowInaccessibility, whose retry
                    // repeats the whole load; the error still continues to the subscriber's error
                    // callback.
                    if (it is InaccessibilityException) {
                        viewStates.postValue(ShowInaccessibility(it.messageText, { loadCalculator() }))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        source.subscribeLoadingSingleSource({ model ->
            filterModel.value = DepositFilterModel(depositLength = model.calcSettings.depositLengthDefault
                    ?: 0, sum = model.calcSettings.displaySettings.defaultValue).also {
                defaultSum = model.calcSettings.displaySettings.defaultValue
            }
            postSuccess(model)
            calculatorResponse.value = model
        }, {
            loadingState.value = true
            viewStates.value = ShowError
        })

    }


    private fun postSuccess(model: CalculatorResponseModel) {
        // postValue delivers the state later on the main thread rather than immediately.
        viewStates.postValue(
                SuccessData(
                        model,
                        requireNotNull(filterModel.value)
                )
        )
    }


    fun clearFilters() {
        val list = requireNotNull(filterModel.value).depositTermsKeys.toMutableList()
        list.clear()
        // Mutates term objects inside the stored response, so later SuccessData states show every
        // term unchecked.
        calculatorResponse.value?.calcSettings?.depositTerms?.map { it.enabled = false }

        filterModel.value = requireNotNull(filterModel.value).copy(
                depositTermsKeys = list
        )

        val depositLengthDefault = calculatorResponse.value?.calcSettings?.depositLengthDefault ?: 0


        // This replaces the filter set just above. With selectedSum 0.0 and a default of 50000 the
        // sum becomes 50000; with selectedSum 30000 it stays 30000.
        filterModel.value = DepositFilterModel(
                depositLength = depositLengthDefault,
                sum = if (selectedSum == 0.0) {
                    requireNotNull(calculatorResponse.value?.calcSettings?.displaySettings?.defaultValue).toDouble()
                } else selectedSum
        )

        postSuccess(requireNotNull(calculatorResponse.value))

    }

    fun onDepositClick(depositCode: String) {
        // setValue must run on the main thread, as in the other handlers here.
        viewStates.value = DepositClick(depositCode)
    }

    private fun resetFilters() {
        // Same reset as clearFilters; it runs when the max-income key is toggled.
        calculatorResponse.value?.calcSettings?.depositTerms?.map { it.enabled = false }

        val depositTermsKeys = emptyList<String>()
        val depositLength = calculatorResponse.value?.calcSettings?.depositLengthDefault ?: 0

        filterModel.value = DepositFilterModel(
                depositLength = depositLength,
                depositTermsKeys = depositTermsKeys,
                sum = if (selectedSum == 0.0) {
                    requireNotNull(calculatorResponse.value?.calcSettings?.displaySettings?.defaultValue).toDouble()
                } else selectedSum
        )

        postSuccess(requireNotNull(calculatorResponse.value))
    }


    fun getCalculatorResponse(): CalculatorResponseModel? = calculatorResponse.value

    /**
     * The typed sum held within the calculator's minimum and maximum.
     */
    fun getValidSum(): Double {
        // Before the response loads there are no bounds, so selectedSum is returned unchanged.
        val settings = calculatorResponse.value?.calcSettings?.displaySettings ?: return selectedSum
        // With min 1000 and max 100000, 500 gives 1000 and 250000 gives 100000; coerceIn throws if
        // min exceeds max.
        return selectedSum.coerceIn(settings.minValue, settings.maxValue)
    }

    fun onDepositLengthSelected(length: DepositLength) {
        val sum = filterModel.value?.sum
        val term = filterModel.value?.depositTermsKeys

        // Без текущих фильтров значение сбрасывается в null
        filterModel.value = if (sum != null && term != null) {
            // Keeps the current terms and sum and swaps in only length.value.
            DepositFilterModel(depositTermsKeys = term,
                    depositLength = length.value,
                    sum = sum)
        } else null

        val calculatorResponseModel =
                requireNotNull(calculatorResponse.value)
        val filterModel = requireNotNull(filterModel.value).copy(
                depositLength = length.value
        )
        viewStates.value = SuccessData(calculatorResponseModel, filterModel)
    }

    fun onSumChanged(value: Double) {
        // Neither this nor onSumSet writes selectedSum, which the reset paths read.
        filterModel.value = filterModel.value?.copy(sum = value)
        viewStates.value = SuccessData(requireNotNull(calculatorResponse.value),
                requireNotNull(filterModel.value))
    }

    fun onSumSet(sum: Double) {
        filterModel.value = requireNotNull(filterModel.value).copy(sum = sum)
        viewStates.value = SuccessData(requireNotNull(calculatorResponse.value),
                requireNotNull(filterModel.value))
    }

    fun onTermToggled(key: String, isChecked: Boolean) {
        with(requireNotNull(filterModel.value)) {
            val list = this.depositTermsKeys.toMutableList()

            // The max-income key resets every term and returns early whatever isChecked is;
            // resetFilters emits its own state.
            if (key == "KEY_MAX_INCOME") {
                resetFilters()
                return
            }

            if (isChecked) {
                // An analytics event is reported only when a term is added.
                YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_CALCUL_ADD)
                list.add(key)
                // The enabled flag on the matching term object in the stored response is changed
                // in place, keeping it in step with the key list.
                calculatorResponse.value?.calcSettings?.depositTerms?.forEach {
                    if (it.key == key) {
                        it.enabled = true
                        it.copy(enabled = true)
                    }
                }
            } else {
                calculatorResponse.value?.calcSettings?.depositTerms?.forEach {
                    if (it.key == key) {
                        it.enabled = false
                        it.copy(enabled = false)
                    }
                }
                // remove drops only the first occurrence and does nothing if the key is absent.
                list.remove(key)
            }
            // copy keeps the current length and sum, so only the term list changes.
            val updatedFilter = this.copy(depositTermsKeys = list)
            filterModel.value = updatedFilter

            viewStates.value = SuccessData(
                    requireNotNull(calculatorResponse.value), updatedFilter)
        }
    }

}
