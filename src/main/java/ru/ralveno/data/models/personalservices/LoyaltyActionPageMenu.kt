/*
 * Describes one menu entry of a loyalty action page. Each property is bound to a JSON key by
 * Gson's SerializedName, and Parcelize makes the entry parcelable.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Only label is declared nullable, but Gson fills fields reflectively and skips Kotlin null
 * checks, so a missing key can still leave the other fields null.
 */
@Parcelize
data class LoyaltyActionPageMenu(
    @SerializedName("mainLabel")
    val mainLabel: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("iconImage")
    val iconImage: String,
    @SerializedName("conversionType")
    val conversionType: LoyaltyConversionType,
    @SerializedName("action")
    val action: Action
) : BaseModel()
