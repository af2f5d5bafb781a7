/*
 * Drives a form for entering a child's birth certificate data: text fields, two calendars, and
 * relation and gender selectors, on behalf of BirthCertificateEditPresenter. The presenter pushes
 * validation rules, masks, picker items and recognized values into the widgets through the view
 * methods. The fragment forwards taps, date picks and selector changes back to the presenter,
 * which rechecks the fields. On creation, buttons are bound and the presenter sets up all fields
 * before any saved state is restored. getEditData packs the whole form into a BirthCertEditData,
 * which is used both for instance state and for the documents screen opened by fillForm.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.Date
import ru.lantero.Prometheus.databinding.FragmentBirthCertificateEditBinding
import ru.lantero.Prometheus.presenters.metadata.listeners.IOnAvailableValueSelectedListener
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents.BirthCertDocumentsFragmentView
import ru.lantero.Prometheus.ui.widget.account.operations.IDateSelectedListener
import ru.lantero.Prometheus.util.KidsUtils
import ru.lantero.Prometheus.util.text.validator.BirthCertValidationRule
import ru.lantero.Prometheus.util.text.validator.ValidatedField
import ru.lantero.Prometheus.util.text.validator.ValidationRule
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BirthCertEditData
import ru.ralveno.recognition.model.Field
import ru.ralveno.recognition.model.FieldType
import ru.ralveno.recognition.model.RecognitionParams
import ru.ralveno.recognition.screen.DocumentRecognitionActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.dialog.ProgressDialogFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Serves as the presenter's view and as the date listener for both calendars. Every forwarded call
 * goes through the nullable presenter, so it is skipped while the presenter is null.
 */
class BirthCertificateEditFragmentView :
  BaseAuthorizedFragmentView<BirthCertificateEditView, BirthCertificateEditPresenter, FragmentBirthCertificateEditBinding>(
    FragmentBirthCertificateEditBinding::inflate
  ), BirthCertificateEditView, IDateSelectedListener {

  /**
   * The selected item is ignored; any relation change only makes the presenter revalidate the
   * fields.
   */
  private val relationSelectedListener = object : IOnAvailableValueSelectedListener {
    override fun onAvailableValueSelected(selectedItem: AvailableValueModel) {
      presenter?.revalidateFields()
    }
  }
  /**
   * A gender picked by the user passes true to checkFieldsIfNeeded, while the recognition consumer
   * below passes false; the flag is the only difference between the two paths.
   */
  private val genderSelectedListener = object : IOnAvailableValueSelectedListener {
    override fun onAvailableValueSelected(selectedItem: AvailableValueModel) {
      presenter?.checkFieldsIfNeeded(true)
    }
  }
  /**
   * Passed to KidsUtils.selectGender when a recognized gender is applied, so that a recognized
   * value is rechecked with the flag set to false.
   */
  private val genderRecognitionConsumer = io.reactivex.functions.Consumer<AvailableValueModel> {
    presenter?.checkFieldsIfNeeded(false)
  }

  /**
   * Narrows the platform's nullable context to a non-null one, throwing when the fragment is not
   * attached instead of returning null.
   */
  override fun getContext(): Context = super.getContext() ?: throw IllegalStateException("Fragment $this not attached to a context.")

  override fun createPresenter(): BirthCertificateEditPresenter {
    return BirthCertificateEditPresenter()
  }

  /**
   * Both buttons use throttled listeners: cancelBtn leads to retaking the photo and btnNext opens
   * the field selection picker.
   */
  private fun bindButtons() {
    with(binding) {
      ViewUtil.setThrottledClickListener(cancelBtn) { onRetakePhoto() }
      ViewUtil.setThrottledClickListener(btnNext) { onNext() }
    }
  }

  /**
   * Logs the tap with the screen name, button name and current user id before the presenter opens
   * the photo picker.
   */
  private fun onRetakePhoto() {
    appLogger.log(
      UserLogMessageBuilder.buildLogUserTapButton(
        "AddChildForm",
        "btnPhotoAgain",
        userRepository.getUserId()
      )
    )
    presenter?.openPhotoPicker()
  }

  private fun onNext() = presenter?.openFieldSelectionPicker()

  /**
   * Only the rule argument is used, and it goes to the first name field; the string and the flag
   * are ignored.
   */
  override fun setFieldMask(init: String, i: Boolean, init1: ValidationRule) {
    binding.etFirstname.setValidationRule(init1)
  }

  /**
   * Applies only the rule, to the last name field.
   */
  override fun bindMaskedField(init: String, i: Boolean, init1: ValidationRule) {
    binding.etLastname.setValidationRule(init1)
  }

  /**
   * Only the phone field gets the mask text and the flag as well as the rule. The flag is passed
   * as both the first and the third argument of applyMaskWithState.
   */
  override fun bindHintMask(init: String, i: Boolean, init1: ValidationRule) {
    binding.etPhone.applyMaskWithState(i, init, i)
    binding.etPhone.setValidationRule(init1)
    // A phone passed in the arguments is shown and locked
    phone?.let {
      // An empty phone argument is treated like a missing one, so the field keeps its text and
      // stays editable.
      if (it.isNotEmpty()) {
        binding.etPhone.setText(SpannableStringBuilder(it))
        binding.etPhone.isEnabled = false
      }
    }
  }

  /**
   * Applies only the rule, to the patronymic field.
   */
  override fun bindNumberMask(init: String, i: Boolean, init1: ValidationRule) {
    binding.etPatronymic.setValidationRule(init1)
  }

  /**
   * The certificate number is the only field here that receives both an input mask and a rule.
   */
  override fun bindField(mask: String, rule: ValidationRule) {
    binding.etBirthCertNumber.setInputMask(mask)
    binding.etBirthCertNumber.setValidationRule(rule)
  }

  /**
   * Applies the rule to the certificate series field.
   */
  override fun applyValidationRule(rule: ValidationRule) {
    binding.etBirthCertSeries.setValidationRule(rule)
  }

  /**
   * Applies the BirthCertValidationRule to the registration address field.
   */
  override fun applyBirthRule(rule: BirthCertValidationRule) {
    binding.etRegistrationAddress.setValidationRule(rule)
  }

  /**
   * Validates all ten text fields in a fixed order; the calendars and selectors are not validated
   * here.
   */
  override fun validateAllFields() {
    binding.etPhone.validate()
    binding.etFirstname.validate()
    binding.etLastname.validate()
    binding.etPatronymic.validate()
    binding.etBirthCertSeries.validate()
    binding.etBirthCertNumber.validate()
    binding.etBirthCertIssuer.validate()
    binding.etPlaceOfBirth.validate()
    binding.etRegistrationAddress.validate()
    binding.etCitizenship.validate()
  }

  /**
   * Configures calendarBirthCertIssueDate: the caption is shown and set to title, the format is
   * applied, the calendar is reset to its caption, and then selection is limited to
   * minDate..maxDate.
   */
  override fun showDatePicker(title: String, format: String, minDate: Date, maxDate: Date) {
    with(binding.calendarBirthCertIssueDate) {
      isEnabled = isEnabled
      showCaption = true
      setCaption(title)
      this.format = format
      resetToCaption()
      setDateRange(minDate, maxDate, null, null)
    }
  }

  /**
   * Same steps as showDatePicker, but applied to calendarBirthdate.
   */
  override fun showIssueDatePicker(title: String, format: String, minDate: Date, maxDate: Date) {
    with(binding.calendarBirthdate) {
      isEnabled = isEnabled
      showCaption = true
      setCaption(title)
      this.format = format
      resetToCaption()
      setDateRange(minDate, maxDate, null, null)
    }
  }

  /**
   * Resets the birthdate calendar to its caption only when it holds a date and isCustomDateSet()
   * is false; a custom date is kept.
   */
  override fun hideProgress4() {
    with(binding.calendarBirthdate) {
      if (hasCurrentDate() && !isCustomDateSet()) {
        resetToCaption()
      }
    }
  }

  /**
   * Applies the rule to the place of birth field.
   */
  override fun applyDateRule(init: BirthCertValidationRule) {
    binding.etPlaceOfBirth.setValidationRule(init)
  }

  /**
   * clearErrors and setSaveEnabled are the only writers of btnNext.isEnabled in this class; here
   * the button is disabled.
   */
  override fun clearErrors() {
    binding.btnNext.isEnabled = false
  }

  /**
   * Applies the rule to the citizenship field.
   */
  override fun applyBirthDateRule(init: BirthCertValidationRule) {
    binding.etCitizenship.setValidationRule(init)
  }

  /**
   * Clears the place of birth field, writing to it only when it is not already empty. The same
   * pattern is repeated below for other single fields.
   */
  override fun hideError() {
    with(binding.etPlaceOfBirth) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Applies the rule to the certificate issuer field.
   */
  override fun applyFieldRule(init: ValidationRule) {
    binding.etBirthCertIssuer.setValidationRule(init)
  }

  /**
   * Clears the citizenship field when it holds text.
   */
  override fun clearFields() {
    with(binding.etCitizenship) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Uses the same conditional reset as hideProgress4, but on the issue date calendar.
   */
  override fun showRecognitionError() {
    with(binding.calendarBirthCertIssueDate) {
      if (hasCurrentDate() && !isCustomDateSet()) {
        resetToCaption()
      }
    }
  }

  /**
   * Clears the issuer field when it holds text.
   */
  override fun showSaveSuccess() {
    with(binding.etBirthCertIssuer) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Reads the list stored by createArguments; a missing list gives an empty list, but missing
   * arguments make requireArguments throw.
   */
  override val documentTypes: List<Field>
    get() = requireArguments().getParcelableArrayList<Field>("recognized-fields").orEmpty()

  /**
   * Throws if the fragment has no activity or the host is not an AppCompatActivity; a missing
   * action bar is skipped.
   */
  override fun setTitle(title: String) {
    (activity as AppCompatActivity).supportActionBar?.title = title
  }

  /**
   * The title serves as both the caption and the prompt; selection is an index into relation.
   */
  override fun showRelationPicker(title: String, relation: List<AvailableValueModel>, selection: Int) {
    with(binding.selectorRelation) {
      showCaption = true
      setCaption(title)
      setItemsWithPrompt(relation, title, selection)
    }
  }

  /**
   * Same as the relation picker, but filling the gender selector.
   */
  override fun showGenderPicker(title: String, gender: List<AvailableValueModel>, selection: Int) {
    with(binding.selectorGender) {
      showCaption = true
      setCaption(title)
      setItemsWithPrompt(gender, title, selection)
    }
  }

  /**
   * Re-enables the next button that clearErrors disables.
   */
  override fun setSaveEnabled() {
    binding.btnNext.isEnabled = true
  }

  /**
   * Drops the gender selection to -1 when the current index is not a valid position in the
   * selector.
   */
  override fun showCameraPermission() {
    with(binding.selectorGender) {
      if (!isValidPosition(getSelection())) {
        applySelection(-1)
      }
    }
  }


  /**
   * Clears the last name field when it holds text.
   */
  override fun openScanner() {
    with(binding.etLastname) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Clears the first name field when it holds text.
   */
  override fun showNextScreen() {
    with(binding.etFirstname) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Clears the phone field when it holds text.
   */
  override fun clearPhone() {
    with(binding.etPhone) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  override fun showSearchResults(fields: List<Field>) {
    // These three fields have no recognized type mapped to them, so they are only passed an empty
    // string through setFieldIfEmpty.
    KidsUtils.setFieldIfEmpty(binding.etPlaceOfBirth, "")
    KidsUtils.setFieldIfEmpty(binding.etRegistrationAddress, "")
    KidsUtils.setFieldIfEmpty(binding.etCitizenship, "")
    val iterator = fields.iterator()
    while (iterator.hasNext()) {
      val field = iterator.next()
      // A field with a null type skips to the next loop iteration, and types not listed fall into
      // the empty else branch. For example, with [null type, SERIES "AB"], only the series field
      // receives "AB".
      when (field.type ?: continue) {
        FieldType.NUMBER -> KidsUtils.setFieldIfEmpty(binding.etBirthCertNumber, field.value)
        FieldType.SERIES -> KidsUtils.setFieldIfEmpty(binding.etBirthCertSeries, field.value)
        FieldType.BIRTH_DATE -> KidsUtils.applyBirthDate(binding.calendarBirthdate, field.value)
        FieldType.NAME -> KidsUtils.setFieldIfEmpty(binding.etFirstname, field.value)
        // The gender text is matched in the selector by KidsUtils; genderRecognitionConsumer is
        // handed over so the presenter can recheck the fields afterwards.
        FieldType.GENDER_PREDICTED -> KidsUtils.selectGender(
          binding.selectorGender,
          field.value,
          genderRecognitionConsumer
        )

        // The issue date uses the same helper as the birth date, but targets the issue date
        // calendar.
        FieldType.ISSUE_DATE -> KidsUtils.applyBirthDate(binding.calendarBirthCertIssueDate, field.value)
        FieldType.PATRONYMIC -> KidsUtils.setFieldIfEmpty(binding.etPatronymic, field.value)
        FieldType.SURNAME -> KidsUtils.setFieldIfEmpty(binding.etLastname, field.value)
        else -> {
        }
      }
    }
  }

  /**
   * Clears the registration address field when it holds text.
   */
  override fun dismissDialog() {
    with(binding.etRegistrationAddress) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    with (outState) {
      // Stored under the same key that restoreState reads back.
      putParcelable("birth-cert-edit-state", getEditData())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindButtons()
    // restoreRelation and restoreGender look up indexes in the selectors' current items, so the
    // presenter's setup runs before restoreState; with no items yet, indexOf yields -1.
    presenter?.setupAllFields()
    restoreState(savedInstanceState)
  }

  private fun restoreState(savedInstanceState: Bundle?) {
    // A fresh start loads the recognition results. A recreation restores the saved values and then
    // calls onViewReady, even when no saved state was found.
    if (savedInstanceState == null) {
      presenter?.loadRecognitionResults()
    } else {
      // Null when the key is missing, in which case all fields keep their set-up values.
      val state = savedInstanceState.getParcelable<BirthCertEditData>("birth-cert-edit-state")
      if (state != null) {
        restoreRelation(state)
        binding.etPhone.setText(SpannableStringBuilder(state.phoneNumber))
        restoreGender(state)
        binding.etFirstname.setText(SpannableStringBuilder(state.firstName))
        binding.etLastname.setText(SpannableStringBuilder(state.lastName))
        binding.etPatronymic.setText(SpannableStringBuilder(state.patronymic))
        restoreBirthDate(state)
        restoreIssueDate(state)
        binding.etBirthCertSeries.setText(SpannableStringBuilder(state.birthCertSeries))
        binding.etBirthCertNumber.setText(SpannableStringBuilder(state.birthCertNumber))
        binding.etBirthCertIssuer.setText(SpannableStringBuilder(state.issuer))
        binding.etPlaceOfBirth.setText(SpannableStringBuilder(state.placeOfBirth))
        binding.etRegistrationAddress.setText(SpannableStringBuilder(state.registrationAddress))
        binding.etCitizenship.setText(SpannableStringBuilder(state.citizenship))
      }
      presenter?.onViewReady()
    }
  }

  private fun restoreRelation(state: BirthCertEditData) {
    state.relation?.let {
      with(binding.selectorRelation) {
        // indexOf relies on AvailableValueModel equality; a saved value that is no longer among
        // the items gives -1.
        applySelection(getItems().indexOf(it))
      }
    }
  }

  private fun restoreGender(state: BirthCertEditData) {
    state.gender?.let {
      with(binding.selectorGender) {
        applySelection(getItems().indexOf(it))
      }
    }
  }

  private fun restoreBirthDate(state: BirthCertEditData) {
    with(binding.calendarBirthdate) {
      // A missing saved date leaves the calendar empty.
      state.birthDate?.let { setCurrentDateNow(Date(it)) }
    }
  }

  private fun restoreIssueDate(state: BirthCertEditData) {
    with(binding.calendarBirthCertIssueDate) {
      state.issueDate?.let { setCurrentDateNow(Date(it)) }
    }
  }

  /**
   * Both calendars share this listener; the picked date is ignored and the presenter rechecks all
   * fields.
   */
  override fun onDateSelected(init: Date) {
    presenter?.onRecheckFields()
  }

  override fun onResume() {
    super.onResume()
    with(binding.calendarBirthdate) {
      // Listeners are attached here and cleared in onPause, so date and selector events reach the
      // presenter only while the fragment is resumed.
      setOnDateSelectedListener(this@BirthCertificateEditFragmentView)
    }
    with(binding.calendarBirthCertIssueDate) {
      setOnDateSelectedListener(this@BirthCertificateEditFragmentView)
    }
    // A date-choose action for birthDate is logged with the value "*" on every resume, not when a
    // date is actually picked.
    appLogger.log(
      UserLogMessageBuilder.buildLogUserAction(
        "AddChildForm",
        userRepository.getUserId(),
        "birthDate",
        ru.ralveno.applogger.api.model.ElementType.DATE,
        ru.ralveno.applogger.api.model.Action.CHOOSE,
        "*"
      )
    )
    with(binding.selectorRelation) {
      setOnSelectedListener(relationSelectedListener)
    }
    with(binding.selectorGender) {
      setOnSelectedListener(genderSelectedListener)
    }
  }

  override fun onPause() {
    super.onPause()
    with(binding.calendarBirthdate) {
      setOnDateSelectedListener(null)
    }
    with(binding.calendarBirthCertIssueDate) {
      setOnDateSelectedListener(null)
    }
    with(binding.selectorRelation) {
      setOnSelectedListener(null)
    }
    with(binding.selectorGender) {
      setOnSelectedListener(null)
    }
  }

  override fun showLoading() {
    with(binding.etPatronymic) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  override fun showMessage(message: String) {
    // Shows the progress dialog with the message only if none is already showing; hideProgress
    // dismisses it.
    ProgressDialogFragment.showIfAbsent(activityFragmentManager, message)
  }

  override fun hideProgress() {
    ProgressDialogFragment.dismissIfShown(activityFragmentManager)
  }

  override fun showErrorMessage(message: String) {
    // Uses the project's own Toast wrapper with the short duration.
    ru.lantero.Prometheus.util.view.Toast.makeText(requireActivity(), message, LENGTH_SHORT).show()
  }

  override fun hideAddressHint() {
    // Falls back to a toast when no dialog manager is available
    val manager = dialogManager
    if (manager != null) {
      // The same string resource is shown either way; only the channel differs.
      manager.showTextMessage(getString(2132017635))
    } else {
      showErrorMessage(getString(2132017635))
    }
  }

  override fun resetForm() {
    with(binding.etBirthCertNumber) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  override fun showMaskError() {
    with(binding.etBirthCertSeries) {
      if (!isEmpty) {
        setText(SpannableStringBuilder(""))
      }
    }
  }

  /**
   * Opens the documents screen modally. str becomes its "argument-phone-number" argument and editData
   * its "argument-certificate-data". The result returns through onActivityResult under code.
   */
  override fun fillForm(editData: BirthCertEditData, str: String?, code: Int) {
    // Returns silently if the fragment is detached, so no screen is opened.
    val activity = activity ?: return
    val intent = LeafHolderActivity.IntentBuilder(activity)
      .animationType(LeafHolderActivity.AnimationType.MODAL)
      .hideActionBar(false)
      .build(BirthCertDocumentsFragmentView::class.java, Bundle().apply { putString("argument-phone-number", str); putParcelable("argument-certificate-data", editData) })
    ActivityUtils.startFragmentForResultSafely(this, intent, code)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The raw result goes to the presenter, which may respond through handleActivityResult.
    presenter?.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * The activityResult argument is ignored: the host always gets RESULT_OK with data and is then
   * finished.
   */
  override fun handleActivityResult(activityResult: Int, data: Intent) {
    requireActivity().setResult(Activity.RESULT_OK, data)
    requireActivity().finish()
  }

  override fun startRecognition(params: RecognitionParams, requestCode: Int) {
    // Started with this fragment, so the recognition result returns through onActivityResult under
    // requestCode.
    DocumentRecognitionActivity.start(this, params, requestCode)
  }

  /**
   * Each field accessor below returns the widget written in its getter, and the presenter reads
   * and validates those widgets; for example, nameField gives etBirthCertNumber and docNumberField
   * gives etPhone.
   */
  override val nameField: ValidatedField
    get() = binding.etBirthCertNumber

  override val numberField: ValidatedField
    get() = binding.etLastname

  override val surnameField: ValidatedField
    get() = binding.etBirthCertSeries

  override val placeField: ValidatedField
    get() = binding.etPatronymic

  override val seriesField: ValidatedField
    get() = binding.etPlaceOfBirth

  override val dateField: ValidatedField
    get() = binding.etFirstname

  override val issueDateField: ValidatedField
    get() = binding.etRegistrationAddress

  override val birthPlaceField: ValidatedField
    get() = binding.etBirthCertIssuer

  override val docNumberField: ValidatedField
    get() = binding.etPhone

  override val issuerField: ValidatedField
    get() = binding.etCitizenship

  /**
   * Reads the "binding-id" argument written by createArguments; bindHintMask shows it in the phone
   * field.
   */
  override val phone: String?
    get() = requireArguments().getString("binding-id")

  /**
   * Index of the current gender selection; documentListCode gives the same for relation.
   */
  override val activityCode: Int
    get() = binding.selectorGender.getSelection()

  /**
   * Null while the calendar has no current date, like issueDate below.
   */
  override val birthDate: Date?
    get() = binding.calendarBirthdate.currentDate

  override val issueDate: Date?
    get() = binding.calendarBirthCertIssueDate.currentDate

  override val documentListCode: Int
    get() = binding.selectorRelation.getSelection()

  /**
   * Each selector is read as its selected item and each calendar as milliseconds through
   * KidsUtils, so restoreState can rebuild it with Date(millis).
   */
  override fun getEditData(): BirthCertEditData =
    BirthCertEditData().setRelation(KidsUtils.getSelectedItem(binding.selectorRelation))
      .setPhoneNumber(binding.etPhone.text.toString())
      .setGender(KidsUtils.getSelectedItem(binding.selectorGender))
      .setFirstName(binding.etFirstname.text.toString())
      .setLastName(binding.etLastname.text.toString())
      .setPatronymic(binding.etPatronymic.text.toString())
      .setBirthDate(KidsUtils.toMillis(binding.calendarBirthdate.currentDate))
      .setBirthCertSeries(binding.etBirthCertSeries.text.toString())
      .setBirthCertNumber(binding.etBirthCertNumber.text.toString())
      .setIssuer(binding.etBirthCertIssuer.text.toString())
      .setIssueDate(KidsUtils.toMillis(binding.calendarBirthCertIssueDate.currentDate))
      .setPlaceOfBirth(binding.etPlaceOfBirth.text.toString())
      .setRegistrationAddress(binding.etRegistrationAddress.text.toString())
      .setCitizenship(binding.etCitizenship.text.toString())

  companion object {

    /**
     * @param bundle Bundle Входные аргументы
     * @return Fragment Фрагмент Свидетельства о рождении
     */
    @JvmStatic
    fun createFragment(bundle: Bundle): Fragment =
      createInstance(bundle)

    /**
     * Создает аргументы фрагмента свидетельства о рождении
     *
     * @param bindingId String? Идентификатор
     * @param documentTypes List<Field> Распознанные поля
     * @return Bundle Возвращает параметры в виде параметров фрагмента
     */
    fun createArguments(bindingId: String?, documentTypes: List<Field>): Bundle {
      // Bundle read back by documentTypes and phone under these same keys.
      val bundle = Bundle()
      bundle.putString("binding-id", bindingId)
      // The list is copied because putParcelableArrayList accepts only an ArrayList.
      bundle.putParcelableArrayList("recognized-fields", ArrayList(documentTypes))
      return bundle
    }

    /**
     * Создает фрагмент свидетельства о рождении
     *
     * @param bundle Bundle Параметры фрагмента
     * @return Fragment Возвращает фрагмент
     */
    fun createInstance(bundle: Bundle): Fragment =
      BirthCertificateEditFragmentView().apply {
        // Arguments are set before the fragment is attached, as the platform requires for
        // setArguments.
        arguments = bundle
      }
  }
}
