/*
 * Parcelable profile client info with email, mobileSecond and login, filled either directly or
 * from JSON.
 */
package ru.ralveno.data.models.client_setting

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

 @Parcelize
 class ClientSettingsInfoProfileModel(
     var email: String? = null,
     var mobileSecond: String? = null,
     var login: String? = null
 ) : BaseModel() {

     /**
      * Each field is read with "" as the default, so this path starts from empty strings rather
      * than the primary constructor's nulls.
      */
     constructor(input: JsonObject?) : this() {
         this.email = JsonUtils.getStringOrDefault(input, "email", "")
         this.mobileSecond = JsonUtils.getStringOrDefault(input, "mobileSecond", "")
         this.login = JsonUtils.getStringOrDefault(input, "login", "")
     }
 }
