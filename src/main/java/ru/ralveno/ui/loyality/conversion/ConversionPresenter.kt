/*
 * Loads a loyalty type's conversion offer, converts entered points to rubles, validates them and
 * sends the conversion. attachView must run first, because its successful load sets
 * conversionInfo, which validation and conversion both read. onPointsEntered stores the ruble
 * amount and pushes a ValidationResult into pointsSubject, which reaches the view after a 150 ms
 * pause in input. convertPoints clamps the points and posts them together with that stored amount.
 */
package ru.ralveno.ui.loyality.conversion

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class ConversionPresenter(private val loyaltyType: String) : RxPresenter<ConversionView>(), KoinComponent {

    private val loyaltyRepository: LoyaltyRepository by inject()
    private val resourceRepository: ResourceRepository by inject()

    /**
     * Keeps only the latest ValidationResult, so debouncing shows the outcome of the last quick
     * entry.
     */
    private val pointsSubject = BehaviorSubject.create<ValidationResult>()
    /**
     * Ruble amount in hundredths; it is divided by 100 for the request and for the result screen.
     */
    private var rubleAmount: Long = 0L
    private lateinit var conversionInfo: ConversionInfo

    override fun attachView(view: ConversionView) {
        super.attachView(view)

        view.showProgress()

        // Results are shown on the main thread, along with the multiplicity and minimum sum from
        // the loaded offer.
        val validationSubscription: Disposable = pointsSubject
            .debounce(150L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { validationResult ->
                view.showValidationResult(
                    validationResult,
                    conversionInfo.multiplicity,
                    conversionInfo.minConvertSum
                )
            }

        addDisposable(validationSubscription)

        val subscription: Disposable = loyaltyRepository.getConversionInfo(loyaltyType)
            .subscribe({ info ->
                view.hideProgress()
                conversionInfo = info as ConversionInfo
                // A missing exchange rate is shown as an empty string.
                view.showExchangeRate(info.exchangeRate ?: "")
                view.showLimits(info.multiplicity, info.minConvertSum, info.balance.toLong())
                view.showBalance(info.balance)
            }, { error ->
                view.hideProgress()
                view.showError(RequestError(error, RequestError.RequestErrorType.UNKNOWN))
            })
        addDisposable(subscription)
    }

    /**
     * The first attempt sends no captcha; the auth-error handler repeats the call with the captcha
     * it receives.
     */
    private fun requestConversion(points: Long, captcha: String?): Single<ResponseBody> {
        return loyaltyRepository.convertPoints(
            captcha,
            points.toString(),
            (rubleAmount / 100).toString(),
            "multibonus"
        )
    }

    /**
     * The first failing check wins: with balance 500, minimum 100 and multiplicity 50, 520 gives
     * OVERSHOOT, 80 gives LIMIT, 130 gives MULTIPLICITY and 150 gives OK.
     */
    private fun validatePoints(pointsValue: Long): ValidationResult {
        if (pointsValue > conversionInfo.balance.toInt()) {
            return ValidationResult.OVERSHOOT
        }

        if (pointsValue < conversionInfo.minConvertSum.toInt()) {
            return ValidationResult.LIMIT
        }

        if (pointsValue % conversionInfo.multiplicity.toInt() != 0L) {
            return ValidationResult.MULTIPLICITY
        }

        return ValidationResult.OK
    }

    fun convertPoints(conversionFieldValue: Long) {
        val balance = conversionInfo.balance.toLong()
        val minConvertSum = conversionInfo.minConvertSum.toLong()
        // Clamp the entered value between the minimum sum and the balance
        val pointsValue = when {
            conversionFieldValue > balance -> balance
            conversionFieldValue < minConvertSum -> minConvertSum
            else -> conversionFieldValue
        }
        // Example: with balance 500 and minimum 100, an entry of 700 is sent as 500 with 0 left
        // over, and an entry of 50 is sent as 100 with 400 left over.
        val leftOvers = balance - pointsValue
        val points = pointsValue

        // doFinally hides progress after success, failure or disposal.
        val subscription = requestConversion(points, null)
            .resumeSingleOnAuthError(
                subscriptions,
                getKoin().get<Routing>(),
                { requestConversion(points, it) },
                { hideLoading() },
                resourceRepository.getString(R.string.protect_my_loyalty_send_code)
            )
            .doOnSubscribe { showLoading() }
            .doFinally { hideProgress() }
            .subscribe({
                showConversionResult(points, leftOvers)
            }, {
                showLoadError()
            })

        subscriptions.add(subscription)
    }

    fun onPointsEntered(newValue: Long) {
        // Rubles for the entered points, kept in hundredths
        val value = BigDecimal(newValue.toDouble() / (conversionInfo.exchangeRate?.toDoubleOrNull()
            ?: 1.0)).setScale(2, RoundingMode.HALF_EVEN).toLong() * 100
        rubleAmount = value
        view?.showConvertedAmount(value)

        // Validation uses the raw entered value, not the clamped one that convertPoints would
        // send.
        val validate = validatePoints(newValue)
        pointsSubject.onNext(validate)
    }

    private fun showLoadError() {
        view?.showLoadFailure()
    }

    private fun showConversionResult(pointsValue: Long, leftover: Long) {
        view?.showConversion(
            pointsValue.toString(),
            (rubleAmount / 100).toString(),
            leftover.toString()
        )
    }

    private fun hideLoading() {
        view?.hideProgress()
    }

    private fun hideProgress() {
        view?.hideProgress()
    }

    private fun showLoading() {
        view?.showProgress()
    }
}
