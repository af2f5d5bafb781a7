/*
 * Holds the personal and identity-document details sent with an unsigned-documents request. Gson
 * writes each property under a JSON key that matches its own name.
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable, mutable String, so dates, gender and numbers keep whatever text
 * format the caller supplies, and nothing here validates them.
 */
data class UnsignedDocumentsRequestModel(
    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("middleName")
    var middleName: String?,
    @SerializedName("lastName")
    var lastName: String?,
    @SerializedName("birthDate")
    var birthDate: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("phoneNumber")
    var phoneNumber: String?,
    @SerializedName("birthPlace")
    var birthPlace: String?,
    @SerializedName("docNumber")
    var docNumber: String?,
    @SerializedName("docSeries")
    var docSeries: String?,
    @SerializedName("docDate")
    var docDate: String?,
    @SerializedName("docIssueWhere")
    var docIssueWhere: String?,
    @SerializedName("docSubdivision")
    var docSubdivision: String?,
    @SerializedName("snilsNumber")
    var snilsNumber: String?,
)
