/*
 * Gson-mapped pair of a balance type name and its active flag.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class TotalBalanceBalancesSaveModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("active")
    val active: Boolean
)
