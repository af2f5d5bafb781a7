package ru.ralveno.ui.products

import ru.ralveno.data.models.stories.StoriesItem

/**
 * Stories that open by themselves (grouped or deep-link stories), queued as a STORY popup.
 */
data class SuccessForceShowStories(val data: List<StoriesItem>) : ProductsViewState()
