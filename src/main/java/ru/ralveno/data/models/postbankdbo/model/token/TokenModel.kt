package ru.ralveno.data.models.postbankdbo.model.token

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа от получения токена
 *
 * @property payload Токен авторизации
 * @property inaccessibilityMessage Сообщение о том, что доступ к аккаунту заблокирован (если != null)
 */
data class TokenModel(
    @SerializedName("payload")
    val payload: String,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null,
)
