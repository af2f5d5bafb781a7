package ru.ralveno.ui.lite.show_case

import ru.ralveno.data.models.stories.StoriesItem

/**
 * Stories matching a notification, opened as a popup list.
 */
data class ShowPopupStories(val stories: List<StoriesItem>) : LiteShowCaseRouteState()
