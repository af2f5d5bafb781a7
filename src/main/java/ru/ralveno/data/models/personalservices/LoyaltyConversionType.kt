/*
 * Names the two conversion targets; each type repeats its Gson name.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

enum class LoyaltyConversionType(val type: String) {
    @SerializedName("forRub")
    FOR_RUBLE("forRub"),
    @SerializedName("forGold")
    FOR_GOLD("forGold")
}
