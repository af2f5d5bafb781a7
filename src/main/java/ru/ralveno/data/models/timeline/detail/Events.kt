package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Wrapper whose items list stays null when the JSON lacks it.
 */
class Events {
    @SerializedName("items")
    var items: List<ItemsItem>? = null
}
