/*
 * Parses one point of interest from a Gson JsonObject entirely during construction. Core fields,
 * phone, location and dates are always read. Detail fields are read only when expanded is true:
 * time zone, working hours, ATM services, operations, region, subway station, info texts, rating,
 * deleted and the month/day timing map. Nested objects are handed to GeoPointModel,
 * WorkingHoursModel, ServiceAtmModel and SubwayStationModel. Only a few fields are exposed,
 * through getter methods.
 */
package ru.ralveno.data.model.poi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException
import ru.ralveno.utils.text.DateUtils

class PointOfInterestModel
/**
 * @param sourceObject
 * @param expanded - if true - includes information not needed for short presentation in list
 */
@Throws(JsonValidationException::class)
constructor(sourceObject: JsonObject, expanded: Boolean) {
    // These defaults are applied before the init block, which overwrites them; detail fields keep
    // them when expanded is false.
    private var geoPointId = ""
    private var title = ""
    private var city = ""
    private var address = ""
    private var additionalInfo: String = ""
    private var importantInfo: String = ""
    private var schedule: String = ""
    private var timeZone: String = ""
    private var type: POIType? = null
    private var location: GeoPointModel? = null
    private var deliveryOrgCode: String? = null
    private var createdAt: Date? = null
    private var modifiedAt: Date? = null
    // Keyed by month number, with each value mapping a day-of-month key to its timing string.
    private var timingMap: LinkedHashMap<Int, HashMap<String, String>>? = null
    private var workingHours: WorkingHoursModel? = null
    private var serviceAtm: ServiceAtmModel? = null
    private var operations: HashMap<String, String?>? = null
    private var region: String? = null
    private var subwayStation: SubwayStationModel? = null
    private var rating: Float = 0f
    private var deleted: Boolean = false
    // This initializer runs before init because of declaration order, and phone is null when the
    // key is absent.
    val phone: String? = JsonUtils.getStringOrDefault(sourceObject, "phone", null)

    init {
        geoPointId = JsonUtils.getStringOrDefault(sourceObject, "geoPointId", "").toString()
        type = POIType.fromString(JsonUtils.getStringOrDefault(sourceObject, "type", ""))
        title = JsonUtils.getStringOrDefault(sourceObject, "title", "").toString()
        city = JsonUtils.getStringOrDefault(sourceObject, "city", "").toString()
        // Location is required: GeoPointModel throws JsonValidationException when lat or lng
        // cannot be read, and that exception leaves this constructor as declared by @Throws.
        location = GeoPointModel(JsonUtils.getJsonObject(sourceObject, "location"))
        address = JsonUtils.getStringOrDefault(sourceObject, "address", "").toString()
        deliveryOrgCode = JsonUtils.getStringOrDefault(sourceObject, "deliveryOrgCode", null)
        // An empty or absent date string becomes Date(0). A parse failure is swallowed, and catch
        // and finally both fill any still-null date with Date(0), so both dates are non-null after
        // init. For example, if createdAt parses but modifiedAt throws, createdAt keeps its parsed
        // value and modifiedAt becomes the epoch.
        try {
            val createdAtStr = JsonUtils.getStringOrDefault(sourceObject, "createdAt", "")
            createdAt = if (createdAtStr != null && createdAtStr.isNotEmpty()) DateUtils.Parse.parseAny(
                createdAtStr
            ) else Date(0)

            val modifiedAtStr = JsonUtils.getStringOrDefault(sourceObject, "modifiedAt", "")
            modifiedAt = if (modifiedAtStr != null && modifiedAtStr.isNotEmpty()) DateUtils.Parse.parseAny(
                modifiedAtStr
            ) else Date(0)

        } catch (e: Exception) {
            createdAt = createdAt ?: Date(0)
            modifiedAt = modifiedAt ?: Date(0)
        } finally {
            createdAt = createdAt ?: Date(0)
            modifiedAt = modifiedAt ?: Date(0)
        }

        // Without expanded, workingHours, serviceAtm, operations, subwayStation and timingMap stay
        // null and rating stays 0.
        if (expanded) {
            timeZone = JsonUtils.getStringOrDefault(sourceObject, "timeZone", "").toString()
            val workingHoursParsed =
                JsonUtils.getJsonObjectOrDefault(sourceObject, "workingHours", null)
            workingHours =
                if (workingHoursParsed != null) WorkingHoursModel(workingHoursParsed) else null

            // ServiceAtmModel receives the whole source object, not a nested one.
            serviceAtm = ServiceAtmModel(sourceObject)

            // Each operation must be an object with an id, and name defaults to empty. Duplicate
            // ids overwrite earlier entries, so with two entries of id 5 only the later name is
            // kept.
            operations = HashMap()
            val operationArray: JsonArray? =
                JsonUtils.getJsonArrayOrDefault(sourceObject, "operation", JsonArray())
            operationArray?.forEach {
                operations?.put(
                    JsonUtils.getString(it.asJsonObject, "id"),
                    JsonUtils.getStringOrDefault(it.asJsonObject, "name", "")
                )
            }

            region = JsonUtils.getStringOrDefault(sourceObject, "region", "").toString()
            val subwayStationJson =
                JsonUtils.getJsonObjectOrDefault(sourceObject, "subwayStation", null)
            subwayStation =
                if (subwayStationJson != null) SubwayStationModel(subwayStationJson) else null
            additionalInfo = JsonUtils.getStringOrDefault(sourceObject, "additionalInfo", "").toString()
            importantInfo = JsonUtils.getStringOrDefault(sourceObject, "importantInfo", "").toString()
            schedule = JsonUtils.getStringOrDefault(sourceObject, "schedule", "").toString()
            rating = JsonUtils.getFloatOrDefault(sourceObject, "rating", 0f)
            deleted = JsonUtils.getBooleanOrDefault(sourceObject, "deleted", false)
            parseTimingMap(sourceObject)
        }
    }

    // Replaces timingMap with a new map, which stays empty when "timingMap" is absent. The
    // LinkedHashMap keeps months in JSON order, but the day maps are HashMaps and do not keep
    // order. A month key such as "3" becomes 3; a non-numeric key throws NumberFormatException out
    // of the constructor. Each month value must be an object of string values.
    private fun parseTimingMap(it: JsonObject) {
        var timingJson: JsonObject? = JsonUtils.getJsonObjectOrDefault(it, "timingMap", null)
        timingMap = LinkedHashMap()
        timingJson?.entrySet()?.forEach { entry ->
            val month = entry.key
            val days = entry.value
            val daysMap: HashMap<String, String> = HashMap()
            for (day in days.asJsonObject.entrySet()) {
                val dayOfMonth = day.key

                daysMap.put(dayOfMonth, day.value.asString)
            }
            timingMap?.put(month.toInt(), daysMap)

        }
    }

    fun getAddress(): String {
        return address
    }

    fun getDeliveryOrgCode(): String? {
        return deliveryOrgCode
    }

    fun getLocation(): GeoPointModel? {
        return location
    }

    fun getGeoPointId(): String {
        return geoPointId
    }

    fun getType(): POIType? {
        return type
    }

    // This is null both for non-expanded parsing and when "workingHours" is absent.
    fun getWorkingHours(): WorkingHoursModel? {
        return workingHours
    }

    // Returns the model's own mutable map, so changes made by callers alter this model; it is null
    // unless expanded.
    fun getOperations(): HashMap<String, String?>? {
        return operations
    }


}
