/*
 * Holds the text of a final loan screen that Gson fills from JSON keys and Android passes between
 * components as a Parcelable.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize writes only the five primary constructor properties.
 */
@Parcelize
data class FinalScreenWithProduct(
    @SerializedName("button")
    val button: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("fullCost")
    val fullCost: String = "",
    @SerializedName("header")
    val header: String = "",
    @SerializedName("withdrawalMethodsBlock")
    val withdrawalMethodsBlock: WithdrawalMethodsBlock
): BaseModel(), Parcelable
