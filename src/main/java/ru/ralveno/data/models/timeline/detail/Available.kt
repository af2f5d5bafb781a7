package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Two Boolean flags read from JSON by Gson; an absent key leaves false.
 */
class Available {
    @SerializedName("isImageNameFlag")
    var isImageNameFlag: Boolean = false
    @SerializedName("isTitleFlag")
    var isTitleFlag: Boolean = false
}
