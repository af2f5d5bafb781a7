/*
 * Parcelable dashboard preference flag, readable from JSON.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

 @Parcelize
 class DashboardSettingsModel(
     var isAllProductsCardIsFirst: Boolean = false
 ) : BaseModel() {

     constructor(input: JsonObject?) : this() {
         // Passes false as the default, the same as the primary constructor's default, so both
         // creation paths agree.
         this.isAllProductsCardIsFirst =
             JsonUtils.getBooleanOrDefault(input, "allProductsCardIsFirst", false)
     }
 }
