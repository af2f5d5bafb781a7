package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

/**
 * What the user did in a logged user event: the element (id and type), the action on it and an
 * optional value. Sent inside OldLoggerModel.activity.
 */
class UserActivity {
    @SerializedName("elementId")
    var elementId: String? = null

    @SerializedName("elementType")
    var elementType: ElementType? = null

    @SerializedName("action")
    var action: Action? = null

    @SerializedName("value")
    var value: String? = null
}
