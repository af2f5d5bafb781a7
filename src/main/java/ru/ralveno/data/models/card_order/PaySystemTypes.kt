/*
 * Lists card payment systems as Gson reads them from JSON strings, parcelable for passing between
 * screens.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaySystemTypes(val key: String): Parcelable {
    @SerializedName("mir")
    MIR("mir"),
    @SerializedName("mastercard")
    MASTERCARD("mastercard"),
    @SerializedName("visa")
    VISA("visa"),
    /**
     * Gson reads both unionpay and unionPay but writes unionpay.
     */
    @SerializedName(value = "unionpay", alternate = ["unionPay"])
    UNION_PAY("unionpay")
}
