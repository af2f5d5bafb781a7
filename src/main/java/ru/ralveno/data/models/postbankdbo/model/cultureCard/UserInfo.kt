/*
 * Carries a person's names and birth date as strings that Gson maps to the keys given in
 * SerializedName.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("middleName")
    val middleName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("birthDate")
    val birthDate: String,
)
