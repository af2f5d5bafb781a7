/*
 * Deprecated parcelable model that reads a rate and nested money and term limit objects from JSON.
 */
package ru.ralveno.data.models.promo

import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.common.MoneyLimitModel
import ru.ralveno.data.models.postbankdbo.model.common.TermLimitModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Deprecated("")
@Parcelize
class LoanTermsModel(
    var rate: Double = 0.0,
    var limitAmount: MoneyLimitModel? = null,
    var termRange: TermLimitModel? = null
) : BaseModel(), Parcelable {

    @Throws(JsonValidationException::class)
    constructor(jsonObject: JsonObject?) : this() {
        rate = JsonUtils.getDoubleOrDefault(jsonObject, "rate", 0.0)
        limitAmount = MoneyLimitModel(JsonUtils.getJsonObject(jsonObject, "limitAmount"))
        termRange = TermLimitModel(JsonUtils.getJsonObject(jsonObject, "termRange"))
    }
}
