/*
 * Parcelable settings model carrying a single confirmationOtp flag, which callers can only read,
 * through isConfirmationOtp.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class OtpProfileSettingsModel(private var mConfirmationOtp: Boolean = false) : BaseModel() {

    val isConfirmationOtp: Boolean
        get() = mConfirmationOtp

    /**
     * The flag starts as false from the primary constructor, then takes the "confirmationOtp"
     * key's value via JsonUtils.
     */
    constructor(input: JsonObject?) : this() {
        mConfirmationOtp = JsonUtils.getBoolean(input, "confirmationOtp")
    }
}
