/*
 * Holds a postal delivery address whose fields Gson maps from the named JSON keys, and which can
 * be passed between Android components as a Parcelable or written by Java serialization. Every
 * field is nullable and mutable, so callers must handle missing parts.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddress(
    @SerializedName("regionKladrId")
    var regionKladrId: String?,
    @SerializedName("cityType")
    var cityType: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("subcityType")
    var subcityType: String?,
    @SerializedName("subcity")
    var subcity: String?,
    @SerializedName("streetType")
    var streetType: String?,
    @SerializedName("street")
    var street: String?,
    @SerializedName("house")
    var house: String?,
    @SerializedName("flat")
    var flat: String?,
    @SerializedName("zip")
    var zip: String?
) : Parcelable, Serializable
