/*
 * Gson-mapped holder for the needConsent JSON field, kept as a string.
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

data class CardConsent(
    @SerializedName("needConsent")
    val needConsent: String
)
