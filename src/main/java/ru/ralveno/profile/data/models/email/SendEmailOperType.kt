/*
 * Names the email send operation; Gson serializes EMAIL_VALIDATION as "emailValidation".
 */
package ru.ralveno.profile.data.models.email

import com.google.gson.annotations.SerializedName

/**
 * Тип операции отправки email
 */
enum class SendEmailOperType {
    @SerializedName("emailValidation")
    EMAIL_VALIDATION
}
