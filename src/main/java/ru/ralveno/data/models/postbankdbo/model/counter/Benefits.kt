/*
 * Holds one benefit entry, an order number and a title, which Gson reads from the JSON keys named
 * in the annotations.
 */
package ru.ralveno.data.models.postbankdbo.model.counter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Benefits(
    @SerializedName("order") val order: Int,
    @SerializedName("title") val title: String
) : Parcelable
