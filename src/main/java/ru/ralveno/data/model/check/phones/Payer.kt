/*
 * Gson-mapped payer entry that links a contact to an optional, mutable amount string and a
 * manual-amount flag, which is false by default.
 */
package ru.ralveno.data.model.check.phones

import com.google.gson.annotations.SerializedName

data class Payer(
    @SerializedName("contact")
    val contact: PhoneContactUser,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("isManualAmount")
    var isManualAmount: Boolean = false
)
