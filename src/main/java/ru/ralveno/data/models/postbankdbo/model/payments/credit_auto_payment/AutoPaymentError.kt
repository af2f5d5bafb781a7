package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import com.google.gson.annotations.SerializedName

// Ошибка
data class AutoPaymentError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("errorMessage")
    val errorMessage: String
)
