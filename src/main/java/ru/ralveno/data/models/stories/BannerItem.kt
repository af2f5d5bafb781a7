/*
 * Bundles a required notification with optional stories as a Gson-mapped data class, and Parcelize
 * generates its Parcel code.
 */
package ru.ralveno.data.models.stories

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

@Parcelize
data class BannerItem(
        @SerializedName("notification") val notification: NotificationModel,
        @SerializedName("stories") val stories: StoriesItem? = null
) : BaseModel()
