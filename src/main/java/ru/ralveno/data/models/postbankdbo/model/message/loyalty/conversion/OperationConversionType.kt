/*
 * Conversion target kinds; Gson matches the forRub/forGold JSON strings, and type carries the same
 * string for code.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName

enum class OperationConversionType(val type: String) {
    @SerializedName("forRub")
    FOR_RUBLE("forRub"),

    @SerializedName("forGold")
    FOR_GOLD("forGold"),
}
