/*
 * Holds a payment schedule that Gson fills by the serialized names; fields keep their empty
 * defaults when a key is absent.
 */
package ru.ralveno.data.models.loan.dbo.loan

import com.google.gson.annotations.SerializedName

class PaymentSchedule {

    @SerializedName("id")
    val id = ""

    @SerializedName("contractId")
    val contractId = ""

    @SerializedName("endDate")
    val endDate = ""

    @SerializedName("payments")
    val payments: List<PaymentScheduleItem> = listOf()

    @SerializedName("inaccessibilityMessage")
    var inaccessibilityMessage: String? = null
        private set
}
