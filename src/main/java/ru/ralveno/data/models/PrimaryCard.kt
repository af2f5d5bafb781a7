/*
 * Carries a card's display data parsed by Gson: name, available limit as a MoneyModel, image name,
 * card number and payment system, and it can be passed as Parcelable or Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class PrimaryCard (
        @SerializedName("displayName")               val displayName             : String,
        @SerializedName("availableLimitAmount")      val availableLimitAmount    : MoneyModel,
        @SerializedName("imageName")                 val imageName               : String,
        @SerializedName("cardNo")                    val cardNo                  : String,
        @SerializedName("paySystem")                 val paySystem               : String
) : Parcelable, Serializable
