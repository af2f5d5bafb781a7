/*
 * Describes one loyalty main-menu entry read by Gson and classifies it. The icon image name
 * decides which menu item the entry is. The type of the nested action decides how the entry opens.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

data class LoyaltyMenuParameter(
    @SerializedName("mainLabel")
    val mainLabel: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("iconImage")
    val iconImage: String,
    @SerializedName("action")
    val action: LoyaltyMenuAction,
    @SerializedName("header")
    val header: String = ""
) {

    /**
     * Computed on each read and not stored; matching is exact and case-sensitive, so "LoyInfo"
     * gives UNDEFINED.
     */
    val menuItem: LoyaltyMenuItem
        get() = when (this.iconImage) {
            "loyMB" -> LoyaltyMenuItem.BUY_FOR_BONUSES
            "loyInfo" -> LoyaltyMenuItem.ABOUT
            "changeBonus" -> LoyaltyMenuItem.CONVERSION
            "historyMB" -> LoyaltyMenuItem.HISTORY
            "partners" -> LoyaltyMenuItem.PARTNERS
            else -> LoyaltyMenuItem.UNDEFINED
        }

    /**
     * For example "openUrl" gives URL and an empty actionType gives UNDEFINED; actionValue is not
     * read here.
     */
    val menuActionType: LoyaltyMenuType
        get() = when (this.action.actionType) {
            "openPage" -> LoyaltyMenuType.PAGE
            "multibonus" -> LoyaltyMenuType.MULTIBONUS
            "openUrl" -> LoyaltyMenuType.URL
            else -> LoyaltyMenuType.UNDEFINED
        }
}
