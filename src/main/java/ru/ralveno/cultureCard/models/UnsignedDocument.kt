/*
 * Gson model wrapping a PrintedForm with an optional inaccessibilityMessage that defaults to null.
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

data class UnsignedDocument(
    @SerializedName("printedForm")
    val printedForm: PrintedForm,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
)
