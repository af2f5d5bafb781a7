/*
 * Gson-mapped pair of an agreement id and its active flag.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class TotalBalanceProductsSaveModel(
    @SerializedName("agreementId")
    val agreementId: String,
    @SerializedName("active")
    val active: Boolean
)
