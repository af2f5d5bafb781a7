/*
 * Holds a calculator's additional service with a whole-number amount, minimum month count and
 * minimum credit amount, parcelable and named for Gson.
 */
package ru.ralveno.data.models.loan.dbo.loan.order.application

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CalculatorAddtionalService(
    @SerializedName("amount") var amount: Long,
    @SerializedName("minCreditMonthCount") var minCreditMonthCount: Int,
    @SerializedName("minCreditAmount") var minCreditAmount: Long
) : BaseModel(), Parcelable {

    /**
     * Uses the same keys as the SerializedName annotations, so the object matches Gson's naming of
     * these fields.
     */
    fun toJsonObject() = JsonObject().apply {
        addProperty("amount", amount)
        addProperty("minCreditMonthCount", minCreditMonthCount)
        addProperty("minCreditAmount", minCreditAmount)
    }
}
