/*
 * Alignment values for notification text; fromType matches constant names ignoring case, so "left"
 * or "LEFT" gives LEFT, and unknown or empty input gives UNDEFINED.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import com.google.gson.annotations.SerializedName

enum class AlignType {
    @SerializedName("left")
    LEFT,

    @SerializedName("right")
    RIGHT,

    @SerializedName("center")
    CENTER,

    UNDEFINED,
    ;

    companion object {
        fun fromType(rawType: String) = values().firstOrNull { it.name.equals(rawType, ignoreCase = true) }
            ?: UNDEFINED
    }
}
