/*
 * Parcelable home region settings, created either from JSON or through the nested Builder. Both
 * feed the same five primary-constructor properties. The JSON key townId is stored as mTownId,
 * which geTownId and setTownId read and write.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

 @Parcelize
 class HomeRegionProfileSettingsModel(
     var region: String? = null,
     var location: LocationProfileSettingsModel? = null,
     var city: String? = null,
     var country: String? = null,
     var mTownId: String? = null
 ) : BaseModel() {

     companion object {
         fun builder() = Builder()
     }

     constructor(input: JsonObject?) : this() {

         this.region = JsonUtils.getStringOrDefault(input, "region", "")

         // location stays null unless the location key yields a JSON object.
         val mJsonObject = JsonUtils.getJsonObjectOrDefault(input, "location", null)
         if (mJsonObject != null) {
             location = LocationProfileSettingsModel(mJsonObject)
         }

         this.city = JsonUtils.getStringOrDefault(input, "city", "")
         this.country = JsonUtils.getStringOrDefault(input, "country", "")
         this.mTownId = JsonUtils.getStringOrDefault(input, "townId", "")
     }

     fun geTownId(): String? {
         return mTownId
     }

     fun setTownId(mTownId: String?) {
         // A null argument is stored as the text "null", because toString on null returns that.
         this.mTownId = mTownId.toString()
     }

     /**
      * region stays null until it is set, but city, country and townId start as empty strings,
      * unlike the primary constructor's nulls.
      */
     class Builder {
         private var region: String? = null
         private var location: LocationProfileSettingsModel? = null
         private var city: String = ""
         private var country: String = ""
         private var townId: String = ""

         /**
          * Each setter turns null input into the text "null" via toString, and apply returns the
          * builder for chaining.
          */
         fun setRegion(region: String?) = apply { this.region = region.toString() }
         fun setCity(city: String?) = apply { this.city = city.toString() }
         fun setCountry(country: String?) = apply { this.country = country.toString() }
         fun setTownId(townId: String?) = apply { this.townId = townId.toString() }

         fun setLocation(lat: Float, lng: Float) = apply {
             this.location = LocationProfileSettingsModel(lat, lng)
         }

         fun build() = HomeRegionProfileSettingsModel(
             region = this.region,
             location = this.location,
             city = this.city,
             country = this.country,
             mTownId = this.townId
         )

     }

 }
