/*
 * Wraps a single me2meAllowed flag read by Gson; it is not Parcelable.
 */
package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName

data class Me2MeStatus(
    @SerializedName("me2meAllowed")
    val me2meAllowed: Boolean
)
