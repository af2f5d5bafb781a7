package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.edit

import android.content.Context
import android.content.Intent
import java.util.Date
import ru.lantero.Prometheus.util.text.validator.BirthCertValidationRule
import ru.lantero.Prometheus.util.text.validator.ValidatedField
import ru.lantero.Prometheus.util.text.validator.ValidationRule
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BirthCertEditData
import ru.ralveno.recognition.model.RecognitionParams
import ru.ralveno.ui.base.mvp.IView

/**
 * Провайдинг свойств и методов для Fragment'а.
 */
interface BirthCertificateEditView : IView {

    override fun showProgress()

    fun showGenderPicker(title: String, genderList: List<*>, selection: Int)

    fun setupFirstNameField(rule: ValidationRule)

    /**
     * Запрос разрешения на открытие камеры.
     */
    fun requestCameraPermission()

    fun getAttachments(): List<*>

    fun getLastNameField(): ValidatedField

    fun getFirstNameField(): ValidatedField

    fun getChildPhone(): String

    fun closeScreen()

    fun setTitle(title: String)

    fun hideKeyboard()

    /**
     * Заполнение формы данными свидетельства о рождении.
     */
    fun fillForm(data: BirthCertEditData, childPhone: String, documentListCode: Int)

    fun enableNextButton()

    fun disableNextButton()

    fun getMiddleNameField(): ValidatedField

    /**
     * This is the alternative to showRussianCertificateFields. The two switch the form between
     * certificate kinds.
     */
    fun showForeignCertificateFields()

    fun getSeriesField(): ValidatedField

    fun showRussianCertificateFields()

    fun getNumberField(): ValidatedField

    /**
     * Last name, series and number take a BirthCertValidationRule. First name, middle name and the
     * masked fields take a plain ValidationRule.
     */
    fun setupLastNameField(rule: BirthCertValidationRule)

    /**
     * minDate and maxDate bound the dates the picker offers. The issue date picker takes the same
     * arguments.
     */
    fun showBirthDatePicker(title: String, dateFormat: String, minDate: Date, maxDate: Date)

    fun setRecognitionResults(results: List<*>)

    fun scrollToFirstError()

    fun clearRecognitionResults()

    fun getIssueDateField(): ValidatedField

    /**
     * mask sets the input format. maskAsHint decides whether the mask also shows as the field
     * hint.
     */
    fun setupIssueDateField(mask: String, maskAsHint: Boolean, rule: ValidationRule)

    fun showSaveSuccess()

    fun getBirthDate(): Date

    fun getBirthDateField(): ValidatedField

    fun showMessage(message: String)

    fun getEditData(): BirthCertEditData

    fun showIssueDatePicker(title: String, dateFormat: String, minDate: Date, maxDate: Date)

    fun getSelectedGender(): Int

    fun setupBirthDateField(mask: String, maskAsHint: Boolean, rule: ValidationRule)

    fun getIssuerField(): ValidatedField

    fun setupPhoneField(mask: String, rule: ValidationRule)

    fun openDocumentList()

    fun getContext(): Context

    fun getString(resId: Int): String

    fun setupActRecordField(mask: String, maskAsHint: Boolean, rule: ValidationRule)

    fun showCameraPermissionDenied()

    fun getSelectedRelation(): Int

    fun getPhoneField(): ValidatedField

    fun setupSeriesField(rule: BirthCertValidationRule)

    override fun hideProgress()

    /**
     * activityResult is an Activity result code that goes back to the caller together with data.
     */
    fun finishWithResult(activityResult: Int, data: Intent)

    fun getActRecordField(): ValidatedField

    fun showGenderError()

    fun showRelationPicker(title: String, relationList: List<*>, selection: Int)

    fun getIssueDate(): Date

    fun showRelationError()

    fun setupMiddleNameField(rule: ValidationRule)

    /**
     * Открытие сканера документа.
     */
    fun openScanner(params: RecognitionParams, requestCode: Int)

    fun openAppSettings()

    fun showError(message: String)

    fun setupIssuerField(mask: String, maskAsHint: Boolean, rule: ValidationRule)

    fun setupNumberField(rule: BirthCertValidationRule)
}
