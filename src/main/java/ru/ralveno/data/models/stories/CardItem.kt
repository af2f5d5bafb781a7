/*
 * Holds an optional notification, template and stories, and moves them through a Parcel by hand
 * via writeToParcel, the Parcel constructor and CREATOR. equals and hashCode compare all three
 * fields by value. The story list accessors reach through stories, so they return empty lists or
 * skip the write when stories is null.
 */
package ru.ralveno.data.models.stories

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel

class CardItem : BaseModel {
    var notification: NotificationModel? = null
    var template: NotificationsTemplateModel? = null
    var stories: StoriesItem? = null

    constructor()
    constructor(notification: NotificationModel?,
                template: NotificationsTemplateModel?,
                stories: StoriesItem?) {
        this.notification = notification
        this.template = template
        this.stories = stories
    }

    /**
     * Reads in the same order writeToParcel writes (notification, template, stories); changing one
     * order without the other would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : super() {
        notification = parcel.readParcelable(NotificationModel::class.java.classLoader)
        template = parcel.readParcelable(NotificationsTemplateModel::class.java.classLoader)
        stories = parcel.readParcelable(StoriesItem::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardItem

        if (notification != other.notification) return false
        if (template != other.template) return false
        if (stories != other.stories) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a CardItem with all fields null hashes to 0, which agrees
        // with equals treating two nulls as equal.
        var result = notification?.hashCode() ?: 0
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (stories?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(notification, flags)
        dest.writeParcelable(template, flags)
        dest.writeParcelable(stories, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With stories null this returns a new empty list instead of null.
     */
    fun getNotificationsStories(): List<NotificationModel> {
        return stories?.notificationsStories ?: emptyList()
    }

    fun setNotificationsStories(notificationsStories: List<NotificationModel>) {
        // When stories is null the assignment is skipped, so the given list is not stored
        // anywhere.
        stories?.notificationsStories = notificationsStories
    }

    fun getTemplatesStories(): List<NotificationsTemplateModel> {
        return stories?.templatesStories ?: emptyList()
    }

    fun setTemplatesStories(templatesStories: List<NotificationsTemplateModel>) {
        stories?.templatesStories = templatesStories
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is what Parcel looks up when it
         * rebuilds a CardItem.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardItem> = object : Parcelable.Creator<CardItem> {
            override fun createFromParcel(source: Parcel): CardItem {
                return CardItem(source)
            }

            override fun newArray(size: Int): Array<CardItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
