/*
 * Models one stories entry as two lists, template stories and notification stories. It is read
 * from JSON under fixed keys and passed between Android components as a Parcelable.
 */
package ru.ralveno.data.models.stories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel

@Parcelize
data class StoriesItem(
    @SerializedName("templatesStories")
    var templatesStories: List<NotificationsTemplateModel> = emptyList(),
    @SerializedName("notificationsStories")
    var notificationsStories: List<NotificationModel> = emptyList(),
) : Parcelable
