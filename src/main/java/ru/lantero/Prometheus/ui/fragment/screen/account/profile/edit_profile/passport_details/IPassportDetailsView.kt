/*
 * Defines the contract between the passport details presenter and its view. The presenter pushes
 * field text, the issue date, per-field validators and the save button state into the view. It
 * gets user actions back through a Listener registered with setListener. closeScreen lets the
 * presenter end the screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.passport_details

import android.content.Intent
import java.util.Date
import ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace.IPassportBirthplaceInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_division_code.IPassportDivisionCodeInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_issuer.IPassportIssuerInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_number.IPassportNumberInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_series.IPassportSeriesInputValidator
import ru.ralveno.ui.base.mvp.IView

interface IPassportDetailsView : IView {

    /**
     * Callbacks the view raises for user actions; the presenter implements them and registers
     * through setListener.
     */
    interface Listener {

        fun onSaveClick()

        fun onFirstPhotoClick()

        /**
         * Carries the scanner result Intent as delivered, which may be null.
         */
        fun onScanResult(data: Intent?)

        fun onIssueDateSelected(issueDate: Date)
    }

    fun setSeriesValidator(validator: IPassportSeriesInputValidator)

    fun setNumberText(text: String?)

    fun setSeriesText(text: String?)

    fun setBirthplaceValidator(validator: IPassportBirthplaceInputValidator)

    fun setDivisionCodeValidator(validator: IPassportDivisionCodeInputValidator)

    fun setDivisionCodeText(text: String?)

    fun setPassportNumberValidator(validator: IPassportNumberInputValidator)

    /**
     * Passing null detaches the listener; the fragment below then drops clicks and results,
     * because it calls the listener only through safe calls.
     */
    fun setListener(listener: Listener?)

    fun setIssuerValidator(validator: IPassportIssuerInputValidator)

    fun setSaveEnabled(enabled: Boolean)

    fun setIssuerText(text: String?)

    fun setIssueDate(date: Date?)

    fun setBirthplaceText(text: String?)

    fun closeScreen()
}
