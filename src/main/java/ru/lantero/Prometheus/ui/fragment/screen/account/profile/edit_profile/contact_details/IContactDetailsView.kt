/*
 * Contract the presenter uses to drive the contact-details form: attach a validator to each field,
 * show the birth date, toggle Save and close the screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.contact_details

import java.util.Date
import ru.lantero.Prometheus.util.validation.apartment.IApartmentInputValidator
import ru.lantero.Prometheus.util.validation.client_ident.snils.ISnilsInputValidator
import ru.lantero.Prometheus.util.validation.email.IEmailInputValidator
import ru.lantero.Prometheus.util.validation.phone.IPhoneInputValidator
import ru.lantero.Prometheus.util.validation.registration_address.IRegistrationAddressInputValidator
import ru.lantero.Prometheus.util.validation.transfers.username.IUserNameInputValidator
import ru.ralveno.ui.base.mvp.IView

internal interface IContactDetailsView : IView {

    /**
     * Passing null removes the listener; the presenter does this on detach.
     */
    fun setListener(listener: Listener?)

    /**
     * fieldId is returned through the validator callback to tell the three name fields apart.
     */
    fun setFirstNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int)

    fun setLastNameValidator(inputValidator: IUserNameInputValidator, fieldId: Int)

    fun setPatronymicValidator(inputValidator: IUserNameInputValidator, fieldId: Int)

    fun setBirthDate(date: Date?)

    fun setPhoneValidator(phoneInputValidator: IPhoneInputValidator)

    fun setSnilsValidator(snilsInputValidator: ISnilsInputValidator)

    fun setEmailValidator(emailInputValidator: IEmailInputValidator)

    fun setRegistrationAddressValidator(registrationAddressInputValidator: IRegistrationAddressInputValidator)

    fun setApartmentValidator(apartmentInputValidator: IApartmentInputValidator)

    /**
     * Driven by the presenter's check that all required values are present.
     */
    fun setSaveEnabled(enabled: Boolean)

    fun closeScreen()

    // Слушатель событий пользователя
    interface Listener {
        // Reports a tap on the close control.
        fun onCancel()

        fun onSave()

        // Receives the picked date after it has been clamped to the picker bounds.
        fun onDateSelected(date: Date)
    }
}
