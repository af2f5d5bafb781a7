/*
 * Holds one geo object (names, type, country and admin areas, location point, bounding area)
 * parsed from a JSON object. The parsing constructor reads each field in turn and keeps the source
 * text, so toJsonObject can later rebuild the same JSON. An instance built with the primary
 * constructor has no stored text, so toJsonObject gives an empty object.
 */
package ru.ralveno.data.models.geo

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Deprecated(message = "Используйет поисковики Yandex")
@Parcelize
class GeoObjectModel(
        var name: String = "",
        var fullName: String = "",
        var type: String = "",
        var location: GeoPointModel? = null,
        var area: GeoAreaModel? = null,
        var countryName: String = "",
        var country: String = "",
        var administrativeArea: String? = null,
        var subAdministrativeArea: String? = null,
        var localityName: String? = null,
        var address: String? = null,
        var mJsonObject: String = ""
) : BaseModel() {

        /**
         * Any exception from any field, including the nested point and area parsers, is wrapped in
         * JsonValidationException and ends construction.
         */
        @Throws(JsonValidationException::class)
        constructor(sourceObject: JsonObject?) : this(){
                try {
                        // name, fullName, type, countryName and country are read with getString,
                        // not the default-taking variant, so they are not given a fallback here.
                        name = JsonUtils.getString(sourceObject, "name")
                        fullName = JsonUtils.getString(sourceObject, "fullName")
                        type = JsonUtils.getString(sourceObject, "type")
                        // Nested objects are parsed by their own constructors, so their validation
                        // errors surface through this catch too.
                        location = GeoPointModel(JsonUtils.getJsonObject(sourceObject, "location"))
                        area = GeoAreaModel(JsonUtils.getJsonObject(sourceObject, "area"))
                        countryName = JsonUtils.getString(sourceObject, "countryName")
                        country = JsonUtils.getString(sourceObject, "country")
                        // These four optional fields are read with "" passed as the default value.
                        administrativeArea = JsonUtils.getStringOrDefault(sourceObject, "administrativeArea", "")
                        subAdministrativeArea = JsonUtils.getStringOrDefault(sourceObject, "subAdministrativeArea", "")
                        localityName = JsonUtils.getStringOrDefault(sourceObject, "localityName", "")
                        address = JsonUtils.getStringOrDefault(sourceObject, "address", "")
                        // Stored last, so the source text is kept only after every field above has
                        // been read.
                        mJsonObject = sourceObject.toString()
                } catch (e: Exception) {
                        throw JsonValidationException(e)
                }
        }

        fun toJsonObject(): JsonObject? {
                // An empty stored string gives a fresh empty JsonObject, not null.
                return if (mJsonObject.isNotEmpty()) JsonUtils.parseObject(mJsonObject) else JsonObject()
        }
}
