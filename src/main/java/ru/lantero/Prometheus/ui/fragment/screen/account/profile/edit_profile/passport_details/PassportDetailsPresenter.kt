/*
 * Collects six passport fields for a profile edit screen and enables saving only when every field
 * holds a value. The view validates its five text inputs and reports each result to
 * onValueValidated by pattern tag, and an invalid result clears the stored field. The issue date
 * comes from a date picker or a document scan, and a scan can fill several fields at once.
 * triggerValidation recomputes the save button state after a validation pass completes, after a
 * date is picked and after a scan is applied.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.passport_details

import android.content.Intent
import java.text.ParseException
import java.util.Date
import ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace.IPassportBirthplaceInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_division_code.IPassportDivisionCodeInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_issuer.IPassportIssuerInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_number.IPassportNumberInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_series.IPassportSeriesInputValidator
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.text.DateUtils

internal class PassportDetailsPresenter :
    RxPresenter<IPassportDetailsView>(),
    IPassportDetailsPresenter,
    IPassportSeriesInputValidator,
    IPassportNumberInputValidator,
    IPassportIssuerInputValidator,
    IPassportDivisionCodeInputValidator,
    IPassportBirthplaceInputValidator {

    /**
     * Each field holds the last accepted value, or null when it is missing or rejected; any null
     * field keeps save disabled.
     */
    private var series: String? = null
    private var number: String? = null
    private var issuer: String? = null
    private var divisionCode: String? = null
    private var birthplace: String? = null
    private var issueDate: Date? = null

    /**
     * The presenter registers itself as the validator for all five text inputs, so their results
     * come back through onValueValidated.
     */
    override fun attachView(view: IPassportDetailsView) {
        super.attachView(view)

        view.setListener(ViewListener())
        view.setSeriesValidator(this)
        view.setPassportNumberValidator(this)
        view.setIssuerValidator(this)
        view.setDivisionCodeValidator(this)
        view.setBirthplaceValidator(this)
    }

    override fun detachView() {
        // The listener is cleared before super.detachView, while view is still set, so the view
        // stops calling into this presenter.
        view?.setListener(null)
        super.detachView()
    }

    override fun onValidationComplete() {
        triggerValidation()
    }

    override fun onValueValidated(value: String, isValid: Boolean, tag: String, inputValidatorType: Int) {
        var newValue: String? = value

        if (!isValid) {
            newValue = null
        }

        // Unknown tags are ignored. For example, an invalid series result sets series to null, and
        // save is disabled at the next validation pass.
        when (tag) {
            "PATTERN_PASSPORT_SERIES" -> series = newValue
            "PATTERN_PASSPORT_NUMBER" -> number = newValue
            "PATTERN_PASSPORT_ISSUER" -> issuer = newValue
            "PATTERN_PASSPORT_DIVISION_CODE" -> divisionCode = newValue
            "PATTERN_PASSPORT_BIRTHPLACE" -> birthplace = newValue
        }
    }

    private fun triggerValidation() {
        // All six values must be non-null. A single missing one, such as an unpicked issue date,
        // keeps save disabled.
        val valid = issueDate != null && series != null && number != null && issuer != null && divisionCode != null && birthplace != null
        view?.setSaveEnabled(valid)
    }

    private inner class ViewListener : IPassportDetailsView.Listener {

        /**
         * Saving only closes the screen; the stored values are not handed to the view here.
         */
        override fun onSaveClick() {
            view?.closeScreen()
        }

        override fun onFirstPhotoClick() {

        }

        override fun onIssueDateSelected(issuerDate: Date) {
            issueDate = issuerDate
            view?.setIssueDate(issuerDate)
            triggerValidation()
        }

        override fun onScanResult(result: Intent?) {
            if (null != result) {
                // Fields are matched by name. A null intent or a missing field list leaves all
                // state unchanged.
                val fields = result.extras!!.getParcelableArrayList<Field>("fields")
                if (fields != null) {
                    for (field in fields) {
                        if (field.name?.compareTo("authority") == 0) {
                            // Scanned values are stored as they come from the scan and are then
                            // shown in the matching input.
                            issuer = field.value.toString()
                            view?.setIssuerText(issuer)
                        }
                        if (field.name?.compareTo("authority_code") == 0) {
                            divisionCode = field.value.toString()
                            view?.setDivisionCodeText(divisionCode)
                        }
                        if (field.name?.compareTo("birthplace") == 0) {
                            birthplace = field.value.toString()
                            view?.setBirthplaceText(birthplace)
                        }
                        // A date that fails to parse leaves the previous issue date in place, and
                        // the other fields from the scan are still applied.
                        try {
                            if (field.name?.compareTo("issue_date") == 0) {
                                issueDate = DateUtils.Parse.parseAny(field.value!!)
                                view?.setIssueDate(issueDate)
                            }
                        } catch (e: ParseException) {
                            // An unparsable scanned date is ignored
                        }

                        if (field.name?.compareTo("number") == 0) {
                            number = field.value.toString()
                            view?.setNumberText(number)
                        }
                        if (field.name?.compareTo("series") == 0) {
                            series = field.value.toString()
                            view?.setSeriesText(series)
                        }
                    }
                    // Runs once after all scanned fields are applied. Save becomes enabled only if
                    // the scan and earlier input together fill every field.
                    triggerValidation()
                }
            }
        }
    }
}
