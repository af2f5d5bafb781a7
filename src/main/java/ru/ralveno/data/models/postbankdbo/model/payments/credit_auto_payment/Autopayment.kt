/*
 * Holds one auto payment that Gson reads from the annotated keys: its types, a monthly date and
 * sum, operator limits and a target contract name. Parcelize generates its Parcel code, so the
 * nested OperatorConfig must be parcelable too.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.OperatorConfig

@Parcelize
data class Autopayment(
    @SerializedName("paymentType")
    val paymentType: String,
    @SerializedName("creditAutopaymentType")
    val creditAutopaymentType: String,
    @SerializedName("monDate")
    val monDate: String,
    @SerializedName("monSum")
    val monSum: Double,
    @SerializedName("operatorConfig")
    val operatorConfig: OperatorConfig,
    @SerializedName("contractToName")
    val contractToName: String
) : Parcelable
