/*
 * Holds the Gson-mapped fields of one loyalty main-menu entry in a class that can be passed in a
 * Parcel. getMenuItem decides which menu kind the entry is from its iconImage key, not from
 * action.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LoyaltyMainMenuParameters(
    @SerializedName("action") val action: Action,
    @SerializedName("header") val header: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("mainLabel") val mainLabel: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("iconImage") val iconImage: String?,
    @SerializedName("actionPageMenu") val actionPageMenu: List<LoyaltyActionPageMenu>?,
    @SerializedName("textConfirmMultibonusRules") val textConfirmMultibonusRules: String?,
) : BaseModel() {
    /**
     * Matches iconImage exactly and case-sensitively. For example, "cashback" gives CASHBACK,
     * while "Cashback", null or any other key falls through to UNDEFINED.
     */
    fun getMenuItem(): LoyaltyMenuItem = when (iconImage) {
        "changeBonus" -> LoyaltyMenuItem.CONVERSION
        "cashback" -> LoyaltyMenuItem.CASHBACK
        "aboutProgramMB" -> LoyaltyMenuItem.ABOUT
        "shopMB" -> LoyaltyMenuItem.BUY_FOR_BONUSES
        "newHistotyMB" -> LoyaltyMenuItem.HISTORY
        "partnersMB" -> LoyaltyMenuItem.PARTNERS
        else -> LoyaltyMenuItem.UNDEFINED
    }
}
