/*
 * Gson-mapped, parcelable action from a personal-services payload; the flags and menuActionType
 * classify it by matching actionType, and sometimes actionValue, against fixed strings.
 */
package ru.ralveno.data.models.personalservices

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Keep
@Parcelize
data class Action(
        @SerializedName("actionType")val actionType: String,
        @SerializedName("actionValue")val actionValue: String): BaseModel() {

    val isOpenApp get() = actionType == "openApp"
    val isOpenUrl get() = actionType == "openUrl"
    val isOpenModal get() = actionType == "openModalScreen"
    /**
     * True only when both the type and the value match, so a multibonus action with any other
     * value is false here.
     */
    val isGotoShop get() = actionType == "multibonus" && actionValue == "vtbRedirect=shop"
    val isAboutProgram get() = actionType == "aboutProgramMB"
    val isConvertation get() = actionType == "openPage" && actionValue == "convertation"

    /**
     * Unknown types fall back to UNDEFINED, and aboutProgramMB, though it has its own flag, also
     * maps to UNDEFINED.
     */
    val menuActionType get() = when(actionType) {
        "openApp" -> LoyaltyMenuType.OPEN_APP
        "openUrl" -> LoyaltyMenuType.URL
        "openPage" -> LoyaltyMenuType.PAGE
        "openModalScreen" -> LoyaltyMenuType.OPEN_MODAL
        "multibonus" -> LoyaltyMenuType.MULTIBONUS
        else -> LoyaltyMenuType.UNDEFINED
    }
}
