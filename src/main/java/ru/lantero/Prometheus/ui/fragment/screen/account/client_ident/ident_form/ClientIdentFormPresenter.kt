/*
 * Collects a client's name, birth, passport and SNILS data for identification and sends it to the
 * contracts repository as one JSON request. Input arrives three ways: validated text fields, date
 * pickers and OCR scan results. Each value is stored in a presenter field. bindViews must run
 * first: it installs the inner listener and attaches this presenter as every field's validator.
 * Validators report through onValueValidated, and validation completion or a date change
 * recomputes whether submit is enabled. Submitting shows loading and sends the request through
 * resumeSingleOnAuthError. Success clears the locally cached identification data and shows the
 * finished status; failure shows the extracted error.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form

import android.content.Intent
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.context.SessionUtils
import ru.lantero.Prometheus.util.text.CommonUtils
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
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class ClientIdentFormPresenter:
    RxPresenter<IClientIdentFormView>(),
    KoinComponent,
    IClientIdentFormPresenter,
    IUserNameInputValidator,
    IPassportSeriesInputValidator,
    IPassportNumberInputValidator,
    IPassportIssuerInputValidator,
    IPassportDivisionCodeInputValidator,
    IPassportBirthplaceInputValidator,
    ISnilsInputValidator {

    /**
     * Name parts stay null until their field reports a valid, non-empty value. Submit requires
     * name and surname but not patronymic.
     */
    private var name : String? = null
    private var surname : String? = null
    private var patronymic : String? = null
    private var birthDate : Date? = null
    private var passportIssueDate : Date? = null
    /**
     * The string fields hold an empty string until validated or scanned, and any empty value keeps
     * submit disabled.
     */
    private var passportSeries : String = ""
    private var passportNumber : String = ""
    private var passportIssuedBy : String = ""
    private var passportIssuerCode : String = ""
    private var birthplace: String = ""
    private var snils: String = ""
    /**
     * Mirrored to the view by showLoading; set before the request starts and reset in both result
     * branches.
     */
    private var loading = false

    val contractsRepository : ContractsRepository by inject()

    val routing : Routing by inject()

    /**
     * These IDs are passed to the attach calls for the three name fields and come back as
     * inputValidatorType. All three fields report under the same "PATTERN_USERNAME" validator, so
     * the ID is the only way to tell them apart.
     */
    private val NAME_FIELD_ID = 101
    private val SURNAME_FIELD_ID = 102
    private val PATRONYMIC_FIELD_ID = 103

    override fun onValueValidated(
        value: String,
        valid: Boolean,
        validator: String,
        inputValidatorType: Int
    ) {
        // Invalid or empty input becomes null, so a field that was valid and is then edited into
        // an invalid value is cleared. Submit is disabled again on the next validation completion.
        val testValue = if (valid && !value.isNullOrEmpty()) value.toString() else null

        // The validator string picks which field to update; strings not listed here are ignored.
        when(validator) {
            "PATTERN_USERNAME" -> {
                // An ID other than the three name IDs is ignored.
                when (inputValidatorType) {
                    NAME_FIELD_ID -> {
                        name = testValue
                    }
                    SURNAME_FIELD_ID -> {
                        surname = testValue
                    }
                    PATRONYMIC_FIELD_ID -> {
                        patronymic = testValue
                    }
                }
            }

            "PATTERN_PASSPORT_SERIES" -> {
                // orEmpty turns the null from invalid input into an empty string, because the
                // passport and SNILS fields are non-null.
                passportSeries = testValue.orEmpty()
            }

            "PATTERN_PASSPORT_NUMBER" -> {
                passportNumber = testValue.orEmpty()
            }

            "PATTERN_PASSPORT_ISSUER" -> {
                passportIssuedBy = testValue.orEmpty()
            }

            "PATTERN_PASSPORT_DIVISION_CODE" -> {
                passportIssuerCode = testValue.orEmpty()
            }

            "PATTERN_PASSPORT_BIRTHPLACE" -> {
                birthplace = testValue.orEmpty()
            }

            "PATTERN_SNILS" -> {
                snils = testValue.orEmpty()
            }
        }
    }

    /**
     * Focus changes need no presenter reaction.
     */
    override fun onFieldFocused(inputValidatorType: Int) { }

    /**
     * The submit state is recomputed once per validation pass rather than on each reported value.
     */
    override fun onValidationComplete() {
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // Patronymic is deliberately absent, so a client without one can still submit. The two
        // dates come only from pickers or a scan.
        view?.setSubmitEnabled(
            name != null &&
            surname != null &&
            birthDate != null &&
            passportIssueDate != null &&
            !passportSeries.isNullOrEmpty() &&
            !passportNumber.isNullOrEmpty() &&
            !passportIssuedBy.isNullOrEmpty() &&
            !passportIssuerCode.isNullOrEmpty() &&
            !birthplace.isNullOrEmpty() &&
            !snils.isNullOrEmpty()
        )
    }

    /**
     * Forwards view events into presenter state. It is created in bindViews and removed in
     * detachView.
     */
    private inner class ViewListener : IClientIdentFormView.Listener {
        override fun onBackPressed() {
            view?.goBack()
        }

        /**
         * A null date clears the stored birth date and therefore disables submit.
         */
        override fun onBirthDateSelected(birthDate: Date?) {
            this@ClientIdentFormPresenter.birthDate = birthDate
            view?.showBirthDate(birthDate)
            updateSubmitButton()
        }

        override fun onIssueDateSelected(passportDate: Date?) {
            passportIssueDate = passportDate
            view?.showPassportIssueDate(passportDate)
            updateSubmitButton()
        }

        override fun onSubmit() {
            sendIdentRequest()
        }

        /**
         * Scanned values are written straight into the fields without passing through
         * onValueValidated, and each one is also pushed to its view field.
         */
        override fun onScanResult(data: Intent?) {
            //====================Массив полей===========================================
            val passportFields = data?.getExtras()?.getParcelableArrayList<Field>("fields")
            //============Наполнение UI соответствующими полями из скана==================
            if (passportFields != null) {
                // Every field is compared against each known name by exact string match. A field
                // whose name is null matches nothing and is skipped.
                for (field in passportFields) {
                    if (field.name?.compareTo("authority") == 0) {
                        passportIssuedBy = field.value
                        view?.fillAuthorityField(field)
                    }
                    if (field.name?.compareTo("authority_code") == 0) {
                        passportIssuerCode = field.value
                        view?.fillDivisionCodeField(field)
                    }
                    if (field.name?.compareTo("birthplace") == 0) {
                        birthplace = field.value
                        view?.fillBirthplaceField(field)
                    }
                    // Для парсинга строковых данных в поля с датой (день рождения|дата выдачи), и дальнейшей их отправки на сервер*
                    try {
                        // If a date fails to parse, the empty catch leaves the previous date in
                        // place and does not fill the view field. The loop then goes on to the
                        // other name checks and the remaining fields.
                        if(field.name?.compareTo("issue_date") == 0) {
                            passportIssueDate = DateUtils.Parse.parseAny(field.value)
                            view?.fillIssueDateField(field)
                        }
                        if(field.name?.compareTo("birthdate") == 0) {
                            birthDate = DateUtils.Parse.parseAny(field.value)
                            view?.fillBirthDateField(field)
                        }
                    }
                    catch (e : ParseException) {}
                    if (field.name?.compareTo("number") == 0) {
                        passportNumber = field.value
                        view?.fillNumberField(field)
                    }
                    if (field.name?.compareTo("series") == 0) {
                        passportSeries = field.value
                        view?.fillSeriesField(field)
                    }
                    if (field.name?.compareTo("patronymic") == 0) {
                        patronymic = field.value
                        view?.fillPatronymicField(field)
                    }
                    if (field.name?.compareTo("name") == 0) {
                        name = field.value
                        view?.fillNameField(field)
                    }
                    if (field.name?.compareTo("surname") == 0) {
                        surname = field.value
                        view?.fillSurnameField(field)
                    }
                }
            }
        }

        /**
         * A number-only scan hands matching fields to the view and does not set passportNumber
         * itself.
         */
        override fun onNumberScanResult(data: Intent?) {
            val passportFields = data?.getExtras()
                ?.getParcelableArrayList<Field>("fields")
            if (passportFields != null) {
                for (field in passportFields) {
                    if (field.name?.compareTo("number") == 0) {
                        view?.fillNumberFromScan(field)
                    }
                }
            }
        }
    }

    private fun sendIdentRequest() {
        val param = JsonObject()

        // Missing parts become empty strings but keep their separators. For example, surname "A"
        // and name "B" with no patronymic give "A B " with a trailing space.
        val fio = String.format("%s %s %s", surname ?: "", name ?: "", patronymic ?: "")
        param.addProperty("fullName", fio)
        // Dates are sent as text with an explicit time and zone offset, in the same pattern used
        // for the issue date.
        param.addProperty("birthDate", CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ssZZZ", birthDate))
        param.addProperty("birthPlace", birthplace)

        param.addProperty("passportSeries", passportSeries)
        param.addProperty("passportNumber", passportNumber)
        param.addProperty(
            "passportIssueDate",
            CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ssZZZ", passportIssueDate)
        )
        param.addProperty("passportIssuerCode", passportIssuerCode)
        param.addProperty("passportIssuedBy", passportIssuedBy)

        param.addProperty("snils", snils)

        // The request takes an optional totp. The first call passes null, and the same lambda goes
        // to resumeSingleOnAuthError together with onComplete, which resets loading.
        val request = { totp: String? ->
            contractsRepository.confirmContract(totp, param) as Single<Any>
        }
        val onComplete = {
            loading = false
            showLoading()
        }
        // Loading is raised before subscribing so the view shows progress for the whole request.
        loading = true
        showLoading()
        val single = request(null).resumeSingleOnAuthError(subscriptions, routing, request, onComplete, null)
        // Registering the subscription as a disposable ties it to the presenter's subscription
        // handling.
        addDisposable(
            single
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading = false
                    showLoading()
                    onIdentFinished()
                }, {
                    loading = false
                    showLoading()
                    showRequestError(it.extractRequestError())
                })
        )
    }

    /**
     * A null error shows nothing to the user.
     */
    private fun showRequestError(responseError: RequestError?) {
        responseError?.let {
            view?.showRequestError(it)
        }
    }

    /**
     * The same presenter instance serves as every validator. The three name fields share the
     * username interface, which is why they also get distinct IDs.
     */
    override fun bindViews() {
        view?.setListener(ViewListener())
        view?.attachNameValidator(this, NAME_FIELD_ID)
        view?.attachSurnameValidator(this, SURNAME_FIELD_ID)
        view?.attachPatronymicValidator(this, PATRONYMIC_FIELD_ID)
        view?.attachSeriesValidator(this)
        view?.attachPassportNumberValidator(this)
        view?.attachIssuerValidator(this)
        view?.attachDivisionCodeValidator(this)
        view?.attachBirthplaceValidator(this)
        view?.attachSnilsValidator(this)
    }

    /**
     * The cache is cleared before the finished status is shown.
     */
    fun onIdentFinished() {
        //после успешной отправки заявки удаляем локально сохраненные данные
        val cim = SessionUtils.clientIdentManager
        cim.clearCache()
        showStatus(IdentRequestModel.IdentStatus.FINISHED)
    }

    /**
     * The listener is removed before the base detach so later view events no longer reach this
     * presenter.
     */
    override fun detachView() {
        view?.setListener(null)
        super.detachView()
    }

    private fun showStatus(status: IdentRequestModel.IdentStatus) {
        view?.showStatus(status)
    }

    /**
     * Loading state is pushed only while a view is attached; otherwise it is just kept in the
     * flag.
     */
    private fun showLoading() {
        if (view != null) {
            view?.setLoading(loading)
        }
    }
}
