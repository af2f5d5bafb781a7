package ru.ralveno.antifraud.data.models

import com.google.gson.annotations.SerializedName

data class AntiFraudVerificationRequestModel(
    @SerializedName("paymentId") val paymentId: String,
    @SerializedName("chosenVerificationMethod") val chosenVerificationMethod: VerificationMethod,
    @SerializedName("verificationData") val verificationData: VerificationData
) {

    data class VerificationMethod(
        @SerializedName("verificationMethod") val verificationMethod: String
    )

    data class VerificationData(
        @SerializedName("photo") val photoUrl: String?
    )
}
