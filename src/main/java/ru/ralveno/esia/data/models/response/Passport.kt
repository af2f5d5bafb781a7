package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * The client's passport in the pension transfer draft; written from its callers, which read only the
 * issuing subdivision code.
 */
data class Passport(
    @SerializedName("issueCode")
    val issueCode: String?
)
