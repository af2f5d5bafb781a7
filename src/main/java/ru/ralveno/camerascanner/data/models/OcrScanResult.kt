/*
 * Models the results an OCR scan can produce as a sealed hierarchy of three data classes, whose
 * JSON keys are set through Gson SerializedName annotations. Because the class is sealed, a when
 * over OcrScanResult can cover Passport, BankCard and Snils with no else branch.
 */
package ru.ralveno.camerascanner.data.models

import com.google.gson.annotations.SerializedName

sealed class OcrScanResult {
    /**
     * In Kotlin constructor calls, photoDocSeries and photoDocNumber default to series and number
     * unless passed separately. Being private, they are reached only through equals, hashCode,
     * toString, copy and serialization.
     */
    data class Passport(
        @SerializedName("series")
        val series: String?,
        @SerializedName("photoDocSeries")
        private val photoDocSeries: String? = series,
        @SerializedName("number")
        val number: String?,
        @SerializedName("photoDocNumber")
        private val photoDocNumber: String? = number,
        @SerializedName("issue_date")
        val issueDate: String?,
        @SerializedName("authority_code")
        val authorityCode: String?,
        @SerializedName("birthplace")
        val birthplace: String?,
        @SerializedName("authority")
        val authority: String?,
        @SerializedName("birthdate")
        val birthDate: String?,
        @SerializedName("name")
        val firstName: String?,
        @SerializedName("surname")
        val surname: String?,
        @SerializedName("patronymic")
        val patronymic: String?,
        @SerializedName("reasonMissingPhoto")
        val reasonMissingPhoto: String? = null
    ) : OcrScanResult()

    /**
     * Only number is required; ownerName and expiryDate default to empty strings rather than null.
     */
    data class BankCard(
        @SerializedName("number")
        val number: String,
        @SerializedName("ownerName")
        val ownerName: String = "",
        @SerializedName("expiryDate")
        val expiryDate: String = ""
    ) : OcrScanResult()

    data class Snils(
        @SerializedName("number")
        val number: String
    ) : OcrScanResult()

}
