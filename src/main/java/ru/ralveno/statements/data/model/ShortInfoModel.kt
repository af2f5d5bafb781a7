package ru.ralveno.statements.data.model

import com.google.gson.annotations.SerializedName

/**
 * Information about client
 *
 * @param emailAddress - Адрес для рассылки выписок и справок
 * @param emailConfirmed - Признак подтверждения адреса для рассылки выписок и справок
 */
data class ShortInfoModel(

    @SerializedName("emailAddress")
    val emailAddress: String?,

    @SerializedName("emailConfirmed")
    val emailConfirmed: Boolean
)
