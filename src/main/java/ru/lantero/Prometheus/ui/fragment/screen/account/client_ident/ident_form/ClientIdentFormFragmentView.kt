/*
 * Runs the client identification form, where a user enters or scans passport data, SNILS and two
 * dates. The presenter drives it through IClientIdentFormView: it configures each field's
 * validator, fills fields from OCR results, shows dates, loading and errors, and finally a status
 * screen. User actions, picked dates and scan results go back out through the listener installed
 * by setListener. Scanning first checks camera permission, then starts OCRScannerActivity with
 * request code 1013 for a passport or 1015 for SNILS, and onActivityResult routes the result by
 * that code. The pending scan type is kept in the companion object while a permission request is
 * open.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.greenrobot.event.EventBus
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentClientIdentFormBinding
import ru.lantero.Prometheus.presenters.metadata.OCRHintType
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status.ClientIdentStatusFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.common.DatePickerDialogFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace.IPassportBirthplaceInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_birthplace.PassportBirthplaceInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_division_code.IPassportDivisionCodeInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_division_code.PassportDivisionCodeInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_issuer.IPassportIssuerInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_issuer.PassportIssuerInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_number.IPassportNumberInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_number.PassportNumberInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_series.IPassportSeriesInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.passport_series.PassportSeriesInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.ISnilsInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.SnilsInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.IUserNameInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.UserNameFieldValidator
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.events.payment_menu.OCRScannedEvent
import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.payments.metadata.IRecognizableField
import ru.ralveno.ui.payments.metadata.fields.date.DateMetadataFieldView
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.text.DateUtils

/**
 * A passive view: it holds the two selected dates and the listener, and hands every decision to
 * the presenter or the listener.
 */
class ClientIdentFormFragmentView :
    BaseAuthorizedFragmentView<IClientIdentFormView, IClientIdentFormPresenter, FragmentClientIdentFormBinding>(FragmentClientIdentFormBinding::inflate),
    IClientIdentFormView {

    /**
     * Stays null until setListener is called; until then, button taps, picked dates and scan
     * results are dropped without notice.
     */
    private var listener: IClientIdentFormView.Listener? = null
    /**
     * Lets the issue-date picker open on the last shown or recognized date. It becomes null when a
     * scanned issue date is empty or can't be parsed.
     */
    private var passportDate: Date? = null
    /**
     * Holds the birth date for the birth-date picker in the same way as passportDate, and is reset
     * to null by a failed scan.
     */
    private var birthDate: Date? = null

    /**
     * Click handlers and date-field titles are set before bindViews, so presenter calls made from
     * bindViews find the views already configured. If presenter is null, nothing is bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        initBirthDateField()
        initPassportDateField()

        presenter?.bindViews()
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    override fun goBack() {
        requireActivity().finish()
    }

    /**
     * The codes match the ones used in launchOcrScanner; other codes are ignored. resultCode is
     * not checked, so the listener gets data as is, which may be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listener?.let {
            when (requestCode) {
                1013 -> it.onScanResult(data)
                1015 -> it.onNumberScanResult(data)
            }
        }
    }

    /**
     * Code 4 is the camera request sent from requestCameraAndScan. The callbacks are rebuilt here
     * from the saved scan type. If permission was granted, the scanner launches. If it was denied
     * and no rationale is to be shown, a toast appears and an empty scan event is posted. If it
     * was denied but a rationale is to be shown, neither runs. The shared slots are cleared in
     * every case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 4) {// Camera
            // If no scan type was saved, the callbacks stay null and both branches below do
            // nothing.
            pendingScanType?.let { preparePermissionCallbacks(it) }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted?.run()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Toast.makeText(activity, getString(R.string.auth_allow_camera_permission), Toast.LENGTH_SHORT).show()
                onPermissionDenied?.run()
            }
            onPermissionDenied = null
            onPermissionGranted = null
            pendingScanType = null
        }
    }

    override fun createPresenter() = ClientIdentFormPresenter()

    /**
     * true shows a progress dialog with the loading text; false calls dismissDialog on the same
     * manager.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) dialogManager?.showProgress(R.string.loading) else dialogManager?.dismissDialog()
    }

    override fun showRequestError(responseError: RequestError) {
        dialogManager?.showRequestError(responseError)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    override fun setListener(listener: IClientIdentFormView.Listener?) {
        this.listener = listener
    }

    /**
     * Each text fill goes through applyRecognizedField, which sets the text and the recognition
     * state.
     */
    override fun fillNameField(field: Field?) = applyRecognizedField(binding.firstName, field)

    override fun fillSurnameField(field: Field?) = applyRecognizedField(binding.lastName, field)

    override fun fillPatronymicField(field: Field?) = applyRecognizedField(binding.patronymic, field)

    /**
     * Stores whatever parseRecognizedDate returns, so a failed scan clears the stored birth date
     * and the picker then opens on today.
     */
    override fun fillBirthDateField(field: Field?) {
        birthDate = parseRecognizedDate(binding.dateField, field)
    }

    override fun fillBirthplaceField(field: Field?) = applyRecognizedField(binding.passportBirthplace, field)

    override fun fillAuthorityField(field: Field?) = applyRecognizedField(binding.passportIssuer, field)

    override fun fillSeriesField(field: Field?) = applyRecognizedField(binding.passportSeries, field)

    override fun fillNumberField(field: Field?) = applyRecognizedField(binding.passportNumber, field)

    override fun fillIssueDateField(field: Field?) {
        passportDate = parseRecognizedDate(binding.secondDateField, field)
    }

    override fun fillDivisionCodeField(field: Field?) = applyRecognizedField(binding.passportDivisionCode, field)

    /**
     * Despite its name, this fills the SNILS field from a SNILS scan.
     */
    override fun fillNumberFromScan(field: Field?) = applyRecognizedField(binding.snils, field)

    /**
     * Each attach method wraps the presenter's input validator in a field validator and registers
     * it both after text changes and on focus changes, so checks run while typing and when the
     * field loses or gains focus. Name input is capped at 50 characters.
     */
    override fun attachNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        UserNameFieldValidator(binding.firstName, inputValidator, fieldId).let {
            binding.firstName.apply {
                setTextMaxLength(50)
                setTitle(getString(R.string.auth_name))
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    override fun attachSurnameValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        UserNameFieldValidator(binding.lastName, inputValidator, fieldId).let {
            binding.lastName.apply {
                setTextMaxLength(50)
                setTitle(getString(R.string.auth_surname))
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    override fun attachPatronymicValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        // Set up the same way as name and surname, except for the extra false argument passed to
        // UserNameFieldValidator.
        UserNameFieldValidator(binding.patronymic, inputValidator, fieldId, false).let {
            binding.patronymic.apply {
                setTextMaxLength(50)
                setTitle(getString(R.string.auth_patronymic))
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }

    }

    /**
     * Birthplace and issuer allow up to 250 characters, five times the name limit.
     */
    override fun attachBirthplaceValidator(passportBirthplaceInputValidator: IPassportBirthplaceInputValidator) {
        PassportBirthplaceInputValidator(binding.passportBirthplace, passportBirthplaceInputValidator).let {
            binding.passportBirthplace.apply {
                setTitle(getString(R.string.auth_birthplace))
                setTextMaxLength(250)
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    /**
     * The division code is limited by an input mask from resources rather than by a maximum
     * length.
     */
    override fun attachDivisionCodeValidator(passportDivisionCodeInputValidator: IPassportDivisionCodeInputValidator) {
        PassportDivisionCodeInputValidator(binding.passportDivisionCode, passportDivisionCodeInputValidator).let {
            binding.passportDivisionCode.apply {
                setTitle(getString(R.string.auth_division_code))
                setMask(getString(R.string.auth_division_code_mask))
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    override fun attachIssuerValidator(passportIssuerInputValidator: IPassportIssuerInputValidator) {
        PassportIssuerInputValidator(binding.passportIssuer, passportIssuerInputValidator).let {
            binding.passportIssuer.apply {
                setTitle(getString(R.string.auth_issuer))
                setTextMaxLength(250)
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    /**
     * The passport number combines a resource mask with digit-only input; the series below is set
     * up the same way.
     */
    override fun attachPassportNumberValidator(passportNumberInputValidator: IPassportNumberInputValidator) {
        PassportNumberInputValidator(binding.passportNumber, passportNumberInputValidator).let {
            binding.passportNumber.apply {
                setTitle(getString(R.string.auth_passport_number))
                setMask(getString(R.string.auth_passport_number_mask))
                setDigitOnly(true)
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    override fun attachSeriesValidator(passportSeriesInputValidator: IPassportSeriesInputValidator) {
        PassportSeriesInputValidator(binding.passportSeries, passportSeriesInputValidator).let {
            binding.passportSeries.apply {
                setTitle(getString(R.string.auth_passport_series))
                setMask(getString(R.string.auth_passport_series_mask))
                setDigitOnly(true)
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    /**
     * SNILS gets a mask but, unlike series and number, no digit-only flag is set here.
     */
    override fun attachSnilsValidator(snilsInputValidator: ISnilsInputValidator) {
        SnilsInputValidator(binding.snils, snilsInputValidator).let {
            binding.snils.apply {
                setTitle(getString(R.string.auth_snils))
                setMask(getString(R.string.auth_snils_mask))
                addAfterTextChangeListener(it)
                setTextboxOnFocusChangeListener(it)
            }
        }
    }

    /**
     * Stores the date and shows it in day.month.year form with two-digit day and month, so the 5th
     * of March appears as 05.03 followed by the four-digit year.
     */
    override fun showBirthDate(birthDate: Date?) {
        this.birthDate = birthDate

        binding.dateField.setValue(CommonUtils.formatDate("dd.MM.yyyy", this.birthDate))
    }

    override fun showPassportIssueDate(passportDate: Date?) {
        this.passportDate = passportDate

        binding.secondDateField.setValue(CommonUtils.formatDate("dd.MM.yyyy", this.passportDate))
    }

    /**
     * Opens the status screen in a new LeafHolderActivity with the status packed into its
     * arguments, then finishes this activity, so going back does not return to the form. With no
     * activity attached, no status screen is started.
     */
    override fun showStatus(status: IdentRequestModel.IdentStatus) {
        val act = activity

        if (act == null) {
            goBack()
            return
        }

        val statusBundle = ClientIdentStatusFragmentView.createArguments(status)

        ActivityUtils.startActivitySafely(
            act,
            LeafHolderActivity.IntentBuilder(act)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(ClientIdentStatusFragmentView::class.java, statusBundle)
        )

        goBack()
    }

    /**
     * iconView sends a back request to the listener, secondIcon scans a passport and firstIcon
     * scans SNILS.
     */
    private fun initClickListeners() {
        binding.iconView.setOnClickListener { confirm() }
        binding.secondIcon.setOnClickListener { scanPassport() }
        binding.firstIcon.setOnClickListener { scanSnils() }
        binding.submitButton.setOnClickListener { submit() }
    }

    /**
     * The birth-date picker opens on the stored birth date, or on today if none is stored. It
     * allows dates from the parsed lower bound up to the same calendar day 14 years before the
     * moment of the click.
     */
    private fun initBirthDateField() {
        binding.dateField.setTitle(getString(R.string.auth_hint_date))
        binding.dateField.resetPlaceholder()
        binding.dateField.setOnClickListener {
            // The fragment manager comes from the context cast to FragmentActivity, and is null
            // when there is no context.
            val fragmentManager: FragmentManager? = (context as FragmentActivity?)?.supportFragmentManager

            val dateCalendar = Calendar.getInstance()
            birthDate?.let { dateCalendar.time = it }

            // Only parseAny throws ParseException here. If the constant bound fails to parse, the
            // catch swallows it and the click shows no dialog.
            try {
                val minDate = DateUtils.Parse.parseAny("1900-01-01")
                // The client has to be at least 14 years old
                val maxDate = Calendar.getInstance().run {
                    add(Calendar.YEAR, -14)
                    time
                }

                // Calendar.MONTH is zero-based and is passed to setDate unchanged.
                DatePickerDialogFragment.newBuilder(requireContext(), fragmentManager)
                    .setDate(
                        dateCalendar[Calendar.YEAR],
                        dateCalendar[Calendar.MONTH],
                        dateCalendar[Calendar.DAY_OF_MONTH]
                    )
                    .setMinDate(minDate)
                    .setMaxDate(maxDate)
                    .setTitleText(getString(R.string.auth_hint_date))
                    .setPositiveButtonText(R.string.auth_ok)
                    .setListener(object : DatePickerDialogFragment.OnDateSetListener { override fun onDateSet(dialog: DatePickerDialogFragment, i: Long) {
                        // Clamps the picked instant to the same bounds the dialog was given, so
                        // the listener never gets a date outside them. A fresh Date is made, so
                        // maxDate is not shared with the listener.
                        var date = Date(i)

                        date = when {
                            date.after(maxDate) -> Date(maxDate.time)
                            date.before(minDate) -> Date(minDate!!.time)
                            else -> date
                        }

                        // The field is not updated here; the new date appears and is stored only
                        // when showBirthDate is called.
                        listener?.onBirthDateSelected(date)
                    }})
                    .build()
                    .showDialog()
            } catch (e: ParseException) {
                // nothing
            }


        }
    }

    /**
     * The issue-date picker works like the birth-date one, with a later lower bound and the moment
     * of the click as the upper bound.
     */
    private fun initPassportDateField() {
        binding.secondDateField.setTitle(getString(R.string.auth_passport_issue_date))
        binding.secondDateField.resetPlaceholder()
        binding.secondDateField.setOnClickListener {
            val fragmentManager: FragmentManager? = (context as FragmentActivity?)?.supportFragmentManager

            val dateCalendar = Calendar.getInstance()
            passportDate?.let { dateCalendar.time = it }

            try {
                // Parsed on every click, so each dialog gets its own bound objects.
                val minDate = DateUtils.Parse.parseAny("1950-01-01")
                val maxDate = Date()

                DatePickerDialogFragment.newBuilder(requireContext(), fragmentManager)
                    .setDate(
                        dateCalendar[Calendar.YEAR],
                        dateCalendar[Calendar.MONTH],
                        dateCalendar[Calendar.DAY_OF_MONTH]
                    )
                    .setMinDate(minDate)
                    .setMaxDate(maxDate)
                    .setTitleText(getString(R.string.auth_passport_issue_date))
                    .setPositiveButtonText(R.string.auth_ok)
                    .setListener(object : DatePickerDialogFragment.OnDateSetListener { override fun onDateSet(dialog: DatePickerDialogFragment, i: Long) {
                        // Clamped the same way as the birth date before it goes to the listener.
                        var date = Date(i)

                        date = when {
                            date.after(maxDate) -> Date(maxDate.time)
                            date.before(minDate) -> Date(minDate!!.time)
                            else -> date
                        }

                        // As with the birth date, the displayed value changes only through
                        // showPassportIssueDate.
                        listener?.onIssueDateSelected(date)
                    }})
                    .build()
                    .showDialog()
            } catch (e: ParseException) {
                // nothing
            }


        }
    }

    private fun scanPassport() = requestCameraAndScan(OCRHintType.kPassport)
    private fun scanSnils() = requestCameraAndScan(OCRHintType.kSnils)

    private fun confirm() {
        listener?.onBackPressed()
    }

    private fun submit() {
        listener?.onSubmit()
    }

    /**
     * With permission already granted, the scanner starts at once and no shared slot is touched.
     */
    private fun requestCameraAndScan(type: OCRHintType) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchOcrScanner(type)
        } else {
            // Only the scan type lives in the companion object, so it survives recreation of this
            // fragment. The callbacks are built on the instance that receives the result.
            pendingScanType = type
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 4)
        }
    }

    /**
     * Both runnables capture this instance. The denied one waits 200 ms on the scroll view, then
     * posts an OCRScannedEvent with an empty Bundle to the default EventBus, so subscribers get a
     * scan result with no data instead of none at all.
     */
    private fun preparePermissionCallbacks(type: OCRHintType) {
        onPermissionGranted = Runnable { launchOcrScanner(type) }
        onPermissionDenied = Runnable {
            binding.scrollView.postDelayed({
                EventBus.getDefault().post(OCRScannedEvent(Bundle().apply{}))
            }, 200)
        }
    }

    /**
     * Passport uses PASSPORT_SESSION with code 1013 and SNILS uses SNILS_SESSION with code 1015.
     * Any other type starts nothing.
     */
    private fun launchOcrScanner(type: OCRHintType) {
        if (type == OCRHintType.kPassport) {
            val intent = Intent(activity, OCRScannerActivity::class.java)
            intent.putExtra("OCR_TYPE", OCRScannerActivity.SessionType.PASSPORT_SESSION)
            startActivityForResult(intent, 1013)
        }
        if (type == OCRHintType.kSnils) {
            val intent = Intent(activity, OCRScannerActivity::class.java)
            intent.putExtra("OCR_TYPE", OCRScannerActivity.SessionType.SNILS_SESSION)
            startActivityForResult(intent, 1015)
        }
    }

    /**
     * There are three outcomes. An empty or null value marks the field invalid and leaves its text
     * as it was. A value with accepted true sets the text and marks it valid. Any other value sets
     * the text but shows the rejected description. For example, a scanned series with accepted
     * false still fills the field and carries the reject hint.
     */
    private fun applyRecognizedField(field: IRecognizableField?, data: Field?) {
        if (data?.value.isNullOrEmpty()) {
            field?.markInvalid()
            field?.setRecognitionInvalid(resources.getString(R.string.recognition_result_invalid_description))
        } else {
            field?.setText(data?.value)
            if (data?.accepted == true) field?.setRecognitionValid(resources.getString(R.string.recognition_result_valid_description))
            else field?.setRecognitionInvalid(resources.getString(R.string.recognition_result_reject_description))
        }
    }

    /**
     * Returns the parsed date, or null if the value is empty or can't be parsed; in both of those
     * cases the field shows the invalid description and keeps its old value. On success the field
     * shows the date in the same dd.MM.yyyy form as showBirthDate and is marked valid or rejected
     * by data.accepted.
     */
    private fun parseRecognizedDate(dateView: DateMetadataFieldView?, data: Field?): Date? {
        val date: Date?

        if (data?.value.isNullOrEmpty()) {
            dateView?.setRecognitionInvalid(resources.getString(R.string.recognition_result_invalid_description))
            date = null
        } else {
            try {
                // Both non-null assertions hold because the empty check above has already excluded
                // null data and a null value.
                date = DateUtils.Parse.parseAny(data!!.value!!)
                dateView?.setValue(CommonUtils.formatDate("dd.MM.yyyy", date))
            } catch (e: ParseException) {
                dateView?.setRecognitionInvalid(resources.getString(R.string.recognition_result_invalid_description))
                // Returns early so the accepted check below never runs for a value that could not
                // be parsed.
                return null
            }

            if (data.accepted) dateView?.setRecognitionValid(resources.getString(R.string.recognition_result_valid_description))
            else dateView?.setRecognitionInvalid(resources.getString(R.string.recognition_result_reject_description))
        }
        return date
    }

    companion object {
        /**
         * Static slots for one pending camera request. The scan type is set just before
         * requestPermissions, the callbacks are built when the result arrives, and all are cleared
         * once the result is handled.
         */
        private var pendingScanType: OCRHintType? = null
        /**
         * Because these slots are static, every instance shares them, so only one camera request
         * can be pending at a time. A second request made before the first result arrives
         * overwrites the saved scan type.
         */
        private var onPermissionGranted: Runnable? = null
        private var onPermissionDenied: Runnable? = null

        /**
         * All three factories end in instantiate. JvmStatic lets Java callers call createFragment
         * as a static method.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): ClientIdentFormFragmentView {
            return newInstance(args)
        }

        fun newInstance(args: Bundle?): ClientIdentFormFragmentView {
            return instantiate(args)
        }

        /**
         * A new fragment with the given bundle as its arguments; a null bundle leaves it with no
         * arguments.
         */
        fun instantiate(args: Bundle?): ClientIdentFormFragmentView {
            val fragment = ClientIdentFormFragmentView()
            fragment.arguments = args
            return fragment
        }
    }
}
