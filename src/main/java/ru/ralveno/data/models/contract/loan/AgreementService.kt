/*
 * Holds one contract service as parsed by Gson from the serialized names and passed between
 * Android components as Parcelable or Serializable. The raw amount is private; callers read it and
 * the maximum partial payment through accessors that replace absent or fractional data.
 */
package ru.ralveno.data.models.contract.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * Возможные услуги по договору.
 */
@Parcelize
data class AgreementService(
    @SerializedName("activationDate") val activationDate: String?,
    @SerializedName("channel") val channel: String?,

    /** Комиссия за услугу */
    @SerializedName("kommSum") val kommSum: Long,
    /** Максимальная сумма */
    @SerializedName("maxVal") val maxVal: Long,
    /** Минимальная сумма */
    @SerializedName("minVal") val minVal: Long,
    @SerializedName("maxPartialPayment") val maxPartialPayment: Double?,
    @SerializedName("nextActivationDate") val nextActivationDate: String?,
    @SerializedName("serviceType") val serviceType: ServiceType?,
    @SerializedName("status") val status: ServiceStatus?,
    @SerializedName("serviceName") val serviceName: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("amount") private val amount: MoneyModel?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("sortOrder") val sortOrder: Int?,
) : Parcelable, Serializable {

    /**
     * A null amount yields a zero MoneyModel in the given currency, RUB by default, so callers
     * never get null here.
     */
    fun getAmount(currencyCode: String = "RUB") = amount ?: MoneyModel(0F, currencyCode)

    /** Максимальный частичный платёж в копейках */
    fun getMaxPartialPayment(): Long? = maxPartialPayment?.let {
        // Scales rubles to kopecks and rounds to the nearest whole: 12.34 gives 1234; a null
        // payment stays null.
        Math.round(it * 100)
    }
}
