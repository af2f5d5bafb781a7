/*
 * Holds an amount with its currency code, read from JSON by Gson under those keys and passed
 * between Android components as a Parcelable.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AvailableLimitAmount(
    @SerializedName("amount")
    val amount: Number,
    @SerializedName("currencyCode")
    val currencyCode: String
) : BaseModel(), Parcelable
