/*
 * Screen contract driven by the conversion presenter: progress, offer details and limits after
 * loading, debounced validation results, converted ruble amounts in hundredths, and the final
 * conversion summary or a failure.
 */
package ru.ralveno.ui.loyality.conversion

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.mvp.IView

interface ConversionView : IView {

    fun showError(requestError: RequestError)

    fun showValidationResult(
        validationResult: ValidationResult,
        limitation: String,
        minValue: String
    )

    fun showExchangeRate(convRule: String)

    fun showLimits(limitation: String, minValue: String, maxValue: Long)

    fun showBalance(balance: String)

    fun showLoadFailure()

    fun showConvertedAmount(result: Long)

    fun showConversion(pointsValue: String, convertResult: String, leftovers: String)
}
