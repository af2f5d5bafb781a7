/*
 * Holds one address as a mutable, parcelable set of strings plus two flags that mark it as the
 * living or registration address instead of a typed one. Instances come from the factories, from
 * the default constructor, or from a JSON object whose "value" string and "data" object are read
 * field by field. The checks isEmpty, isFull and isCustom look at the flags first, and toJson
 * writes either a single flag or the typed fields, so the flags decide every later result.
 */
package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.utils.data.JsonUtils
import java.util.Objects

/**
 * Parcelize writes only primary-constructor properties, so a new field must go in this list to
 * survive parceling; regionKladrId is the only non-null string and defaults to empty.
 */
@Parcelize
class AddressModel(
    var addressValue: String? = null,
    var regionKladrId: String = "",
    var cityKladrId: String? = null,
    var city: String? = null,
    var cityType: String? = null,
    var zipCode: String? = null,
    var settlementKladrId: String? = null,
    var subCity: String? = null,
    var subCityType: String? = null,
    var streetKladrId: String? = null,
    var street: String? = null,
    var streetType: String? = null,
    var house: String? = null,
    var flat: String? = null,
    var kladrId: String? = null,
    var isLiving: Boolean = false,
    var isRegistration: Boolean = false,
    var okato: String? = null,
    var settlementWithType: String? = null,
    var region: String? = null,
    var area: String? = null,
    var building: String? = null,
    var buildingType: String? = null,
    var geoLatitude: String? = null,
    var geoLongitude: String? = null
) : Parcelable {
    /**
     * Delegates to this() so every field starts at its default; the flags are never read from JSON
     * and stay false.
     */
    constructor(jsonObject: JsonObject) : this() {
        val value = JsonUtils.getStringOrDefault(jsonObject.asJsonObject, "value", null)
        val data = JsonUtils.getJsonObject(jsonObject.asJsonObject, "data")

        // Read with getString rather than getStringOrDefault because regionKladrId is non-null.
        regionKladrId = JsonUtils.getString(data,"region_kladr_id")
        city = JsonUtils.getStringOrDefault(data, "city", null)
        cityKladrId = JsonUtils.getStringOrDefault(data, "city_kladr_id", null)
        cityType = JsonUtils.getStringOrDefault(data, "city_type", null)
        // JSON keys do not always match field names: postal_code fills zipCode, settlement fills
        // subCity, and block fills building.
        zipCode = JsonUtils.getStringOrDefault(data, "postal_code", null)
        settlementKladrId = JsonUtils.getStringOrDefault(data,"settlement_kladr_id", null)
        kladrId = JsonUtils.getStringOrDefault(data,"kladr_id", null)
        subCity = JsonUtils.getStringOrDefault(data,"settlement", null)
        subCityType = JsonUtils.getStringOrDefault(data,"settlement_type", null)
        street = JsonUtils.getStringOrDefault(data,"street", null)
        streetKladrId = JsonUtils.getStringOrDefault(data,"street_kladr_id", null)
        streetType = JsonUtils.getStringOrDefault(data,"street_type", null)
        house = JsonUtils.getStringOrDefault(data,"house", null)
        okato = JsonUtils.getStringOrDefault(data,"okato", null)
        settlementWithType = JsonUtils.getStringOrDefault(data,"settlement_with_type", null)
        region = JsonUtils.getStringOrDefault(data,"region", null)
        area = JsonUtils.getStringOrDefault(data,"area", null)
        building = JsonUtils.getStringOrDefault(data,"block", null)
        flat = JsonUtils.getStringOrDefault(data,"flat", null)
        buildingType = JsonUtils.getStringOrDefault(data,"block_type", null)
        geoLatitude = JsonUtils.getStringOrDefault(data,"geo_lat", null)
        geoLongitude = JsonUtils.getStringOrDefault(data,"geo_lon", null)

        // The top-level "value" becomes addressValue; all other fields come from the nested "data"
        // object.
        addressValue = value
    }

    /**
     * Compares every field, including both flags; null-safe == lets two null strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AddressModel) return false
        return this.addressValue == other.addressValue &&
                this.regionKladrId == other.regionKladrId &&
                this.cityKladrId == other.cityKladrId &&
                this.city == other.city &&
                this.cityType == other.cityType &&
                this.zipCode == other.zipCode &&
                this.settlementKladrId == other.settlementKladrId &&
                this.subCity == other.subCity && this.subCityType == other.subCityType &&
                this.street == other.street &&
                this.streetType == other.streetType &&
                this.house == other.house && this.flat == other.flat &&
                this.kladrId == other.kladrId && this.isLiving == other.isLiving &&
                this.isRegistration == other.isRegistration &&
                this.okato == other.okato && this.settlementWithType == other.settlementWithType &&
                this.region == other.region && this.area == other.area &&
                this.building == other.building && this.buildingType == other.buildingType &&
                this.geoLatitude == other.geoLatitude && this.geoLongitude == other.geoLongitude
    }

    /**
     * Hashes the same fields equals compares, so equal addresses give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            this.addressValue, this.regionKladrId, this.cityKladrId,
            this.city, this.cityType, this.zipCode,
            this.settlementKladrId, this.subCity, this.subCityType,
            this.street, this.streetType, this.house,
            this.flat, this.kladrId, this.isLiving,
            this.isRegistration, this.okato, this.settlementWithType,
            this.region, this.area, this.building,
            this.buildingType, this.geoLatitude, this.geoLongitude
        )
    }

    // Most specific KLADR id available: own, then city, then settlement
    fun getTopLevelKladrId(): String? {
        return kladrId ?: cityKladrId ?: settlementKladrId
    }

    fun isCustom(): Boolean {
        // True only when neither flag is set, meaning the fields hold a typed address.
        return !isLiving && !isRegistration
    }

    fun isEmpty(): Boolean {
        // A flagged address is never empty; otherwise only addressValue counts, so null or "" with
        // both flags false gives true even if street is filled.
        return !(isLiving || isRegistration) && (addressValue.isNullOrEmpty())
    }

    fun isFull(): Boolean {
        // Either flag makes the address complete regardless of its fields.
        return if (isLiving || isRegistration) {
            true
        } else {
            // Needs zip, some KLADR id, street and house; flat and building are optional. For
            // example, kladrId null with cityKladrId "x" still passes the id check.
            !zipCode.isNullOrEmpty()
                    && !getTopLevelKladrId().isNullOrEmpty()
                    && !street.isNullOrEmpty()
                    && !house.isNullOrEmpty()
        }
    }

    fun toJson(): JsonObject {
        val json = JsonObject()

        // isLiving is tested first, so when both flags are set only "isLiving" is written.
        if (isLiving) {
            json.addProperty("isLiving", true)
        } else if (isRegistration) {
            json.addProperty("isRegistration", true)
        } else {
            // Only these typed fields are written; ids other than regionKladrId, okato, geo
            // coordinates and addressValue are left out.
            json.addProperty("regionKladrId", regionKladrId)
            json.addProperty("city", city)
            json.addProperty("cityType", cityType)
            json.addProperty("zipCode", zipCode)
            json.addProperty("subcity", subCity)
            json.addProperty("subcityType", subCityType)
            json.addProperty("street", street)
            json.addProperty("streetType", streetType)
            json.addProperty("house", house)
            json.addProperty("flat", flat)
        }
        return json
    }

    companion object {
        /**
         * Each factory returns a new instance, so callers may change the result without affecting
         * other addresses.
         */
        fun emptyAddress(): AddressModel {
            return AddressModel()
        }

        fun livingAddress(): AddressModel {
            return AddressModel().also { it.isLiving = true }
        }

        fun registrationAddress(): AddressModel {
            return AddressModel().also { it.isRegistration = true }
        }
    }
}
