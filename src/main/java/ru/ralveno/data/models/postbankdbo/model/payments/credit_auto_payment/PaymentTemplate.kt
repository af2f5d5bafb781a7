/*
 * Describes a payment template as a Gson-mapped, Parcelable value.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All properties but contractTo are nullable, so those may be absent; contractTo must be a type
 * that parcelize can write.
 */
@Parcelize
data class PaymentTemplate(
    @SerializedName("serviceId")
    val serviceId: Int?,
    @SerializedName("amount")
    val amount: Long?,
    @SerializedName("contractFromId")
    val contractFromId: String?,
    @SerializedName("contractTo")
    val contractTo: Contract,
    @SerializedName("templateId")
    val templateId: Int?

) : Parcelable
