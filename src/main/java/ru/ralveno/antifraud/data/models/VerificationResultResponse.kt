package ru.ralveno.antifraud.data.models

import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel

data class VerificationResultResponse(
    @SerializedName("verificationResult") val result: String,
    @SerializedName("requiredVerificationMethod", alternate = ["requiredVerificationMethods"]) val requiredVerificationMethod: List<VerifyMethodModel>
)
