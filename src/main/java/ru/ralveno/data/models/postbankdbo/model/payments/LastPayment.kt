/*
 * Gson-mapped record of a recent payment, with a serial, name, id, input date, count and optional
 * logo, account and presentation value.
 */
package ru.ralveno.data.models.postbankdbo.model.payments

import com.google.gson.annotations.SerializedName

/**
 * When built from Kotlin code, account defaults to null if not given.
 */
data class LastPayment(
    @SerializedName("serial")
    val serial: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("account")
    val account: String? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("inputDate")
    val inputDate: String,
    @SerializedName("presentationValue")
    val presentationValue: String?,
    @SerializedName("count")
    val count: Int
)
