/*
 * Holds a bonus percentage and the cashback and bonus calculation dates. Instances are parceled
 * through @Parcelize and are filled either by Gson, using the serialized names, or from a
 * JsonObject.
 */
package ru.ralveno.data.models.timeline

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Data class for bonus and cashback details.
 */
@Parcelize
data class Info(
    @SerializedName("bonusPerc")
    var bonusPerc: Int = 0,

    @SerializedName("cashbackPayDate")
    var cashbackPayDate: String = "",

    @SerializedName("bonusCalcDate")
    var bonusCalcDate: String = ""

) : BaseModel() {

    /**
     * Starts from the defaults through this(), then overwrites each field from source, passing 0
     * or an empty string to BaseModel's getters as the fallback.
     */
    constructor(source: JsonObject?) : this() {
        bonusPerc = getIntField(source, "bonusPerc", 0)
        cashbackPayDate = getStringField(source, "cashbackPayDate", "")
        bonusCalcDate = getStringField(source, "bonusCalcDate", "")
    }
}
