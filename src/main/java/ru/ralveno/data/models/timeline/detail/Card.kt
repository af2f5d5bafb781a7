package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Card attached to a timeline item, read by Gson; each field keeps its default when its key is
 * absent.
 */
class Card {
    @SerializedName("bonusPoints")
    var bonusPoints: Int = 0
    /**
     * Property name mirrors the JSON key isIsPrimary exactly.
     */
    @SerializedName("isIsPrimary")
    var isIsPrimary: Boolean = false
    @SerializedName("expiryDate")
    var expiryDate: String = ""
    @SerializedName("number")
    var number: String = ""
    @SerializedName("displayName")
    var displayName: String = ""
    @SerializedName("id")
    var id: String = ""
}
