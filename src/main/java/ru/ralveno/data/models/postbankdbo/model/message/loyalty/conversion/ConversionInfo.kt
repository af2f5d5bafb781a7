/*
 * Describes a bonus conversion that Gson reads from JSON. Balance, minimum sum and multiplicity
 * are declared as non-null strings. The exchange rate, the list of integer sums, the integer
 * maximum and the nested CommonParameters texts may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ConversionInfo(
    @SerializedName("balance")
    val balance: String,

    @SerializedName("exchangeRate")
    val exchangeRate: String?,

    @SerializedName("minConvertSum")
    val minConvertSum: String,

    @SerializedName("multiplicity")
    val multiplicity: String,

    @SerializedName("conversionSum")
    val conversionSum: List<Int>?,

    @SerializedName("commonParameters")
    val commonParameters: CommonParameters?,

    @SerializedName("maxConvertSum")
    val maxConvertSum: Int?,
) : BaseModel()
