/*
 * Gson-mapped result that pairs a phone string with its hasCurrentAndDboAgreement boolean flag.
 */
package ru.ralveno.data.model.check.phones

import com.google.gson.annotations.SerializedName

data class CheckedPhone(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("hasCurrentAndDboAgreement")
    val hasCurrentAndDboAgreement: Boolean
)
