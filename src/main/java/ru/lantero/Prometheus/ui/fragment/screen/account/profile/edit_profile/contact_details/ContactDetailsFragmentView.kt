/*
 * Android fragment that renders the contact-details edit form and passes every user action to a
 * presenter through IContactDetailsView.Listener. Once the view exists it wires the save and close
 * buttons and the birth-date field. It then asks the presenter to bind validators, and the
 * presenter calls back into the setXValidator methods to attach a field validator to each input.
 * The presenter owns the field values and decides when saving is allowed. The fragment keeps only
 * the listener and the last birth date it was given, so the date picker can open on that date;
 * picked dates are clamped to the picker bounds before being reported.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.contact_details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEditProfileContactDetailsBinding
import ru.lantero.Prometheus.ui.fragment.screen.common.DatePickerDialogFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.lantero.Prometheus.util.validation.apartment.ApartmentInputValidator
import ru.lantero.Prometheus.util.validation.apartment.IApartmentInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.ISnilsInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.SnilsInputValidator
import ru.lantero.Prometheus.util.validation.email.EmailInputValidator
import ru.lantero.Prometheus.util.validation.email.IEmailInputValidator
import ru.lantero.Prometheus.util.validation.phone.IPhoneInputValidator
import ru.lantero.Prometheus.util.validation.phone.PhoneInputValidator
import ru.lantero.Prometheus.util.validation.registration_address.IRegistrationAddressInputValidator
import ru.lantero.Prometheus.util.validation.registration_address.RegistrationAddressInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.IUserNameInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.UserNameFieldValidator
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.utils.text.DateUtils

/**
 * Фрагмент, показывающий контактные данные клиента.
 *
 */
internal class ContactDetailsFragmentView :
    BaseAuthorizedFragmentView<IContactDetailsView, IContactDetailsPresenter, FragmentEditProfileContactDetailsBinding>(
        {inflater, container, b -> FragmentEditProfileContactDetailsBinding.inflate(inflater, container, b)}
    ), IContactDetailsView {

    // Set by the presenter in bindValidators and cleared with null when the presenter detaches;
    // each notify method checks it, so taps before binding or after detach are dropped.
    private var listener: IContactDetailsView.Listener? = null
    // Last date pushed by the presenter through setBirthDate; it is read only to preset the
    // picker.
    private var birthDate: Date? = null

    // Returns a new ContactDetailsPresenter on each call.
    override fun createPresenter(): IContactDetailsPresenter {
        return ContactDetailsPresenter()
    }

    override fun setListener(listener: IContactDetailsView.Listener?) {
        this.listener = listener
    }

    // The validator built here gets the presenter and fieldId, and the id comes back in
    // onValueValidated. That is how the presenter tells first name, last name and patronymic
    // apart, since all three share one validator type. Input is capped at 50 characters.
    override fun setFirstNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        binding.firstName.apply {
            val validator = UserNameFieldValidator(this, inputValidator, fieldId)
            setTextMaxLength(50)
            setTitle(getString(R.string.profile_details_first_name))
            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    // Same wiring as the first name, with the last-name title and its own field id.
    override fun setLastNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        binding.lastName.apply {
            val validator = UserNameFieldValidator(this, inputValidator, fieldId)

            setTextMaxLength(50)
            setTitle(getString(R.string.profile_details_last_name))
            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    override fun setPatronymicValidator(inputValidator: IUserNameInputValidator, fieldId: Int) {
        binding.patronymic.apply {
            // Unlike the other two name fields, this validator is built with an extra false
            // argument; the presenter also leaves the patronymic out of its save check.
            val validator = UserNameFieldValidator(this, inputValidator, fieldId, false)

            setTextMaxLength(50)
            setTitle(getString(R.string.profile_details_patronymic))
            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    // Only remembers and displays the date; the presenter keeps its own copy for the save check.
    override fun setBirthDate(date: Date?) {
        birthDate = date

        binding.dateField.apply {
            setValue(CommonUtils.formatDate("dd.MM.yyyy", birthDate))
        }
    }

    override fun setPhoneValidator(phoneInputValidator: IPhoneInputValidator) {
        binding.phone.apply {
            val validator = PhoneInputValidator(this, phoneInputValidator)

            setTitle(getString(R.string.profile_details_phone))
            // The mask text comes from a string resource, so the expected phone layout is defined
            // in resources and not in this class.
            setMask(getString(R.string.profile_details_phone_mask))

            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    override fun setSnilsValidator(snilsInputValidator: ISnilsInputValidator) {
        binding.snils.apply {
            val validator = SnilsInputValidator(this, snilsInputValidator)

            setTitle(getString(R.string.profile_details_snils))
            // Like the phone field, the SNILS mask is taken from a string resource.
            setMask(getString(R.string.profile_details_snils_mask))

            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    override fun setEmailValidator(emailInputValidator: IEmailInputValidator) {
        binding.email.apply {
            val validator = EmailInputValidator(this, emailInputValidator)

            setTitle(getString(R.string.profile_details_email))

            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    override fun setRegistrationAddressValidator(registrationAddressInputValidator: IRegistrationAddressInputValidator) {
        binding.registrationAddress.apply {
            val validator =
                RegistrationAddressInputValidator(this, registrationAddressInputValidator)

            setTitle(getString(R.string.profile_details_address))

            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    override fun setApartmentValidator(apartmentInputValidator: IApartmentInputValidator) {
        binding.apartment.apply {
            val validator = ApartmentInputValidator(this, apartmentInputValidator)

            setTitle(getString(R.string.profile_details_apartment))

            addAfterTextChangeListener(validator)
            setTextboxOnFocusChangeListener(validator)
        }
    }

    // Called by the presenter after each completed validation and after each date pick.
    override fun setSaveEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    // Finishes the hosting activity, so cancel closes the whole screen and not just this fragment.
    override fun closeScreen() {
        val activity = requireActivity()
        activity.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        setupBirthDateField()
        // Runs last because bindValidators calls the setXValidator methods, which use binding. If
        // presenter is null, no listener is set and the save and close taps do nothing.
        presenter?.bindValidators()
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener(View.OnClickListener { v: View? -> this.onSaveClick(v) })
        binding.imageView.setOnClickListener(View.OnClickListener { v: View? -> this.onCancelClick(v) })
    }

    // Public entry point that only forwards to initBirthDateField.
    fun setupBirthDateField() {
        initBirthDateField()
    }

    private fun initBirthDateField() {
        val dateField = binding.dateField
        dateField.setTitle(getString(R.string.profile_details_birth_date))
        // resetPlaceholder() runs before the click listener is attached, so the field is set up before it can
        // react to taps.
        dateField.resetPlaceholder()
        // Each tap builds and shows a new date picker dialog.
        dateField.setOnClickListener(View.OnClickListener { view: View? ->
            showBirthDatePicker(
                view
            )
        })
    }

    private fun onSaveClick(view: View?) {
        notifySave()
    }

    private fun onCancelClick(view: View?) {
        notifyCancel()
    }

    private fun showBirthDatePicker(view: View?) {
        // Used only to reach the activity's supportFragmentManager for showing the dialog.
        val context = context as FragmentActivity?

        val calendar = Calendar.getInstance()
        // With no stored date, the calendar keeps the current day as the preset.
        if (birthDate != null) {
            calendar.time = birthDate
        }

        try {
            val minDate =
                DateUtils.Parse.parseAny("1950-01-01")

            // The upper bound is today minus 14 years, recomputed on each opening. For example,
            // opened on the 10th of a month in year Y, the latest selectable day is the 10th of
            // that month in year Y-14.
            val now = Calendar.getInstance()
            now.add(Calendar.YEAR, -14)
            val maxDate = now.time

            // The same minDate and maxDate objects passed as bounds are captured by the listener
            // below and reused for clamping.
            DatePickerDialogFragment
                .newBuilder(requireContext(), context?.supportFragmentManager)
                .setDate(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                .setMinDate(minDate)
                .setMaxDate(maxDate)
                .setTitleText(getString(R.string.non_localized_title_birth_date))
                .setPositiveButtonText(2132018057)
                .setListener(object : DatePickerDialogFragment.OnDateSetListener { override fun onDateSet(dialog: DatePickerDialogFragment, millis: Long) = onBirthDatePicked(maxDate, minDate, dialog, millis) })
                .build()
                .showDialog()
        } catch (e: ParseException) {
            /* the picker is not shown when the minimum date can't be parsed */
        }
    }

    // Clamps the picked instant into the range from minDate to maxDate before reporting it. A
    // value after maxDate becomes maxDate, and a value before minDate becomes minDate; anything in
    // range passes through unchanged. For example, a pick one day past maxDate is reported as
    // maxDate itself.
    private fun onBirthDatePicked(maxDate: Date, minDate: Date?, v: DatePickerDialogFragment?, utc: Long) {
        var date = Date(utc)

        if (date.after(maxDate)) {
            // A new Date is built, so the listener gets its own object and not the bound shared
            // with the dialog.
            date = Date(maxDate.time)
        } else if (minDate != null && date.before(minDate)) {
            date = Date(minDate.time)
        }

        // With no listener the pick is dropped and the field text does not change, because the
        // field is updated only when the presenter calls setBirthDate back.
        if (listener != null) {
            listener!!.onDateSelected(date)
        }
    }

    private fun notifyCancel() {
        if (listener != null) {
            listener!!.onCancel()
        }
    }

    private fun notifySave() {
        if (listener != null) {
            listener!!.onSave()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use createFragment without going through Companion; it only
         * delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): ContactDetailsFragmentView {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): ContactDetailsFragmentView {
            val fragment = ContactDetailsFragmentView()
            // Extras become the fragment arguments unchanged, so a null bundle leaves the fragment
            // without arguments.
            fragment.arguments = extras
            return fragment
        }
    }
}
