/*
 * Models a minimum–maximum money range with both ends inclusive, and tests whether an amount lies
 * inside it. The bounds come either from constructor arguments or from the min and max objects of
 * a JSON payload.
 */
package ru.ralveno.data.models.product

import android.os.Parcelable

import com.google.gson.JsonObject

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class AmountRange(
    var min: MoneyModel? = null,
    var max: MoneyModel? = null
) : Parcelable, Serializable {

    /**
     * A missing min or max key still produces a MoneyModel built from an empty JsonObject, so
     * neither bound is null after this constructor.
     */
    constructor(jsonObject: JsonObject?, ekas: Boolean?) : this() {
        min = MoneyModel(
            JsonUtils.getJsonObjectOrDefault(
                jsonObject,
                "min",
                JsonObject()
            )
        )
        max = MoneyModel(
            JsonUtils.getJsonObjectOrDefault(
                jsonObject,
                "max",
                JsonObject()
            )
        )
    }


    fun contain(amount: Long): Boolean {
        // Returns false if either bound is null; with min 100 and max 500, amounts 100 and 500
        // give true and 501 gives false.
        return min?.let { min -> max?.let { max -> min.amount <= amount && amount <= max.amount } == true } == true
    }

    fun contain(amount: MoneyModel): Boolean {
        return contain(amount.amount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
