/*
 * Parcelable wrapper for a nullable integer decision code that Gson reads from decisionCode.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class RtdmDecision(
    @SerializedName("decisionCode")
    val decisionCode: Int?
) : BaseModel()
