package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** The "data" part of an address suggestion: the address split into its KLADR parts (same keys as [AddressModel] reads). */
@Parcelize
data class DataModel(
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("region_kladr_id") val regionKladrId: String? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("city_type") val cityType: String? = null,
    @SerializedName("city_kladr_id") val cityKladrId: String? = null,
    @SerializedName("settlement") val settlement: String? = null,
    @SerializedName("settlement_type") val settlementType: String? = null,
    @SerializedName("settlement_kladr_id") val settlementKladrId: String? = null,
    @SerializedName("settlement_with_type") val settlementWithType: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("street_type") val streetType: String? = null,
    @SerializedName("street_kladr_id") val streetKladrId: String? = null,
    @SerializedName("house") val house: String? = null,
    @SerializedName("block") val block: String? = null,
    @SerializedName("block_type") val blockType: String? = null,
    @SerializedName("flat") val flat: String? = null,
    @SerializedName("okato") val okato: String? = null,
    @SerializedName("kladr_id") val kladrId: String? = null,
    @SerializedName("geo_lat") val geoLat: String? = null,
    @SerializedName("geo_lon") val geoLon: String? = null
) : Parcelable, Serializable
