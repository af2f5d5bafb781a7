package ru.ralveno.profile.data.models.email

import com.google.gson.annotations.SerializedName

/**
 * Параметры для смены/подтверждения почты
 */
data class SendEmailParameters(@SerializedName("email") val email: String)
