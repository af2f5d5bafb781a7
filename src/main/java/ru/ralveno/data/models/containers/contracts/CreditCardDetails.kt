/*
 * Gson-mapped and parcelable grace-period data for a credit card, where each serialized name
 * equals its property name. The nullable fields accept absent JSON values. maxGraceCount is a
 * plain Int, so it cannot be null.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class CreditCardDetails(
    @SerializedName("graceSumRest")
    val graceSumRest: MoneyModel?,
    @SerializedName("graceSum")
    val graceSum: MoneyModel?,
    @SerializedName("gracePeriodInfo")
    val gracePeriodInfo: List<GracePeriodInfoItem>?,
    @SerializedName("maxGraceCount")
    val maxGraceCount: Int,
    @SerializedName("graceDate")
    val graceDate: String?
) : BaseModel() {

    /**
     * Wraps every value in single quotes, so a null field prints as 'null' and a list prints
     * through its own toString.
     */
    override fun toString(): String {
        return "CreditCardDetails{" +
                "graceSumRest = '" + graceSumRest + '\'' +
                ",graceSum = '" + graceSum + '\'' +
                ",gracePeriodInfo = '" + gracePeriodInfo + '\'' +
                ",maxGraceCount = '" + maxGraceCount + '\'' +
                ",graceDate = '" + graceDate + '\'' +
                "}"
    }
}
