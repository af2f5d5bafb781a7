/*
 * Declares the contract between the birth-certificate edit presenter and its screen: gender,
 * relation and date pickers, binding of input masks and validation rules to fields, error,
 * progress and message display, and the document-scanner and activity-result hooks. Input is
 * exposed as ValidatedField properties plus nullable phone, birthDate and issueDate values.
 * getEditData returns a BirthCertEditData, the same type that fillForm takes. Rules come in two
 * types, plain ValidationRule and BirthCertValidationRule, and each apply method accepts only one
 * of them.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.edit

import android.content.Context
import android.content.Intent
import java.util.Date
import ru.lantero.Prometheus.util.text.validator.BirthCertValidationRule
import ru.lantero.Prometheus.util.text.validator.ValidatedField
import ru.lantero.Prometheus.util.text.validator.ValidationRule
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BirthCertEditData
import ru.ralveno.recognition.model.Field
import ru.ralveno.recognition.model.RecognitionParams
import ru.ralveno.ui.base.mvp.IView

/**
 * Провайдинг свойств и методов для Fragment'а.
 */
interface BirthCertificateEditView : IView {

    fun getContext(): Context

    fun getString(resId: Int): String

    fun setTitle(title: String)

    /**
     * Both pickers take a title, the options as AvailableValueModel items and an Int selection,
     * and their signatures are identical.
     */
    fun showGenderPicker(title: String, gender: List<AvailableValueModel>, selection: Int)

    fun showRelationPicker(title: String, relation: List<AvailableValueModel>, selection: Int)

    /**
     * mask sets the input format. The flag decides whether the mask also shows as the field hint.
     */
    fun setFieldMask(init: String, i: Boolean, init1: ValidationRule)

    fun bindMaskedField(init: String, i: Boolean, init1: ValidationRule)

    fun bindHintMask(init: String, i: Boolean, init1: ValidationRule)

    fun bindNumberMask(init: String, i: Boolean, init1: ValidationRule)

    fun bindField(mask: String, rule: ValidationRule)

    /**
     * applyValidationRule and applyFieldRule accept a ValidationRule, while applyBirthRule,
     * applyDateRule and applyBirthDateRule require a BirthCertValidationRule.
     */
    fun applyValidationRule(rule: ValidationRule)

    fun applyBirthRule(rule: BirthCertValidationRule)

    fun applyDateRule(init: BirthCertValidationRule)

    fun applyBirthDateRule(init: BirthCertValidationRule)

    fun applyFieldRule(init: ValidationRule)

    fun validateAllFields()

    /**
     * minDate and maxDate bound the dates the picker offers.
     */
    fun showDatePicker(title: String, format: String, minDate: Date, maxDate: Date)

    fun showIssueDatePicker(title: String, format: String, minDate: Date, maxDate: Date)

    fun setSaveEnabled()

    fun clearErrors()

    fun clearPhone()

    // Each of these clears one input of the form.
    fun dismissDialog()

    fun clearFields()

    fun hideError()

    fun showRecognitionError()

    fun showSaveSuccess()

    fun resetForm()

    fun showMaskError()

    fun hideProgress4()

    fun showLoading()

    fun openScanner()

    fun showNextScreen()

    fun showCameraPermission()

    fun showSearchResults(fields: List<Field>)

    fun showMessage(message: String)

    fun showErrorMessage(message: String)

    fun hideAddressHint()

    /**
     * Opens the documents screen with the form data; the result comes back under code.
     */
    fun fillForm(editData: BirthCertEditData, str: String?, code: Int)

    /**
     * The data Intent is a non-null Kotlin parameter, so callers must supply one and
     * implementations need not handle a missing Intent.
     */
    fun handleActivityResult(activityResult: Int, data: Intent)

    /**
     * Открытие сканера документа.
     */
    fun startRecognition(params: RecognitionParams, requestCode: Int)

    fun getEditData(): BirthCertEditData

    /**
     * Its elements are Field items, the same type that showSearchResults receives.
     */
    val documentTypes: List<Field>

    val nameField: ValidatedField

    val numberField: ValidatedField

    val surnameField: ValidatedField

    val placeField: ValidatedField

    val seriesField: ValidatedField

    val dateField: ValidatedField

    val issueDateField: ValidatedField

    val birthPlaceField: ValidatedField

    val docNumberField: ValidatedField

    val issuerField: ValidatedField

    val phone: String?

    val activityCode: Int

    /**
     * birthDate and issueDate are nullable, so code reading them must handle the case where no
     * date is present.
     */
    val birthDate: Date?

    val issueDate: Date?

    val documentListCode: Int
}
