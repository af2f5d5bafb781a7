/*
 * Holds an additional service's amount and minimum credit month count, parcelable and named for
 * Gson.
 */
package ru.ralveno.data.models.loan.dbo.loan.order.application

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ApplicationAdditionalService(
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("minCreditMonthCount") var minCreditMonthCount: Int = 0
) : BaseModel(), Parcelable {

    /**
     * Writes both fields under the same keys as their SerializedName annotations.
     */
    fun toJsonObject(): JsonObject {
        return JsonObject().apply {
            addProperty("amount", amount)
            addProperty("minCreditMonthCount", minCreditMonthCount)
        }
    }

}
