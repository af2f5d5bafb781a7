/*
 * Gson-mapped, Parcelable record of a regular payment. It holds the auto-pay flag, the payment
 * type, the next payment's sum and date as Long values, and sum and belowSum as strings.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AutoRegPayment(
    @SerializedName("isAutoPayment")
    val isAutoPayment: Boolean,
    @SerializedName("type")
    val type: AutoRegPaymentType?,
    @SerializedName("nextPaySum")
    val nextPaySum: Long?,
    @SerializedName("nextPayDate")
    val nextPayDate: Long?,
    @SerializedName("sum")
    val sum: String? = "",
    @SerializedName("belowSum")
    val belowSum: String? = ""
) : BaseModel() {

    /**
     * Builds a record without next-payment data. nextPaySum and nextPayDate become 0 rather than
     * null, and sum and belowSum must be non-null here.
     */
    constructor(
        isAutoPayment: Boolean,
        type: AutoRegPaymentType?,
        sum: String,
        belowSum: String
    ) : this(
        isAutoPayment,
        type,
        0,
        0,
        sum,
        belowSum
    )
}
