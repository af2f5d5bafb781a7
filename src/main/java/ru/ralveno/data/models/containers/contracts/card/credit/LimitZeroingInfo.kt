/*
 * Holds a full and a short notice text, an icon name and a text color hex as a parcelable model
 * that Gson fills from the annotated JSON keys.
 */
package ru.ralveno.data.models.containers.contracts.card.credit

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LimitZeroingInfo(
    @SerializedName(value = "notice")
    val notice: String,

    @SerializedName(value = "shortNotice")
    val shortNotice: String,

    @SerializedName(value = "icon")
    val iconName: String,

    @SerializedName(value = "color")
    val textColorHex: String

) : BaseModel()
