/*
 * Gson-serialized form data for a card order: phone, name, birth details, identity document
 * fields, snils and a document scan. All fields are strings that default to empty, so a blank
 * instance can be built and filled in step by step with copy().
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

/**
 * hasMiddleName has no annotation, so Gson writes it under its own field name.
 */
data class OrderCardModel(
    @SerializedName("phoneNumber")
    val phoneNumber: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("middleName")
    val middleName: String = "",
    val hasMiddleName: Boolean = true,
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("birthDate")
    val birthDate: String = "",
    @SerializedName("birthPlace")
    val birthPlace: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("docSeries")
    val docSeries: String = "",
    @SerializedName("docNumber")
    val docNumber: String = "",
    @SerializedName("issuer")
    val issuer: String = "",
    @SerializedName("issueDate")
    val issueDate: String = "",
    @SerializedName("issuerCode")
    val issuerCode: String = "",
    @SerializedName("snils")
    val snils: String = "",
    @SerializedName("docScan")
    val docScan: String = ""
)
