package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

/** Notifications from the tax service (FTS): the endpoint answers with a JSON array of [FtsNotification]. */
class FtsNotificationsList {

    @Parcelize
    data class FtsNotification(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("createdAt")
        val createdAt: Date? = null,
        @SerializedName("isNew")
        val isNew: Boolean = false
    ) : Parcelable
}
