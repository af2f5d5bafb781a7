/*
 * Declares twenty-one step action constants with no fields or methods; reordering entries changes
 * their ordinal values, and renaming changes name().
 */
package ru.ralveno.data.models.chat

enum class AuthStepAction {
    NO_ACTION,
    ABORT_REGISTRATION,
    ENTER_PHONE,
    ENTER_OTP,
    ENTER_NAME,
    ENTER_LOGIN,
    ENTER_PASSWORD,
    ENTER_PASSWORD_COMPARE,
    ENTER_PIN,
    ENTER_PIN_COMPARE,
    FINGERPRINT_SELECTION,
    FINISH_REGISTRATION,
    ENTER_PHONE_FAILED,
    ISSUE_REPORTED,
    ENTER_OTP_FAILED,
    TERMS_ACCEPT,
    ENTER_PAN,
    ENTER_CODE,
    MAKE_PHOTO,
    ENTER_BIRTHDATE,
    CALL,
}
