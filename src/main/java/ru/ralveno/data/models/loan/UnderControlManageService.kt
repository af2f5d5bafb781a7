/*
 * Holds one loan service as Gson reads it through the @SerializedName keys, and can be passed
 * between Android components as a Parcelable. The companion keeps service kind and availability
 * strings as compile-time constants, so they can be used in when branches and annotations.
 */
package ru.ralveno.data.models.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class UnderControlManageService(
    // Тип услуги
    @SerializedName("type") val type: String? = null,
    // Доступность услуги
    @SerializedName("status") val status: String? = null,
    // Максимальное количество доступного
    @SerializedName("totalCount") val totalCount: Int = 0,
    // Всего доступно
    @SerializedName("availableCount") val availableCount: Int = 0,
    // Описание услуги
    @SerializedName("subtitle") val subtitle: String? = null,
    // Описание правил использования услуги
    @SerializedName("ruleDescription") val ruleDescription: String? = null,
) : BaseModel(), Parcelable {

    companion object {
        const val SKIP_PAYMENT: String = "SkipPay"
        const val CHANGE_PAY_DATE: String = "ChangePayDate"
        const val REDUCE_PAYMENT: String = "ReducePay"
        const val INFO: String = "Info"

        const val SERVICE_ACTIVE = "available"
        const val SERVICE_AVAILABLE = "unavailable"
    }
}
