/*
 * Gson model pairing a printed form's name with its path string.
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

data class PrintedForm (
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    val path: String
    )
