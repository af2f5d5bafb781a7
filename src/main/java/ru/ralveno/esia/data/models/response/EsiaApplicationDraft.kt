package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/** Confirmation draft of an ESIA account application (esia/account/confirmation/draft). */
data class EsiaApplicationDraft(
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("citizenship")
    val citizenship: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("snils")
    val snils: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("esiaUrl")
    val esiaUrl: String?,
    @SerializedName("doc")
    val doc: Document,
    @SerializedName("bipPdfPath")
    val bipPdfPath: String,
)
