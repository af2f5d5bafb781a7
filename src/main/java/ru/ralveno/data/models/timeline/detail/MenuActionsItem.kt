package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * One menu action of a timeline item, read by Gson, with numeric id, sort order, icon name, name,
 * action string and title.
 */
class MenuActionsItem {
    @SerializedName("id")
    var id: Int = 0
    /**
     * Stored only; nothing here sorts by it.
     */
    @SerializedName("sortOrder")
    var sortOrder: Int = 0
    @SerializedName("imageName")
    var imageName: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("action")
    var action: String = ""
    @SerializedName("title")
    var title: String = ""
}
