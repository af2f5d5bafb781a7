/*
 * Describes a document that Gson reads from JSON, with its type, series, number and issue details
 * all kept as strings.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * issueId and issuedBy may be null, and issueDate stays an unparsed string.
 */
data class Document(

    @SerializedName("type")
    val type: String, // "string"
    @SerializedName("series")
    val series: String, // "string"
    @SerializedName("number")
    val number: String, // "string"
    @SerializedName("issueId")
    val issueId: String?, // "string|null"
    @SerializedName("issueDate")
    val issueDate: String, // "string"
    @SerializedName("issuedBy")
    val issuedBy: String?,
)
