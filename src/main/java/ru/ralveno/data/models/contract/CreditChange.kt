package ru.ralveno.data.models.contract

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Данные о том, как изменится кредит при пересмотре ставки
 */
@Parcelize
data class CreditChange(
    @SerializedName("dateRateRevision")
    val dateRateRevision: String?, // дата пересмотра ставки
    @SerializedName("rateAfterChange")
    val rateAfterChange: String?, // размер ставки после смены
    @SerializedName("paymentAfterChange")
    val paymentAfterChange: String?, // платеж после смены ставки
    @SerializedName("dateNextRateRevision")
    val dateNextRateRevision: String?, // дата следующего пересмотра ставки
): Parcelable, Serializable
