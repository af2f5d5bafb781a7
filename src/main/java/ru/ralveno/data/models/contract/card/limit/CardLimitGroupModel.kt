/*
 * Holds one group of card limits mapped from JSON by Gson, with optional single, daily and monthly
 * entries; cloneObject makes a deep copy, so edits to an entry's mutable fields stay on the copy.
 */
package ru.ralveno.data.models.contract.card.limit

import com.google.gson.annotations.SerializedName

data class CardLimitGroupModel(
    @SerializedName("hideAvailable")
    val hideAvailable: Boolean = true,
    @SerializedName("single")
    val single: LimitInfoModel? = null,
    @SerializedName("daily")
    val daily: LimitInfoModel? = null,
    @SerializedName("monthly")
    val monthly: LimitInfoModel? = null
) {
    /**
     * Each present entry is copied through LimitInfoModel.cloneObject, and absent entries stay
     * null in the copy.
     */
    fun cloneObject(): CardLimitGroupModel {
        return CardLimitGroupModel(
            hideAvailable = hideAvailable,
            single = single?.cloneObject(),
            daily = daily?.cloneObject(),
            monthly = monthly?.cloneObject()
        )
    }
}
