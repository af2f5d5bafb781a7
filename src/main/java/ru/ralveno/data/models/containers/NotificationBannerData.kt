/*
 * Carries a banner's title, message, background URL, source item and chosen format, and as a data
 * class its equality and hash cover all five.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.stories.BannerItem

@Parcelize
data class NotificationBannerData(
    val title: String?,
    val message: String?,
    val backgroundUrl: String,
    val notification: BannerItem,
    val selectedNotificationFormat: FormatCode
): BaseModel()
