/*
 * Keeps a list of stories with the index of the current one, and exposes that story's
 * notifications and templates.
 */
package ru.ralveno.data.models.stories

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel

@Parcelize
data class StoriesData(
        private var listStories: MutableList<StoriesItem> = mutableListOf(),
        var current: Int = 0
) : BaseModel() {
    /**
     * getOrNull returns empty lists when current is out of range, for example current 3 with two
     * stories.
     */
    val notifications: List<NotificationModel>
        get() = listStories.getOrNull(current)?.notificationsStories ?: mutableListOf()

    val templates: List<NotificationsTemplateModel>
        get() = listStories.getOrNull(current)?.templatesStories ?: mutableListOf()

    fun isFirst(): Boolean {
        return current == 0
    }

    /**
     * With an empty list, size - 1 is -1, so isLast is false while isFirst is true at current 0.
     */
    fun isLast(): Boolean {
        return current == listStories.size - 1
    }
}
