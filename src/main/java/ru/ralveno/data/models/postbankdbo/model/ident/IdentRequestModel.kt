/*
 * Describes one identification request: its status, id and type, read from the JSON keys "status",
 * "requestId" and "type". Status and type text is mapped to enum constants through
 * case-insensitive lookup maps built on first use. Unknown text falls back to a placeholder
 * constant instead of failing.
 */
package ru.ralveno.data.models.postbankdbo.model.ident

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import java.util.Locale

@Parcelize
class IdentRequestModel(
    var identStatus: IdentStatus? = null,
    var requestId: String = "",
    var identType: IdentType? = null
) : BaseModel() {

    constructor(sourceObject: JsonObject?) : this() {
        identStatus = IdentStatus.fromString(JsonUtils.getStringOrDefault(sourceObject, "status", ""))
        // This constructor catches nothing, so an exception from reading requestId reaches the
        // caller, where IdentListModel skips the entry.
        requestId = JsonUtils.getString(sourceObject, "requestId")
        identType = IdentType.fromString(JsonUtils.getStringOrDefault(sourceObject, "type", ""))
    }

    enum class IdentStatus(private val mKey: String) {
        NOT_AVAILABLE(""), ERROR("Error"), IN_PROGRESS("InProgress"), FINISHED("Finished");

        /**
         * Returns the JSON spelling, such as "InProgress", rather than the constant name.
         */
        override fun toString(): String {
            return mKey
        }

        companion object {
            private var mValuesMap: MutableMap<String, IdentStatus> = mutableMapOf()

            fun fromString(value: String?): IdentStatus {
                if (mValuesMap.isEmpty()) {
                    // Filled once, on the first call, keyed by each lowercased key. For example,
                    // "inprogress" maps to IN_PROGRESS, so input "INPROGRESS" also resolves.
                    values().forEach { mValuesMap[it.mKey.lowercase(Locale.getDefault())] = it }
                }
                // Null, empty or unmatched text yields NOT_AVAILABLE.
                return if (value.isNullOrEmpty()) NOT_AVAILABLE else mValuesMap[value.lowercase(Locale.getDefault())] ?: NOT_AVAILABLE
            }
        }
    }

    enum class IdentType(private val mKey: String) {
        UNDEFINED(""), EBS_IDENTIFICATION("EBSIdentification"), SIMPLIFIED_IDENTIFICATION("SimplifiedIdentification");

        override fun toString(): String {
            return mKey
        }

        companion object {
            private var mValuesMap: MutableMap<String, IdentType> = HashMap()

            fun fromString(value: String?): IdentType {
                if (mValuesMap.isEmpty()) {
                    values().forEach { mValuesMap[it.mKey.lowercase(Locale.getDefault())] = it }
                }
                // Same lookup as IdentStatus. For example, "SIMPLIFIEDIDENTIFICATION" lowercases
                // to a match and gives SIMPLIFIED_IDENTIFICATION, while null, empty or unknown
                // text gives UNDEFINED.
                return if (value.isNullOrEmpty()) UNDEFINED else mValuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
        }
    }

}
