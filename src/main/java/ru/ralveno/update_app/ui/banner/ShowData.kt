/*
 * Texts, image and click event type needed to render an update banner.
 */
package ru.ralveno.update_app.ui.banner

import ru.ralveno.update_app.ui.model.AppUpdateEventType

internal data class ShowData(
    val title: String,
    val subtitle: String,
    val buttonName: String,
    val eventType: AppUpdateEventType,
    val backgroundImageUrl: String
) : AppUpdateViewState()
