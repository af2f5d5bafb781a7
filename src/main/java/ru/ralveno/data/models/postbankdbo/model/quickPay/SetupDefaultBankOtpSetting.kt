/*
 * Bundles an operation id, control value and integer timeout with an otp value.
 */
package ru.ralveno.data.models.postbankdbo.model.quickPay

import com.google.gson.annotations.SerializedName

/**
 * otp is the only var and is nullable, so it can be assigned after parsing while the rest stays
 * fixed.
 */
data class SetupDefaultBankOtpSetting(
    @SerializedName("otp")

    var otp: String?,

    @SerializedName("controlValue")
    val controlValue: String,

    @SerializedName("operationId")
    val operationId: String,

    @SerializedName("otpTimeout")
    val otpTimeout: Int
)
