/*
 * Request body that completes registration by nesting the chosen activities and region with the
 * applicant's personal details, plus a typeReg string sent as is.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName

data class FinishRegistrationRequest(
    @SerializedName("activities")
    val activities: Activities,
    @SerializedName("personalInfo")
    val personalInfo: PersonalInfo,
    @SerializedName("typeReg")
    val typeReg: String
) {
    /**
     * Activity codes plus an optional region; in this class only region is nullable.
     */
    data class Activities(
        @SerializedName("activities")
        val activities: List<String>,
        @SerializedName("region")
        val region: String?
    )

    /**
     * Applicant identity, document and contact data; in Kotlin every field except secondName is
     * declared non-null.
     */
    data class PersonalInfo(
        @SerializedName("account")
        val account: String,
        @SerializedName("agreeId")
        val agreeId: String,
        @SerializedName("birthDate")
        val birthDate: String,
        @SerializedName("docNumber")
        val docNumber: String,
        @SerializedName("docSeries")
        val docSeries: String,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("inn")
        val inn: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("phoneNumber")
        val phoneNumber: String,
        @SerializedName("secondName")
        val secondName: String?
    )
}
