/*
 * Payment lifecycle states. Gson maps each constant to and from the lowercase string named in its
 * annotation.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("new")
    NEW,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("rejected")
    REJECTED,

    @SerializedName("error")
    ERROR,
}
