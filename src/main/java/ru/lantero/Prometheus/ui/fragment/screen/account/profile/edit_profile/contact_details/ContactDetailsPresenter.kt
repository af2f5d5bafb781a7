/*
 * Presenter that acts as the validator callback for every contact-details field and decides when
 * Save can be pressed. bindValidators registers a listener on the view and hands this object to
 * each field validator. Validators then report through onValueValidated, which stores either the
 * value or null. They also call onValidationComplete, which recomputes the save state. The birth
 * date arrives separately through the listener, and Save is enabled only while every required
 * field holds a non-null value.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.contact_details

import java.util.Date
import ru.lantero.Prometheus.util.validation.apartment.IApartmentInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.ISnilsInputValidator
import ru.lantero.Prometheus.util.validation.email.IEmailInputValidator
import ru.lantero.Prometheus.util.validation.phone.IPhoneInputValidator
import ru.lantero.Prometheus.util.validation.registration_address.IRegistrationAddressInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.IUserNameInputValidator
import ru.ralveno.ui.base.mvp.RxPresenter

internal class ContactDetailsPresenter : RxPresenter<IContactDetailsView>(),
    IContactDetailsPresenter,
    IUserNameInputValidator,
    ISnilsInputValidator,
    IPhoneInputValidator,
    IEmailInputValidator,
    IRegistrationAddressInputValidator,
    IApartmentInputValidator {

    private var firstName: String? = null
    private var lastName: String? = null
    private var patronymic: String? = null

    private var snils: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var registrationAddress: String? = null
    private var apartment: String? = null
    private var birthDate: Date? = null

    /**
     * Ids handed to the name validators and returned as inputValidatorType, so the single username
     * callback knows which field reported; they must differ from each other.
     */
    private val firstNameFieldId = 101
    private val lastNameFieldId = 102
    private val patronymicFieldId = 103

    /**
     * Binds only when a view is attached; afterViewBound runs either way.
     */
    override fun bindValidators() {
        view?.let {
            it.setListener(ViewListener())
            it.setFirstNameValidator(this, firstNameFieldId)
            it.setLastNameValidator(this, lastNameFieldId)
            it.setPatronymicValidator(this, patronymicFieldId)

            it.setSnilsValidator(this)
            it.setPhoneValidator(this)
            it.setEmailValidator(this)
            it.setRegistrationAddressValidator(this)
            it.setApartmentValidator(this)
        }

        afterViewBound()
    }

    override fun detachView() {
        // Clears the view's listener before detaching, so later taps no longer reach this
        // presenter.
        view?.setListener(null)

        super.detachView()
    }

    /**
     * This method called when ALL validators are bound.
     */
    private fun afterViewBound() {
        // This method intentionally left empty
    }

    override fun onFieldFocused(inputValidatorType: Int) {
        // This method intentionally left empty
    }

    override fun onValueValidated(
        value: String,
        valid: Boolean,
        patternType: String,
        inputValidatorType: Int
    ) {
        var value: String? = value

        // Name results are routed by field id, and an invalid or empty name is stored as null.
        // Other patterns are routed by patternType and nulled only when invalid, so a valid empty
        // string is kept and counts as filled.
        if ("PATTERN_USERNAME" == patternType) {
            if (!valid || value == null || value.isEmpty()) {
                value = null
            }

            if (inputValidatorType == firstNameFieldId) {
                firstName = value
            } else if (inputValidatorType == lastNameFieldId) {
                lastName = value
            } else if (inputValidatorType == patronymicFieldId) {
                patronymic = value
            }
        } else {
            if (!valid) {
                value = null
            }

            // A pattern type that matches no branch is ignored.
            when (patternType) {
                "PATTERN_SNILS" -> snils = value

                "PATTERN_PHONE" -> phone = value

                "PATTERN_EMAIL" -> email = value

                "PATTERN_REGISTRATION_ADDRESS" -> registrationAddress = value

                "PATTERN_APARTMENT" -> apartment = value
            }
        }
    }

    override fun onValidationComplete() {
        updateSaveState()
    }

    private fun updateSaveState() {
        // Patronymic is the only field not required. For example, if every field is filled but
        // email failed validation, email is null and Save stays disabled.
        val saveEnabled =
            (firstName != null && lastName != null && snils != null && phone != null && email != null && registrationAddress != null && birthDate != null && apartment != null)
        view?.setSaveEnabled(saveEnabled)
    }

    private fun onSaveRequested() {
        // This method intentionally left empty
    }

    private inner class ViewListener : IContactDetailsView.Listener {
        override fun onCancel() {
            view?.closeScreen()
        }

        override fun onSave() {
            onSaveRequested()
        }

        /**
         * Stores the date, sends it back to the view for display and rechecks the save state,
         * since no validator reports the birth date.
         */
        override fun onDateSelected(date: Date) {
            birthDate = date

            view?.setBirthDate(date)

            updateSaveState()
        }
    }
}
