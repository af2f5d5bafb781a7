package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/** Pension fund office of a region (esia/pfr/to/{okato}). */
data class Region(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
)
