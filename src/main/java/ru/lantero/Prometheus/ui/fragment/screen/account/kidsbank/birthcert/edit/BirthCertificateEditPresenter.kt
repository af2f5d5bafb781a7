/*
 * Drives the birth-certificate form screen. It sets up pickers, input masks and per-field
 * validation rules on the view, and re-checks the whole form whenever a rule reports input, so
 * saving is enabled only while every required field and selection passes. The checks read current
 * values back from the view; isFirstPageValid also requires isSecondPageValid. Taking a photo
 * starts a recognition activity. Its result comes back by request code through onActivityResult,
 * fills the form and, on success, uploads the certificate image through a lazily resolved
 * repository and logs the outcome. View calls are null-safe, so most steps do nothing with no view
 * attached, but the picker entry points throw.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.edit

import android.app.Activity
import android.content.Intent
import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import java.util.Calendar
import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.KidsUtils
import ru.lantero.Prometheus.util.text.validator.BirthCertValidationAction
import ru.lantero.Prometheus.util.text.validator.BirthCertValidationRule
import ru.lantero.Prometheus.util.text.validator.ValidatedField
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType
import ru.ralveno.data.repositories.UploadImageRepository
import ru.ralveno.recognition.RecognitionHelper
import ru.ralveno.ui.base.mvp.RxPresenter

class BirthCertificateEditPresenter : RxPresenter<BirthCertificateEditView>(), KoinComponent {
    companion object {
        private val TAG: String = BirthCertificateEditPresenter::class.java.simpleName
        /**
         * Request codes passed to the view when starting activities; onActivityResult uses them to
         * tell the form-selection result apart from the photo-recognition result.
         */
        private const val RECOGNITION_REQUEST = 256
        private const val DOCUMENT_PHOTO_REQUEST = 1024
    }

    private val uploadImageRepository: UploadImageRepository
        get() = this.uploadRepositoryLazy.value
    /**
     * Resolved on first access, not at construction. It uses the component's own scope when this
     * object is a KoinScopeComponent and falls back to the root scope otherwise.
     */
    private val uploadRepositoryLazy: Lazy<UploadImageRepository> =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            val scope: Scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope
            scope.get<UploadImageRepository>(null, null)
        }

    private val phoneRule: BirthCertValidationAction = object : BirthCertValidationAction {
        // Phone validity depends only on the mask reporting a complete value; a null flag counts
        // as invalid.
        override fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean = isValidByMask == true
        override fun onEmptyInput() = onFieldsInvalid()
        override fun onNonEmptyInput() = checkAllFields()
    }

    private val requiredRule: BirthCertValidationAction = object : BirthCertValidationAction {
        // Without mask information any non-empty text passes. With it, the mask must also report
        // success; for example, an empty string fails in both cases.
        override fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean =
            if (isValidByMask == null)
                (sequence?.length ?: 0) > 0
            else
                isValidByMask && (sequence?.length ?: 0) > 0
        override fun onEmptyInput() = onFieldsInvalid()
        override fun onNonEmptyInput() = checkAllFields()
    }

    private val nameRule: BirthCertValidationAction = object : BirthCertValidationAction {
        // Text must be 1 to 30 characters, so a 31-character name fails even when the mask accepts
        // it.
        override fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean =
            if (isValidByMask == null)
                (sequence?.length ?: 0) in 1..30
            else
                isValidByMask && (sequence?.length ?: 0) in 1..30
        override fun onEmptyInput() = onFieldsInvalid()
        override fun onNonEmptyInput() = checkAllFields()
    }

    private val codeRule: BirthCertValidationAction = object : BirthCertValidationAction {
        override fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean = isValidByMask == true
        override fun onEmptyInput() = onFieldsInvalid()
        override fun onNonEmptyInput() = checkAllFields()
    }

    private val minLengthRule: BirthCertValidationAction = object : BirthCertValidationAction {
        // Ignores the mask flag entirely: "ab" fails, "abc" passes, and null counts as length 0.
        override fun validate(sequence: CharSequence?, isValidByMask: Boolean?): Boolean = (sequence?.length ?: 0) >= 3
        override fun onEmptyInput() = onFieldsInvalid()
        override fun onNonEmptyInput() = checkAllFields()
    }

    fun getScreenName(): String = "AddChildForm"

    private val loggerLazy: Lazy<IAppLogger> = inject()

    fun checkFieldsIfNeeded(shouldCheckFields: Boolean) {
        if (shouldCheckFields) {
            checkAllFields()
        }
    }

    fun openFieldSelectionPicker() {
        // Throws when there is no edit data, including when no view is attached. The request code
        // makes the result return through the RECOGNITION_REQUEST branch of onActivityResult.
        val fieldSelectionData =
            this.view?.getEditData()
                ?: throw IllegalArgumentException("fieldSelectionData is null")
        this.view?.fillForm(fieldSelectionData, this.view?.phone, RECOGNITION_REQUEST)
    }

    fun revalidateFields() {
        checkAllFields()
    }

    fun openPhotoPicker() {
        val context = this.view?.getContext()
            ?: throw IllegalArgumentException("view.getContext is null")
        // The form is reset before recognition starts, so new results are not mixed with earlier
        // input.
        clearFields()
        this.view?.startRecognition(KidsUtils.createRecognitionParams(context), DOCUMENT_PHOTO_REQUEST)
    }

    /**
     * With no view attached the list is empty, and showRecognitionResults then does nothing.
     */
    fun loadRecognitionResults() = showRecognitionResults(this.view?.documentTypes ?: emptyList())

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Photo results are handled whatever the result code, because handlePhotoResult covers
            // both success and cancellation. Form-selection results are used only on RESULT_OK,
            // and any other request code is ignored.
            requestCode == DOCUMENT_PHOTO_REQUEST -> handlePhotoResult(resultCode, data)
            requestCode == RECOGNITION_REQUEST && resultCode == Activity.RESULT_OK -> {
                data ?: throw IllegalArgumentException("data is null")
                this.view?.handleActivityResult(Activity.RESULT_OK, data)
            }
        }
    }

    fun onViewReady() {
        this.view?.clearPhone()
        checkAllFields()
    }

    fun setupAllFields() {
        // Each step pushes a title, picker or rule to the view. Validation only starts reacting to
        // input once these rules are bound.
        setupTitle()
        setupIssuerField()
        setupPhoneValidation()
        setupSelectorField()
        setupValidationRules()
        setupDatePickers()
        setupRequiredTextField()
        setupCodeValidation()
        setupMinLengthRule()
        setupRequiredTextFieldB()
        setupRequiredTextFieldC()
        setupRequiredTextFieldAlt()
    }

    fun onRecheckFields() = checkAllFields()

    private fun setupSelectorField() {
        val context = this.view?.getContext()
            ?: throw IllegalArgumentException("view.context is null")

        this.view?.showGenderPicker(
            this.view?.getString(R.string.title_sex_simple) ?: "",
            KidsUtils.createGenderItems(context),
            -1
        )
    }

    private fun setupValidationRules() {
        // The same pattern and the name rule go to three separate field bindings. The rule's own
        // 1..30 length limit applies on top of whatever the mask checks.
        val maskPattern = KidsUtils.buildMaskPattern(1, 'C', 30, 'c')

        this.view?.setFieldMask(maskPattern, true, BirthCertValidationRule(nameRule))
        this.view?.bindMaskedField(maskPattern, true, BirthCertValidationRule(nameRule))
        this.view?.bindNumberMask(maskPattern, true, BirthCertValidationRule(nameRule))
        this.view?.applyDateRule(BirthCertValidationRule(requiredRule))
        this.view?.applyBirthRule(BirthCertValidationRule(requiredRule))
        this.view?.applyBirthDateRule(BirthCertValidationRule(requiredRule))
    }

    private fun setupPhoneValidation() {
        // The phone rule trusts only the mask's completion flag, so a partly typed number stays
        // invalid.
        this.view?.bindHintMask(
            "+7 ([000]) [000]-[00]-[00]",
            true,
            BirthCertValidationRule(phoneRule)
        )
    }

    private fun setupRequiredTextFieldB() {
        this.view?.applyDateRule(BirthCertValidationRule(requiredRule))
    }

    private fun setupRequiredTextFieldC() {
        this.view?.applyBirthRule(BirthCertValidationRule(requiredRule))
    }

    private fun setupRequiredTextFieldAlt() {
        this.view?.applyBirthDateRule(BirthCertValidationRule(requiredRule))
    }

    private fun setupIssuerField() {
        val context = this.view?.getContext()
            ?: throw IllegalArgumentException("view.context is null")

        this.view?.showRelationPicker(
            this.view?.getString(R.string.title_relationship) ?: "",
            KidsUtils.createRelationItems(context),
            -1
        )
    }

    private fun setupDatePickers() {
        // Range for the first picker, the birth date: from 14 years ago to 6 years ago
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -14)
        val minDate = calendar.time
        // Moves the same calendar forward from the lower bound. minDate must therefore be read
        // before this add; it is taken as a separate Date snapshot.
        calendar.add(Calendar.YEAR, 8)
        val maxDate = calendar.time

        this.view?.showIssueDatePicker(
            this.view?.getString(R.string.title_bithdate) ?: "",
            "d MMMM yyyy", minDate, maxDate
        )

        // The issue date shares the lower bound of 14 years ago but may go up to today.
        this.view?.showDatePicker(
            this.view?.getString(R.string.title_date_of_manufacture) ?: "",
            "d MMMM yyyy", minDate, Date()
        )
    }

    private fun setupRequiredTextField() {
        this.view?.applyValidationRule(BirthCertValidationRule(requiredRule))
    }

    private fun setupCodeValidation() {
        // The code rule passes only when this mask reports the value complete.
        this.view?.bindField("[000000]", BirthCertValidationRule(codeRule))
    }

    private fun setupMinLengthRule() {
        this.view?.applyFieldRule(BirthCertValidationRule(minLengthRule))
    }

    private fun setupTitle() {
        this.view?.setTitle(this.view?.getString(R.string.birth_certificate_data) ?: "")
    }

    private fun checkAllFields() {
        // Called back from every rule's onNonEmptyInput, so each non-empty keystroke in any bound
        // field re-evaluates the entire form.
        if (this.view != null) {
            Log.d(TAG, "Some fields became valid! Check all fields for validity!")
            // Saving is enabled when the first page is valid and blocked again otherwise.
            if (isFirstPageValid()) {
                this.view?.setSaveEnabled()
            } else {
                onFieldsInvalid()
            }
        }
    }

    private fun showRecognitionResults(results: List<ru.ralveno.recognition.model.Field>) {
        // An empty list leaves the form untouched and skips the follow-up validity check.
        if (results.isNotEmpty()) {
            this.view?.showSearchResults(results)
            checkFieldsValidityAfterResults()
        }
    }

    private fun checkFieldsValidityAfterResults() {
        if (this.view != null) {
            Log.d(TAG, "Some fields became valid! Check all fields for validity!")
            // The address hint is hidden while the recognized data still leaves the second page
            // incomplete.
            if (!isSecondPageValid()) {
                this.view?.hideAddressHint()
            }
        }
    }

    /**
     * A code of -1 (the same value the pickers receive as their initial selection) fails the
     * check. Because the second page is part of this check, saving needs both pages valid.
     */
    private fun isFirstPageValid() = this.view != null
            && this.view?.documentListCode != -1
            && isFieldValid(this.view?.docNumberField)
            && isFieldValid(this.view?.seriesField)
            && isFieldValid(this.view?.issueDateField)
            && isFieldValid(this.view?.issuerField)
            && isSecondPageValid()

    /**
     * Besides the text fields, both dates must be non-null and both selection codes must differ
     * from -1.
     */
    private fun isSecondPageValid() = this.view != null
            && this.view?.documentListCode != -1
            && this.view?.activityCode != -1
            && isFieldValid(this.view?.dateField)
            && isFieldValid(this.view?.numberField)
            && isFieldValid(this.view?.placeField)
            && this.view?.birthDate != null
            && isFieldValid(this.view?.surnameField)
            && isFieldValid(this.view?.nameField)
            && isFieldValid(this.view?.birthPlaceField)
            && this.view?.issueDate != null

    private fun isFieldValid(field: ValidatedField?): Boolean {
        // A null field fails, because the safe call yields null rather than true. A field
        // reporting valid with empty validated text also fails.
        return field?.isValid() == true && field.getValidatedText().isNotEmpty()
    }

    /**
     * Runs the success action's steps (hide progress, log success) before showing the generic
     * error message.
     */
    private inner class ErrorUploadAction : SuccessUploadAction() {
        private lateinit var presenter2: BirthCertificateEditPresenter

        override fun run() {
            super.run()
            this.presenter2.view?.showErrorMessage(
                presenter2.view?.getString(R.string.error_occurred) ?: ""
            )
        }
    }

    /**
     * Shows the same loading message as showUploadStarted.
     */
    private inner class StartUploadAction : Action {
        private lateinit var presenter: BirthCertificateEditPresenter

        override fun run() {
            this.presenter.view?.showMessage(
                presenter.view?.getString(R.string.loading_birth_certificate_photo) ?: ""
            )
        }
    }

    private fun handlePhotoResult(resultCode: Int, data: Intent?) {
        // Recognition results are shown before the result code is checked, so the form is filled
        // from whatever the helper returns even on cancellation.
        showRecognitionResults(RecognitionHelper.getRecognitionResults(resultCode, data))
        if (resultCode == Activity.RESULT_OK) {
            val imageBytes = KidsUtils.getCertificateBytes(this.view?.getContext())

            if (imageBytes != null) {
                // On subscription a loading message appears, and the loader is hidden on
                // completion or error. A returned string goes to handleUploadResult and an error
                // goes to showPhotoError.
                uploadImageRepository
                    .uploadImage(
                        imageBytes,
                        "documents",
                        PfServiceEntityType.CLIENT,
                        null,
                        "png",
                        PfServiceFileType.DOCUMENT
                    )
                    .doOnSubscribe(::showUploadStarted)
                    .doFinally(::hideLoader)
                    .subscribe({ handleUploadResult(it as String?) }, ::showPhotoError)
            }
        } else {
            // On cancellation nothing is uploaded; only a "Canceled" entry with error code 1 is
            // logged.
            AppLogMessageBuilder("AddChildBCPhoto", null)
                .setName("BCPhoto")
                .setErrorCode(1)
                .setErrorInfo("Canceled")
                .build()
                .also { loggerLazy.value.log(it) }
        }
    }

    private open inner class SuccessUploadAction : Action {
        private lateinit var presenter: BirthCertificateEditPresenter

        override fun run() {
            this.presenter.view?.hideProgress()

            // Logs the same success entry as handleUploadResult.
            AppLogMessageBuilder("AddChildBCPhoto", null)
                .setName("BCPhoto")
                .setErrorCode(0)
                .setError(false)
                .setErrorInfo("Success")
                .build()
                .also { presenter.loggerLazy.value.log(it) }
        }
    }

    private fun onFieldsInvalid() {
        // Reached from the rules' onEmptyInput and from checkAllFields on a failed check; it
        // clears the view's errors.
        if (this.view != null) {
            Log.d(TAG, "Some fields are invalid! Block making card ability.")
            this.view?.clearErrors()
        }
    }

    private fun clearFields() {
        this.view?.dismissDialog()
        this.view?.clearFields()
        this.view?.hideError()
        this.view?.showRecognitionError()
        this.view?.showSaveSuccess()
        this.view?.resetForm()
        this.view?.showMaskError()
        this.view?.hideProgress4()
        this.view?.showLoading()
        this.view?.openScanner()
        this.view?.showNextScreen()
        this.view?.showCameraPermission()
    }

    private fun showPhotoError(throwable: Throwable) {
        this.view?.showErrorMessage(
            this.view?.getString(R.string.error_occurred) ?: ""
        )
    }

    private fun handleUploadResult(value: String?) {
        // Only an empty string counts as failure. Null and non-empty values both log success,
        // because null?.isEmpty() is null, not true.
        if (value?.isEmpty() == true) {
            this.view?.showErrorMessage(
                this.view?.getString(R.string.error_occurred) ?: ""
            )
        } else {
            AppLogMessageBuilder("AddChildBCPhoto", null)
                .setName("BCPhoto")
                .setErrorCode(0)
                .setError(false)
                .setErrorInfo("Success")
                .build()
                .also { loggerLazy.value.log(it) }
        }
    }

    /**
     * The disposable argument exists only to match doOnSubscribe's signature.
     */
    private fun showUploadStarted(disposable: Disposable) {
        this.view?.showMessage(
            this.view?.getString(R.string.loading_birth_certificate_photo) ?: ""
        )
    }

    private fun hideLoader() {
        this.view?.hideProgress()
    }
}
