/*
 * Lists the step identifiers a Template can carry, each constant pairing a Gson wire name with the
 * same string in value for use in code.
 */
package ru.ralveno.data.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson picks a constant by its SerializedName, not by value; an unrecognised string deserializes
 * to null, so Template.templateId must be null-checked.
 */
@Keep
enum class TemplateId(val value: String) {
    @SerializedName("checkOtpUser")
    CHECK_OTP_USER("checkOtpUser"),

    @SerializedName("makePhoto")
    MAKE_PHOTO("makePhoto"),

    @SerializedName("verifyByCard")
    VERIFY_BY_CARD("verifyByCard"),

    @SerializedName("verifyByAccessCode")
    VERIFY_BY_ACCESS_CODE("verifyByAccessCode"),

    @SerializedName("setPin")
    SET_PIN("setPin"),

    @SerializedName("successCheck")
    SUCCESS_CHECK("successCheck"),

    @SerializedName("successCheckFull")
    SUCCESS_CHECK_FULL("successCheckFull"),

    @SerializedName("successCheckLite")
    SUCCESS_CHECK_LITE("successCheckLite"),

    /**
     * Constant names can differ from wire strings; here GO_CLIENT_CENTER is written and read as
     * goKc, so search by the string when tracing server data.
     */
    @SerializedName("goKc")
    GO_CLIENT_CENTER("goKc"),

    @SerializedName("infoVerify")
    VERIFICATION_INFORMATION("infoVerify"),

    @SerializedName("welcome")
    WELCOME("welcome"),

    @SerializedName("phoneNumber")
    PHONE_NUMBER("phoneNumber"),

    @SerializedName("otp")
    OTP("otp"),

    @SerializedName("name")
    USER_NAME_INPUT("name"),

    @SerializedName("altName")
    USER_NAME_INPUT_ALT("altName"),

    @SerializedName("login")
    LOGIN_INPUT("login"),

    @SerializedName("setPassword")
    SET_PASSWORD_INPUT("setPassword"),

    @SerializedName("setPasswordConfirm")
    SET_PASSWORD_CONFIRM_INPUT("setPasswordConfirm"),

    @SerializedName("password")
    PASSWORD_INPUT("password"),

    @SerializedName("repeatPassword")
    PASSWORD_REPEAT_INPUT("repeatPassword"),

    @SerializedName("shortCode")
    PIN_INPUT("shortCode"),

    @SerializedName("repeatShortCode")
    PIN_REPEAT_INPUT("repeatShortCode"),

    @SerializedName("touchId")
    FINGERPRINT_USING("touchId"),

    @SerializedName("registrationSuccess")
    FINISH("registrationSuccess"),

    @SerializedName("altRegistrationSuccess")
    FINISH_ALT("altRegistrationSuccess"),

    @SerializedName("registrationSuccessNoTouchId")
    FINISH_NO_FINGERPRINT("registrationSuccessNoTouchId"),

    /**
     * Wire strings are matched exactly and mix camelCase with snake_case, as in phone_in_use and
     * wrong_otp; renaming one breaks matching with the JSON.
     */
    @SerializedName("phone_in_use")
    PHONE_IN_USE("phone_in_use"),

    @SerializedName("aboutProblem")
    REPORT_ISSUE("aboutProblem"),

    @SerializedName("wrong_otp")
    WRONG_OTP("wrong_otp"),

    @SerializedName("agreementOffer")
    TERMS_ACCEPT("agreementOffer"),

    @SerializedName("changePhoneNumber")
    CHANGE_PHONE_NUMBER("changePhoneNumber"),

    @SerializedName("forgotPassword")
    FORGOT_PASSWORD("forgotPassword"),

    /**
     * When adding a constant, give it both a SerializedName and an equal value string, matching
     * every existing entry.
     */
    @SerializedName("verifyByBirthDate")
    VERIFY_BY_BIRTHDATE("verifyByBirthDate")
}
