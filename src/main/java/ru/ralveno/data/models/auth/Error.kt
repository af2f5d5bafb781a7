/*
 * Names a parameter and its value, both optional, as read from JSON.
 */
package ru.ralveno.data.models.auth

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("param")
    val param: String?,
    @SerializedName("value")
    val value: String?
)
