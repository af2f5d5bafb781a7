/*
 * Describes a dashboard service entry built from a JSON object, with an optional nested
 * application, and both are carried as Parcelize parcelables. The JSON constructors default
 * missing text fields to empty strings and map free-form type and status strings onto enums. Each
 * enum resolves strings through a map that is filled on first use and keyed by lowercased keys,
 * falling back to kUndefined for empty or unknown input.
 */
package ru.ralveno.data.models.dashboard

import com.google.gson.JsonObject
import java.util.Locale
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ServiceMappingModel(
        var id: String? = null,
        var displayName: String? = null,
        var description: String? = null,
        var type: Type? = null,
        var isBlocked: Boolean = false,
        var application: Application? = null
) : BaseModel() {

    /**
     * displayName is read from the JSON key "name" here, while the nested application reads
     * "displayName".
     */
    constructor(sourceObject: JsonObject?) : this() {
        id = JsonUtils.getStringOrDefault(sourceObject, "id", "")
        displayName = JsonUtils.getStringOrDefault(sourceObject, "name", "")
        description = JsonUtils.getStringOrDefault(sourceObject, "description", "")

        // Type.fromString never returns null, so type is only null when the model is built through
        // the primary constructor.
        type = Type.fromString(JsonUtils.getString(sourceObject, "type"))

        isBlocked = JsonUtils.getBooleanOrDefault(sourceObject, "blocked", false)

        // application stays null when the key is absent, so callers must handle a service that has
        // no application.
        val applicationObject = JsonUtils.getJsonObjectOrDefault(sourceObject, "application", null)
        application = if (applicationObject != null) {
            Application(applicationObject)
        } else {
            null
        }
    }

    @Parcelize
    class Application(var id: String = "",
                      var displayName: String? = null,
                      var description: String? = null,
                      var status: Status? = null) : BaseModel() {
        constructor(sourceObject: JsonObject?) : this() {
            id = JsonUtils.getString(sourceObject, "id")
            displayName = JsonUtils.getStringOrDefault(sourceObject, "displayName", "")
            description = JsonUtils.getStringOrDefault(sourceObject, "description", "")

            status = Status.fromString(JsonUtils.getString(sourceObject, "status"))
        }

        override fun describeContents(): Int {
            return 0
        }

        enum class Status(private val mKey: String) {
            kUndefined(""),
            kApproved("approved");

            override fun toString(): String {
                return mKey
            }

            companion object {
                private var mValuesMap: MutableMap<String, Status>? = null

                /**
                 * Builds the map on the first call. For example, "APPROVED" lowercases to
                 * "approved" and resolves to kApproved, while "" or "pending" gives kUndefined.
                 */
                fun fromString(value: String): Status {
                    if (mValuesMap == null) {
                        mValuesMap = HashMap()
                        for (key in values()) {
                            mValuesMap!![key.mKey.lowercase(Locale.getDefault())] = key
                        }
                    }
                    return (if (value.isEmpty()) kUndefined else mValuesMap?.get(value.lowercase(Locale.getDefault())))
                            ?: kUndefined
                }
            }
        }
    }

    enum class Type(private val mKey: String) {
        kUndefined(""),
        kNewCard("newCard"),
        kNewWallet("newWallet"),
        kNewLoan("newLoan"),
        kAddThirdPartyCard("thirdPartyCard"),
        kUpgradeAvailable("UpgradeAvailable"),
        kInProcessUpgrade("InProcessUpgrade"),
        kSprFailedUpgrade("SprFailedUpgrade"),
        kFirstDVK("FirstDVK"),
        kNextDVK("NextDVK"),
        kInProcess("InProcess");


        override fun toString(): String {
            return mKey
        }

        companion object {
            private var mValuesMap: MutableMap<String, Type> = HashMap()

            /**
             * Keys are lowercased on both sides, so "upgradeavailable" and "UpgradeAvailable" both
             * give kUpgradeAvailable. Null, empty or unknown values give kUndefined.
             */
            fun fromString(value: String?): Type {
                // Lookup table is filled on first use
                if (mValuesMap.isEmpty()) {
                    for (key in values()) {
                        mValuesMap[key.mKey.lowercase(Locale.getDefault())] = key
                    }
                }
                return (if (value.isNullOrEmpty()) kUndefined else mValuesMap[value.lowercase(Locale.getDefault())])
                        ?: kUndefined
            }
        }
    }
}
