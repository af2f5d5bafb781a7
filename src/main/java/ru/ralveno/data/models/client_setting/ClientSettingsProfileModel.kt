/*
 * Groups the profile settings sections, and the JSON constructor parses each one from its own
 * nested object. Parcelize writes only primary-constructor properties, so the secondary
 * constructor fills those same four vars.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

 @Parcelize
 class ClientSettingsProfileModel(
     var clientInfoModel: ClientSettingsInfoProfileModel? = null,
     var homeRegionModel: HomeRegionProfileSettingsModel? = null,
     var otpModel: OtpProfileSettingsModel? = null,
     var dashboardSettingsModel: DashboardSettingsModel? = null
 ) : BaseModel() {

     constructor(input: JsonObject?) : this() {

         // A section is built only when its key yields a non-null object. Otherwise it stays null,
         // so callers must null-check every section.
         var mJsonObject = JsonUtils.getJsonObjectOrDefault(input, "clientInfo", null)
         if (mJsonObject != null) {
             clientInfoModel = ClientSettingsInfoProfileModel(mJsonObject)
         }

         mJsonObject = JsonUtils.getJsonObjectOrDefault(input, "homeRegion", null)
         if (mJsonObject != null) {
             homeRegionModel = HomeRegionProfileSettingsModel(mJsonObject)
         }

         mJsonObject = JsonUtils.getJsonObjectOrDefault(input, "otp", null)
         if (mJsonObject != null) {
             otpModel = OtpProfileSettingsModel(mJsonObject)
         }

         mJsonObject = JsonUtils.getJsonObjectOrDefault(input, "dashboardSettings", null)
         if (mJsonObject != null) {
             dashboardSettingsModel = DashboardSettingsModel(mJsonObject)
         }

     }
 }
