/*
 * Screen state carrying an icon, texts, a button label and the event type the button sends to
 * handleEvent.
 */
package ru.ralveno.update_app.ui.screen

import ru.ralveno.update_app.ui.model.AppUpdateEventType

internal data class ShowData(
    val icon: Int,
    val title: String,
    val subtitle: String,
    val buttonName: String,
    val description: String,
    val eventType: AppUpdateEventType,
) : AppUpdateScreenViewState()
