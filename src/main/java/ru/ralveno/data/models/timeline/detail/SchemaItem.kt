/*
 * Gson-mapped description of one schema field, holding flags, a sort position, and display, type
 * and name strings; fields missing from the JSON keep their false, 0 or empty defaults.
 */
package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

class SchemaItem {
    @SerializedName("isContest")
    var isContest: Boolean = false

    @SerializedName("isPrint")
    var isPrint: Boolean = false

    @SerializedName("isReadOnly")
    var isReadOnly: Boolean = false

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("displayName")
    var displayName: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("name")
    var name: String = ""
}
