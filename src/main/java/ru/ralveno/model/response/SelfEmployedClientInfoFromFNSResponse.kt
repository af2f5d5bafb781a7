/*
 * Groups a title, an InfoData payload and lists of notifications, modals and buttons, all mapped
 * from JSON by Gson and passable as Parcelable or Serializable.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedClientInfoFromFNSResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("data")
    val data: InfoData,
    @SerializedName("notifications")
    val notifications: List<Notification>?,
    @SerializedName("modals")
    val modals: List<Modal>,
    @SerializedName("buttons")
    val buttons: List<Button>
) : Parcelable, Serializable
