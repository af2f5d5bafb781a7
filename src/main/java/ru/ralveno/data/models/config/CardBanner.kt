/*
 * Parcelable banner model that Gson fills from the JSON keys named in each SerializedName: icon,
 * background image and label strings, plus the action the banner triggers.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CardBanner(
        @SerializedName("icon")
        val icon: String,
        @SerializedName("backgroundImage")
        val backgroundImage: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("action")
        val action: CardBannerAction
) : BaseModel(), Parcelable
