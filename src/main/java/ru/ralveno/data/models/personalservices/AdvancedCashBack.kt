/*
 * Parcelable cashback summary read by Gson: a category list, labels, tooltip, limit, date and
 * descriptions. Every field is nullable, so missing JSON keys leave nulls that callers must check.
 */
package ru.ralveno.data.models.personalservices

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Keep
@Parcelize
data class AdvancedCashBack(
        @SerializedName("categories") val categories: List<CashBackInformationCategories>?,
        @SerializedName("mainLabel") val mainLabel: String?,
        @SerializedName("toolTip") val toolTip: String?,
        @SerializedName("limit") val limit: Double?,
        @SerializedName("date") val date: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("lowDescription") val lowDescription: String?,
        @SerializedName("cashBackComment") val cashBackComment: String?
) : BaseModel()
