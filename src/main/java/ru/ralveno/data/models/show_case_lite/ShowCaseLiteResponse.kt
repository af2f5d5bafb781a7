/*
 * Top-level showcase payload: Gson maps the JSON "items" array into a parcelable, serializable
 * list of ShowCaseLiteItem.
 */
package ru.ralveno.data.models.show_case_lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowCaseLiteResponse(
    @SerializedName("items")
    val items: ArrayList<ShowCaseLiteItem>
) : Parcelable, Serializable
