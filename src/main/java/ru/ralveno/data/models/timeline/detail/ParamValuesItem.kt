package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * One parameter as a key/value pair; the JSON key field_key maps to fieldKey.
 */
class ParamValuesItem {
    @SerializedName("field_key")
    var fieldKey: String = ""
    @SerializedName("value")
    var value: String = ""
}
