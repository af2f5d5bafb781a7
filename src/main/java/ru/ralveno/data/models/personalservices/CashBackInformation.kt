/*
 * Groups cashback data under a group name: the cards it covers, its basic categories, and, when
 * the response has them, a current limit value and an AdvancedCashBack object.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The JSON key cashbackCards differs in case from the property cashBackCards, so renaming the
 * annotation would break parsing.
 */
@Parcelize
data class CashBackInformation(
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("cashbackCards")
    val cashBackCards: List<CashBackCard>,
    @SerializedName("basicCategories")
    val basicCategories: List<CashBackInformationCategories>,
    @SerializedName("currentLimitValue")
    val currentLimitValue: Double?,
    @SerializedName("advancedCashBack")
    val advancedCashBack: AdvancedCashBack?
) : BaseModel(), Parcelable
