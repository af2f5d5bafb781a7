/*
 * Declares what the identification form screen must offer its presenter. User actions flow in
 * through the nested Listener, and the presenter drives the screen back through fill, show, attach
 * and setter methods. The fill methods receive OCR Field objects from a passport scan. The attach
 * methods install the presenter as the validator for each input, and the three name inputs also
 * carry an integer ID. setSubmitEnabled and setLoading reflect presenter state, while showStatus
 * and showRequestError report the request outcome.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form

import android.content.Intent
import java.util.Date
import ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace.IPassportBirthplaceInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_division_code.IPassportDivisionCodeInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_issuer.IPassportIssuerInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_number.IPassportNumberInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_series.IPassportSeriesInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.ISnilsInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.IUserNameInputValidator
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.mvp.IView

interface IClientIdentFormView: IView {
    /**
     * The listener is installed through setListener; passing null detaches it so events stop
     * reaching the presenter.
     */
    interface Listener {
        fun onBackPressed()
        fun onSubmit()
        fun onScanResult(data: Intent?)
        fun onNumberScanResult(data: Intent?)
        fun onBirthDateSelected(birthDate: Date?)
        fun onIssueDateSelected(passportDate: Date?)
    }

    /**
     * The full passport scan fills the number through this method.
     */
    fun fillNumberField(field: Field?)
    fun fillSurnameField(field: Field?)
    fun fillNameField(field: Field?)
    fun fillPatronymicField(field: Field?)
    fun fillSeriesField(field: Field?)
    fun fillBirthDateField(field: Field?)
    fun fillIssueDateField(field: Field?)
    fun fillDivisionCodeField(field: Field?)
    fun fillAuthorityField(field: Field?)
    fun fillBirthplaceField(field: Field?)
    /**
     * A separate number-only scan fills the number through this method.
     */
    fun fillNumberFromScan(field: Field?)


    /**
     * A null listener means no presenter receives events.
     */
    fun setListener(listener: Listener?)

    fun attachSnilsValidator(snilsInputValidator: ISnilsInputValidator)

    fun attachBirthplaceValidator(passportBirthplaceInputValidator: IPassportBirthplaceInputValidator)

    fun attachDivisionCodeValidator(passportDivisionCodeInputValidator: IPassportDivisionCodeInputValidator)

    fun attachIssuerValidator(passportIssuerInputValidator: IPassportIssuerInputValidator)

    fun attachPassportNumberValidator(passportNumberInputValidator: IPassportNumberInputValidator)

    fun attachSeriesValidator(passportSeriesInputValidator: IPassportSeriesInputValidator)

    /**
     * The fieldId given here must be reported back as inputValidatorType, so the presenter can
     * route the validated value to the right name part.
     */
    fun attachSurnameValidator(inputValidator: IUserNameInputValidator, fieldId: Int)

    fun attachNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int)

    fun attachPatronymicValidator(inputValidator: IUserNameInputValidator, fieldId: Int)


    /**
     * Called after each validation pass and after each date selection.
     */
    fun setSubmitEnabled(enabled: Boolean)


    fun goBack()

    fun showBirthDate(birthDate: Date?)

    fun showPassportIssueDate(passportDate: Date?)
    /**
     * Called only with a non-null error; null errors are filtered out before this call.
     */
    fun showRequestError(responseError: RequestError)

    fun showStatus(status: IdentRequestModel.IdentStatus)

    fun setLoading(loading: Boolean)
}
