/*
 * Parcelable, Gson-mapped single payment, with the fields the mapper uses for title, date, icon,
 * card lookup and merchant. The raw amount and currency code stay private and are exposed only as
 * one money value.
 */
package ru.ralveno.subscriptions.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class SubscriptionHistoryItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("dateTime")
    val dateTime: String,
    @SerializedName("amount")
    private val amountRaw: Long,
    @SerializedName("currencyCode")
    private val currencyCode: String,
    @SerializedName("agreementId")
    val agreementId: String,
    @SerializedName("cardUid")
    val cardUid: String,
    @SerializedName("merchantId")
    val merchantId: String
) : Parcelable {
    /**
     * A new MoneyModel is built from the raw amount and currency code on every read.
     */
    val amount: MoneyModel
        get() = MoneyModel(amountRaw, currencyCode)
}
