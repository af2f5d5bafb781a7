package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Text fields of a timeline item, each an empty string when absent.
 */
class Descriptions {
    @SerializedName("purpose")
    var purpose: String = ""
    @SerializedName("comment")
    var comment: String = ""
    @SerializedName("title")
    var title: String = ""
}
