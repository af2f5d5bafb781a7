/*
 * Holds the texts of an insurance screen and its popup, filled from a Gson JsonObject. The no-arg
 * primary constructor leaves every field null, and the secondary constructor delegates to it and
 * then overwrites all nine fields by key, passing an empty string as the fallback. Parcelize
 * builds Parcelable code from the primary constructor's properties, so these fields are carried
 * along with the object.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InsurancesScreenModel(
    var header: String? = null,
    var noInsurance: String? = null,
    var popupTextTop: String? = null,
    var popupTextList: String? = null,
    var popupBottomText: String? = null,
    var buttonLeft: String? = null,
    var buttonRight: String? = null,
    var popupTextMiddle: String? = null,
    var popupTextListMiddle: String? = null,
) : BaseModel() {

    /**
     * Each JSON key is spelled exactly like its property, so renaming a property does not change
     * the key it reads.
     */
    constructor(jsonObject: JsonObject?) : this() {
        header = JsonUtils.getStringOrDefault(jsonObject, "header", "")
        noInsurance = JsonUtils.getStringOrDefault(jsonObject, "noInsurance", "")
        popupTextTop = JsonUtils.getStringOrDefault(jsonObject, "popupTextTop", "")
        popupTextList = JsonUtils.getStringOrDefault(jsonObject, "popupTextList", "")
        popupBottomText = JsonUtils.getStringOrDefault(jsonObject, "popupBottomText", "")
        buttonLeft = JsonUtils.getStringOrDefault(jsonObject, "buttonLeft", "")
        buttonRight = JsonUtils.getStringOrDefault(jsonObject, "buttonRight", "")
        popupTextMiddle = JsonUtils.getStringOrDefault(jsonObject, "popupTextMiddle", "")
        popupTextListMiddle = JsonUtils.getStringOrDefault(jsonObject, "popupTextListMiddle", "")
    }

}
