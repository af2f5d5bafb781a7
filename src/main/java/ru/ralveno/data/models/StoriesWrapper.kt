/*
 * Keeps notifications and templates in string-keyed mutable maps together with a timestamp, and
 * can be passed as a Parcelable. clear() zeroes the timestamp and empties both maps. Both template
 * getters read the same map, so ids and codes share one key space.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel

@Parcelize
data class StoriesWrapper(
    val notifications: MutableMap<String, NotificationModel>,
    val templates: MutableMap<String, NotificationsTemplateModel?>,
    var timestamp: Long
) : Parcelable {

    fun clear() {
        timestamp = 0L
        notifications.clear()
        templates.clear()
    }

    /**
     * A null result can mean either a missing key or an entry stored as null.
     */
    fun getTemplate(id: String?): NotificationsTemplateModel? {
        return templates[id]
    }

    fun getTemplateByCode(templateCode: String): NotificationsTemplateModel? {
        return templates[templateCode]
    }

    fun remove(id: String) {
        notifications.remove(id)
    }

    fun removeTemplate(id: String) {
        templates.remove(id)
    }
}
