/*
 * Holds the texts shown with a bonus conversion: header, main label, not-enough-bonuses text, sum
 * prefix, button description and enter-bonuses prompt. Gson fills each one from its same-named
 * JSON field, and every one may be null. ConversionInfo nests this model.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CommonParameters(
    @SerializedName("header")
    val header: String?,

    @SerializedName("mainLabel")
    val mainLabel: String?,

    @SerializedName("notEnoughBonusesText")
    val notEnoughBonusesText: String?,

    @SerializedName("prefixSum")
    val prefixSum: String?,

    @SerializedName("buttonDescription")
    val buttonDescription: String?,

    @SerializedName("enterBonusesText")
    val enterBonusesText: String?,
) : BaseModel()
