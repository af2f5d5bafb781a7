/*
 * Holds the min, max and interval of a loan amount as MoneyModel values, each read from the nested
 * JSON object of the same name.
 */
package ru.ralveno.data.models.product

import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils
import java.io.Serializable

class LoanAmountLimit(jsonObject: JsonObject?) : Serializable {
    val min: MoneyModel
    val max: MoneyModel
    val interval: MoneyModel

    init {
        // A missing key falls back to an empty JsonObject, so all three fields are always set,
        // even for a null jsonObject.
        min = MoneyModel(JsonUtils.getJsonObjectOrDefault(jsonObject, "min", JsonObject()))
        max = MoneyModel(JsonUtils.getJsonObjectOrDefault(jsonObject, "max", JsonObject()))
        interval = MoneyModel(JsonUtils.getJsonObjectOrDefault(jsonObject, "interval", JsonObject()))
    }
}
