package ru.ralveno.products_showcase.common

import ru.ralveno.data.models.stories.StoriesItem

/**
 * Stories to show in the popup; the list may be empty.
 */
data class ShowPopupStories(val stories: List<StoriesItem>) : BaseShowCaseViewState()
