/*
 * Maps reason strings to enum constants using one key per constant, so Gson's SerializedName
 * values and toString agree.
 */
package ru.ralveno.data.models.containers.contracts.dvk

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class Reason(private val mKey: String) {
    @SerializedName("")
    UNDEFINED(""),

    @SerializedName("InvalidClient")
    INVALID_CLIENT("InvalidClient"),

    @SerializedName("UpgradeAvailable")
    UPGRADE_AVAILABLE("UpgradeAvailable"),

    @SerializedName("FirstDVK")
    FIRST_DVK("FirstDVK"),

    @SerializedName("NextDVK")
    NEXT_DVK("NextDVK"),

    @SerializedName("LimitDVKExceeded")
    DVK_EXCEED("LimitDVKExceeded"),

    @SerializedName("First")
    FIRST("First");

    companion object {
        private var mValuesMap: MutableMap<String, Reason> = HashMap()

        /**
         * Matching ignores case: the first call fills the map with lowercased keys, so "firstdvk"
         * finds FIRST_DVK. An empty input returns null rather than UNDEFINED, and a null or
         * unknown value also yields null.
         */
        fun fromString(value: String?): Reason? {
            if (mValuesMap.isEmpty()) {
                for (reason in values()) {
                    mValuesMap.put(reason.mKey.lowercase(Locale.getDefault()), reason)
                }
            }
            if (value?.isEmpty() == true) {
                return null
            }
            return mValuesMap[value?.lowercase(Locale.getDefault())]
        }
    }

    override fun toString(): String {
        return mKey
    }
}
