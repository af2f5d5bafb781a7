/*
 * Pairs a success flag with notification details, which the type lets be null.
 */
package ru.ralveno.data.models.push

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationDetailsModel

data class PushContentModel(
    val isSuccess: Boolean,
    val contentModel: NotificationDetailsModel?
)
