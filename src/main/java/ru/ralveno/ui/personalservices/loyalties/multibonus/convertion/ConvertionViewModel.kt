/*
 * Drives a loyalty points conversion screen. Each typed amount is validated at once, which also
 * updates the remembered amount and result. The result then passes through a 150 ms debounced
 * subject and returns on the main thread as a Validation state, then a ValidatePresets state.
 * Preset taps go through setAmount, which posts a SetAmount state carrying the new text. convert
 * only acts after an OK validation with a non-zero amount, sends the request through the PIN
 * re-authentication wrapper and publishes ConvertSuccess or ConvertError.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.personalservices.R
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class ConvertionViewModel(
    private val conversionInfo: ConversionInfo,
    private val conversionType: LoyaltyConversionType,
    private val loyaltyRepository: LoyaltyRepository,
    private val resourceRepository: ResourceRepository,
    computationScheduler: Scheduler = Schedulers.computation()
) : BaseViewModel() {

    /**
     * Last parsed amount, or null when the field is empty; read by preset checks, setAmount and
     * convert.
     */
    private var latestResult: Int? = 0
    /**
     * Outcome of the latest validateAmount call; convert proceeds only while this is OK.
     */
    private var validationResult: ValidationResult = ValidationResult.OK

    /**
     * Collects validation results so a burst of keystrokes collapses into one emission after the
     * debounce.
     */
    private val pointsSubject = BehaviorSubject.create<ValidationResult>()

    private val _viewData = MutableLiveData<ConvertionState>()
    internal val viewData: LiveData<ConvertionState>
        get() = _viewData


    /**
     * Debounce runs on the injectable scheduler, so a test scheduler can control its timing;
     * results are delivered on the main thread before touching LiveData.
     */
    init {
        subscriptions.add(
            pointsSubject
                .debounce(150, TimeUnit.MILLISECONDS, computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _viewData.value = Validation(
                        it,
                        conversionInfo.multiplicity,
                        conversionInfo.minConvertSum,
                        conversionInfo.commonParameters?.enterBonusesText,
                        latestResult,
                        conversionInfo.commonParameters?.notEnoughBonusesText
                    )
                    // Presets are rechecked after each validation because their availability
                    // depends on latestResult.
                    validatePresets()
                }) {})
    }

    /**
     * Precondition: the amount is empty or digits within Int range. Check order sets priority, so
     * a balance below the minimum gives NOT_ENOUGH even for empty input. Example, balance 1000,
     * minimum 100, multiplicity 50: "1200" is OVERSHOOT, "60" LIMIT, "130" MULTIPLICITY, "150" OK.
     */
    private fun validateAmount(pointsValue: String): ValidationResult {
        // latestResult is stored before the checks, so it holds the typed number even when that
        // number is invalid.
        latestResult = if (pointsValue.isEmpty()) {
            null
        } else {
            pointsValue.toInt()
        }

        validationResult = when {
            conversionInfo.balance.toInt() < conversionInfo.minConvertSum.toInt() -> ValidationResult.NOT_ENOUGH
            pointsValue.isEmpty() -> ValidationResult.EMPTY
            pointsValue.toInt() > conversionInfo.balance.toInt() -> ValidationResult.OVERSHOOT
            pointsValue.toInt() < conversionInfo.minConvertSum.toInt() -> ValidationResult.LIMIT
            pointsValue.toInt() % conversionInfo.multiplicity.toInt() != 0 -> ValidationResult.MULTIPLICITY
            else -> ValidationResult.OK
        }

        return validationResult
    }

    /**
     * Builds one flag per preset sum in list order, then one for the maximum preset. Example:
     * balance 1000, latestResult 700, presets 100 and 500 give true and false; a maximum of 1000
     * adds true because 700 differs from it.
     */
    private fun validatePresets() {
        val presets = mutableListOf<Boolean>()

        // A preset stays available while adding it keeps the amount within the balance
        conversionInfo.conversionSum?.let {
            var current = latestResult ?: 0
            it.forEach { next ->
                presets.add(current + next.toInt() <= conversionInfo.balance.toInt())
            }
        }

        conversionInfo.maxConvertSum?.let {
            // The maximum preset is disabled only when the amount already equals it.
            presets.add(latestResult != it.toInt())
        }

        _viewData.value = ValidatePresets(presets)
    }

    /**
     * With isMaxed the value replaces the amount; otherwise it is added to the current one, with
     * an empty field counting as 0. Example: latestResult 300 and value 200 give "500", or "200"
     * when maxed.
     */
    fun setAmount(value: Int, isMaxed: Boolean) {
        val result = if (isMaxed) {
            value.toString()
        } else {
            ((latestResult ?: 0) + value).toString()
        }

        // postValue delivers the value later on the main thread and may be called from any thread.
        _viewData.postValue(SetAmount(result))
    }

    fun onAmountChanged(amount: String) {
        pointsSubject.onNext(validateAmount(amount))
    }

    /**
     * Publishes the conversion info for the view to render.
     */
    fun showView() {
        _viewData.value = SetView(conversionInfo)
    }

    fun convert() {
        // A null or zero amount, or any non-OK validation, turns the call into a no-op.
        if (latestResult != null && latestResult != 0 && validationResult == ValidationResult.OK) {
            var resultPointsAmount = latestResult ?: 0
            val balance = conversionInfo.balance.toInt()
            val minimum = conversionInfo.minConvertSum.toInt()

            // Clamps into [minimum, balance]; after an OK validation the amount is already in that
            // range.
            when {
                resultPointsAmount > balance -> resultPointsAmount = balance
                resultPointsAmount < minimum -> resultPointsAmount = minimum
            }
            // Points left after conversion: balance 1000 and amount 300 leave 700.
            val bonuses = balance - resultPointsAmount

            // Local function so it can be handed over as a reference for the retry path; the first
            // attempt passes null.
            fun request(checkPinfl: String?) =
                loyaltyRepository.convertPoints(
                    checkPinfl,
                    resultPointsAmount.toString(),
                    latestResult.toString(),
                    "multibonus",
                    conversionType
                )
            // Passed to the auth-error wrapper; on that path it ends the loading state.
            fun error() {
                _loadingViewState.setValue(LoadingViewState.Done)
            }

            // subscribeLoadingSingleSource tracks loading for the wrapped request. The success
            // handler reads latestResult when the response arrives, not when the request was sent.
            subscribeLoadingSingleSource(
                request(null).resumeSingleOnAuthError(
                    subscriptions,
                    getKoin().get<Routing>(),
                    ::request,
                    ::error,
                    resourceRepository.getString(R.string.loyalty_pin_dialog_message_1)
                ),
                onSuccess = {
                    _viewData.value = ConvertSuccess(
                        resultPointsAmount.toString(),
                        latestResult.toString(),
                        bonuses.toString()
                    )
                },
                onError = {
                    _viewData.value = ConvertError
                }
            )
        }
    }

    companion object
}
