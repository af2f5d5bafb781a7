/*
 * Gson-parsed status reply for a pension transfer application: status and the text fields may be
 * null, and the has flags are plain Booleans. Month, year, linkToPdf and pfrName are var, so they
 * can be reassigned after parsing.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

data class PensionTransferApplicationStatusServerResponse(

    @SerializedName("status")
    val status: PensionTransferStatus?,

    @SerializedName("hasMir")
    val hasMir: Boolean,

    @SerializedName("hasVisa")
    val hasVisa: Boolean,

    @SerializedName("hasSnils")
    val hasSnils: Boolean,

    @SerializedName("month")
    var month: Int,

    @SerializedName("year")
    var year: Int,

    @SerializedName("linkToPdf")
    var linkToPdf: String?,

    @SerializedName("pfrName")
    var pfrName: String?

)
