package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Contract linked to a timeline item, read by Gson: numeric id, type, opening date text, display
 * name and image paths.
 */
class Contract {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("type")
    var type: String = ""
    @SerializedName("openedDate")
    var openedDate: String = ""
    @SerializedName("displayName")
    var displayName: String = ""
    @SerializedName("imageName")
    var imageName: String = ""
    /**
     * Standard and HD image paths come from two separate JSON keys.
     */
    @SerializedName("fullImagePath")
    var fullImagePath: String = ""
    @SerializedName("fullImagePathHd")
    var fullImagePathHd: String = ""
}
