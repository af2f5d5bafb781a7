/*
 * Gson maps one address record from a response into this class. Equality and hashing consider only
 * the location fields, so two records that differ only in addressValue, the flags or the type
 * compare equal and collapse into one entry in a set. The generated toString, copy and component
 * functions still cover every constructor parameter.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("addressValue") var addressValue: String?,
    @SerializedName("registration") var registration: Boolean?,
    @SerializedName("living") var living: Boolean?,
    @SerializedName("post") var post: Boolean?,
    @SerializedName("addressType") private var rawAddressType: AddressType?,
    @SerializedName("postIndex") var postIndex: String,
    @SerializedName("okato") var okato: String,
    @SerializedName("regionType") var region: String,
    @SerializedName("areaType") var area: String?,
    @SerializedName("cityType") var city: String,
    @SerializedName("street") var street: String,
    @SerializedName("house") var house: String,
    @SerializedName("building1") var building1: String?,
    @SerializedName("building2") var building2: String?,
    @SerializedName("apartment") var apartment: String?,
) {
    /**
     * If the JSON has no addressType, has null, or has a code that none of the AddressType
     * serialized names match, Gson leaves the raw field null. The getter then reports
     * TEMP_ADDRESS, so {"addressType":"1"} gives REG_ADDRESS and a missing key gives TEMP_ADDRESS.
     */
    val addressType: AddressType get() = rawAddressType ?: AddressType.TEMP_ADDRESS

    // Only the location fields take part; value, flags and type are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Address

        if (okato != other.okato) return false
        if (postIndex != other.postIndex) return false
        if (region != other.region) return false
        if (area != other.area) return false
        if (city != other.city) return false
        if (street != other.street) return false
        if (house != other.house) return false
        if (building1 != other.building1) return false
        if (building2 != other.building2) return false
        if (apartment != other.apartment) return false
        return true
    }

    override fun hashCode(): Int {
        // This hashes the same ten fields in the same order that equals compares them, so equal
        // addresses always hash alike. Each nullable field adds 0 when it is null.
        var result = okato.hashCode()
        result = 31 * result + postIndex.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + house.hashCode()
        result = 31 * result + (building1?.hashCode() ?: 0)
        result = 31 * result + (building2?.hashCode() ?: 0)
        result = 31 * result + (apartment?.hashCode() ?: 0)
        return result
    }
}
