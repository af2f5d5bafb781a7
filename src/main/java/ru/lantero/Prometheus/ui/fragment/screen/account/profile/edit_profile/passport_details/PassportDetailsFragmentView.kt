/*
 * Shows and edits passport details and forwards each user action to the presenter's listener. The
 * presenter comes from createPresenter. It configures each input through the set*Validator
 * methods, which set the title, mask or length limit and attach one watcher for both text change
 * and focus. It fills values through the set*Text methods. The issue-date field opens a date
 * picker limited to between 1950-01-01 and fourteen years before now. The second image starts an
 * OCR scan after a camera permission check, and the scan result reaches the listener through
 * onActivityResult.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.passport_details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import de.greenrobot.event.EventBus
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEditProfilePassportDetailsBinding
import ru.lantero.Prometheus.presenters.metadata.OCRHintType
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
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.data.events.payment_menu.OCRScannedEvent
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.utils.text.DateUtils

class PassportDetailsFragmentView :
    BaseAuthorizedFragmentView<IPassportDetailsView, IPassportDetailsPresenter, FragmentEditProfilePassportDetailsBinding>(
        FragmentEditProfilePassportDetailsBinding::inflate
    ),
    IPassportDetailsView {

    /**
     * Null until setListener is called; clicks, scan results and picked dates that arrive earlier
     * are dropped.
     */
    private var listener: IPassportDetailsView.Listener? = null

    /**
     * Changed only by setIssueDate, not by picking in the dialog, and used only to preselect the
     * picker.
     */
    private var issueDate: Date? = null

    /**
     * Called from onViewCreated. The first image is handed to the presenter, while the second
     * image starts the scan flow inside the fragment.
     */
    private fun setClickListeners() {
        binding.saveButton.setOnClickListener { listener?.onSaveClick() }
        binding.imageFirst.setOnClickListener { listener?.onFirstPhotoClick() }
        binding.imageSecond.setOnClickListener { checkCameraPermissionAndScan(OCRHintType.kPassport) }
    }

    /**
     * Gives the issue-date field its title and an empty placeholder, and opens the date picker on
     * click.
     */
    private fun setUpPassportIssuerDateView() {
        binding.birthDateField.setTitle(getString(R.string.edit_profile_passport_issue_date_title))
        binding.birthDateField.resetPlaceholder()

        binding.birthDateField.setOnClickListener { _ ->
            val activity = context as FragmentActivity?

            val currentDate = Calendar.getInstance()
            // The picker opens on the stored issue date, or on today when none has been set.
            issueDate?.let {
                currentDate.time = issueDate
            }

            try {
                // A ParseException here skips the whole dialog. A null result is tolerated,
                // because the clamp below checks minDate for null.
                val minDate = DateUtils.Parse.parseAny("1950-01-01")
                // Today minus fourteen years, keeping the current time of day, so dates at
                // midnight on that last day still fall within the range.
                val maxDate = Calendar.getInstance()
                    .apply { add(Calendar.YEAR, -14) }
                    .time

                // Calendar.MONTH is zero-based and is passed unchanged, so the dialog builder
                // receives it in that form.
                DatePickerDialogFragment.newBuilder(requireContext(), activity?.supportFragmentManager)
                    .setDate(
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH)
                    )
                    .setMinDate(minDate)
                    .setMaxDate(maxDate)
                    .setTitleText(getString(R.string.edit_profile_passport_issue_date_title))
                    .setPositiveButtonText(R.string.select)
                    .setListener(object : DatePickerDialogFragment.OnDateSetListener {
                        override fun onDateSet(dialog: DatePickerDialogFragment, millis: Long) {
                            val selectedDate = Date(millis)

                            // Clamp the picked date into the allowed range
                            val realDate = when {
                                // A later pick becomes a copy of maxDate, so the listener never
                                // gets the shared maxDate object itself.
                                selectedDate.after(maxDate) -> Date(maxDate.time)
                                // An earlier pick becomes a copy of minDate. This check is skipped
                                // when parsing returned null, so the pick passes through
                                // unclamped.
                                minDate != null && selectedDate.before(minDate) -> Date(minDate.time)
                                else ->selectedDate
                            }

                            // The field's displayed value updates only if the listener calls
                            // setIssueDate back with this date.
                            listener?.onIssueDateSelected(realDate)
                        }
                    }).build()
                    .showDialog()

            } catch (exc: ParseException) {
                // The picker is not shown if the minimum date cannot be parsed
            }
        }
    }

    /**
     * Only kPassport launches the scanner; any other type does nothing. Request code 1013 is
     * matched in onActivityResult.
     */
    fun startOcrScan(ocrType: OCRHintType) {
        if (ocrType == OCRHintType.kPassport) {
            val intent = Intent(getActivity(), OCRScannerActivity::class.java)
            intent.putExtra("OCR_TYPE", OCRScannerActivity.SessionType.PASSPORT_SESSION)
            startActivityForResult(intent, 1013)
        }
    }

    /**
     * Scans at once if the camera permission is already granted. Otherwise it stores the pending
     * type and a denial callback, then requests the permission with code 4, and
     * onRequestPermissionsResult resumes or abandons the scan.
     */
    fun checkCameraPermissionAndScan(ocrType: OCRHintType) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startOcrScan(ocrType)
        } else {
            // This pending state lives in the companion object, so every instance shares it and a
            // newer request replaces an unanswered one.
            pendingOcrType = ocrType
            // On denial, posts an OCRScannedEvent with an empty Bundle to the default EventBus,
            // 200 ms later on the main looper.
            onPermissionDenied = Runnable {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        EventBus.getDefault().post(OCRScannedEvent(Bundle()))
                    }, 200
                )
            }
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 4)
        }
    }

    /**
     * Wraps the field and the given validator in one watcher, which reacts to both text changes
     * and focus changes. The field uses the number mask from resources and accepts digits only.
     */
    override fun setPassportNumberValidator(validator: IPassportNumberInputValidator) {
        val watcher = PassportNumberInputValidator(binding.passportNumber, validator)
        binding.passportNumber.setTitle(getString(R.string.edit_profile_passport_number_title))
        binding.passportNumber.setMask(getString(R.string.passport_number_pattern))
        binding.passportNumber.setDigitOnly(true)
        binding.passportNumber.addAfterTextChangeListener(watcher)
        binding.passportNumber.setTextboxOnFocusChangeListener(watcher)
    }

    override fun setBirthplaceText(text: String?) {
        binding.passportBirthplace.setText(text)
    }

    override fun setDivisionCodeText(text: String?) {
        binding.passportDivisionCode.setText(text)
    }

    /**
     * Birthplace has no mask and is capped at 250 characters.
     */
    override fun setBirthplaceValidator(validator: IPassportBirthplaceInputValidator) {
        val watcher =  PassportBirthplaceInputValidator(binding.passportBirthplace, validator)
        binding.passportBirthplace.setTitle(getString(R.string.birthplace))
        binding.passportBirthplace.setTextMaxLength(250)
        binding.passportBirthplace.addAfterTextChangeListener(watcher)
        binding.passportBirthplace.setTextboxOnFocusChangeListener(watcher)
    }

    /**
     * Set up like the number field: a mask from resources, digits only, and one watcher for both
     * text and focus.
     */
    override fun setSeriesValidator(validator: IPassportSeriesInputValidator) {
        val watcher =  PassportSeriesInputValidator(binding.passportSeries, validator)
        binding.passportSeries.setTitle(getString(R.string.edit_profile_passport_series_title))
        binding.passportSeries.setMask(getString(R.string.passport_series_pattern))
        binding.passportSeries.setDigitOnly(true)
        binding.passportSeries.addAfterTextChangeListener(watcher)
        binding.passportSeries.setTextboxOnFocusChangeListener(watcher)
    }

    override fun setListener(listener: IPassportDetailsView.Listener?) {
        this.listener = listener
    }

    /**
     * Uses a mask, but unlike series and number it does not call setDigitOnly.
     */
    override fun setDivisionCodeValidator(validator: IPassportDivisionCodeInputValidator) {
        val watcher = PassportDivisionCodeInputValidator(binding.passportDivisionCode, validator)
        binding.passportDivisionCode.setTitle(getString(R.string.edit_profile_passport_department_code_title))
        binding.passportDivisionCode.setMask(getString(R.string.passport_department_code_pattern))
        binding.passportDivisionCode.addAfterTextChangeListener(watcher)
        binding.passportDivisionCode.setTextboxOnFocusChangeListener(watcher)
    }

    override fun createPresenter(): IPassportDetailsPresenter = PassportDetailsPresenter()

    override fun setSeriesText(text: String?) {
        binding.passportSeries.setText(text)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Stores the date so the next picker opens on it, then shows it as dd.MM.yyyy. A null date is
     * passed to formatDate as is.
     */
    override fun setIssueDate(date: Date?) {
        issueDate = date
        binding.birthDateField.setValue(CommonUtils.formatDate("dd.MM.yyyy", issueDate))
    }

    /**
     * The issuer is capped at 250 characters and has no mask.
     */
    override fun setIssuerValidator(validator: IPassportIssuerInputValidator) {
        val watcher: PassportIssuerInputValidator = PassportIssuerInputValidator(binding.passportIssuer, validator)
        binding.passportIssuer.setTitle(getString(R.string.edit_profile_passport_issuer_title))
        binding.passportIssuer.setTextMaxLength(250)
        binding.passportIssuer.addAfterTextChangeListener(watcher)
        binding.passportIssuer.setTextboxOnFocusChangeListener(watcher)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // The result is forwarded whatever resultCode is, so a cancelled scan also reaches the
            // listener, possibly with null data.
            1013 -> listener?.onScanResult(data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 4) {
            // Re-checks the granted state with checkSelfPermission instead of reading
            // grantResults.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // The pending type sits in the companion object, so it may have been set by
                // another instance of this fragment.
                pendingOcrType?.let { startOcrScan(it) }
            } else {
                // When the user can still be shown a rationale, as after a plain denial, nothing
                // happens. The toast and the denial callback run only when no rationale is due.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(), getString(R.string.camera_permission_needed), Toast.LENGTH_SHORT).show()
                    onPermissionDenied?.run()
                }
            }
            // All pending state is cleared after any result for code 4, so the next request starts
            // fresh.
            onPermissionGranted = null
            onPermissionDenied = null
            pendingOcrType = null
        }
    }

    /**
     * Click handlers and the date field are wired after super.onViewCreated, once binding is
     * available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()

        setUpPassportIssuerDateView()
    }

    override fun setIssuerText(text: String?) {
        binding.passportIssuer.setText(text)
    }

    override fun setNumberText(text: String?) {
        binding.passportNumber.setText(text)
    }

    companion object {

        // Callbacks for the pending camera permission request
        private var onPermissionGranted: Runnable? = null
        private var onPermissionDenied: Runnable? = null
        private var pendingOcrType: OCRHintType? = null

        @JvmStatic
        fun createFragment(extras: Bundle?): PassportDetailsFragmentView =
            newInstance(extras)

        fun newInstance(extras: Bundle?): PassportDetailsFragmentView {
            return PassportDetailsFragmentView()
                .apply {
                    // The extras become the fragment arguments unchanged; null leaves it without
                    // arguments.
                    arguments = extras
                }
        }
    }
}
