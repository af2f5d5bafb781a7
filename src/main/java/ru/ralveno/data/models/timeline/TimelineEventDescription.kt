/*
 * Holds the descriptive text of a timeline event, can be passed between Android components as a
 * Parcelable, and can be built from a JSON object. The secondary constructor fills each string
 * property through getStringField with an empty-string default. It maps the two direction info
 * objects with Gson only when their keys are present and not JSON null.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineEventDescription(
    var title: String = "",
    var purpose: String = "",
    var caption: String = "",
    var directionFrom: String = "",
    var directionTo: String = "",
    var comment: String = "",
    var directionFromAdditionalInfo: DirectionAdditionalInfo? = null,
    var directionToAdditionalInfo: DirectionAdditionalInfo? = null,
    var internalProductInfo: String = ""
) : BaseModel(), Parcelable {
    /**
     * Delegates to this() first, so every property starts at its default before values from source
     * overwrite it.
     */
    constructor(source: JsonObject?) : this() {
        title = getStringField(source, "title", "")
        purpose = getStringField(source, "purpose", "")
        caption = getStringField(source, "caption", "")
        directionFrom = getStringField(source, "directionFrom", "")
        directionTo = getStringField(source, "directionTo", "")
        comment = getStringField(source, "comment", "")
        // A null source or a key holding JSON null is skipped, so the property stays null.
        if (source?.has("directionFromAdditionalInfo") == true &&
            !source.get("directionFromAdditionalInfo").isJsonNull
        ) {
            directionFromAdditionalInfo = Gson().fromJson(
                source.getAsJsonObject("directionFromAdditionalInfo"),
                DirectionAdditionalInfo::class.java
            )
        }
        if (source?.has("directionToAdditionalInfo") == true &&
            !source.get("directionToAdditionalInfo").isJsonNull
        ) {
            directionToAdditionalInfo = Gson().fromJson(
                source.getAsJsonObject("directionToAdditionalInfo"),
                DirectionAdditionalInfo::class.java
            )
        }
        internalProductInfo = getStringField(source, "internalProductInfo", "")
    }

    /**
     * Blank means empty or whitespace only, so a value of "  " counts as absent.
     */
    fun isBothDirectionsPresent(): Boolean = !directionFrom.isBlank() && !directionTo.isBlank()
}
