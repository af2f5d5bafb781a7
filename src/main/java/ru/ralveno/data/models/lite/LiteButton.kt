/*
 * Pairs a button caption with the raw action key string read from JSON.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteButton(
    @SerializedName("buttonName")
    val buttonName: String,
    @SerializedName("action")
    val action: String
) : Parcelable {
    /**
     * Computed on each read and not stored, so Parcelize does not write it into the parcel.
     */
    val actionType: LiteActionType
        get() = LiteActionType.fromKey(action)
}
