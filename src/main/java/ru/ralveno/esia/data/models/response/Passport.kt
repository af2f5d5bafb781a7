package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * The client's passport in the pension transfer draft; its callers read its series, number and
 * issuing subdivision code.
 */
data class Passport(
    @SerializedName("series")
    val series: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("issueCode")
    val issueCode: String?
)
