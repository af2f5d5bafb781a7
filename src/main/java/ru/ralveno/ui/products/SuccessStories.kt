package ru.ralveno.ui.products

import ru.ralveno.data.models.stories.CardItem

/**
 * Loaded story cards for the header.
 */
data class SuccessStories(val stories: List<CardItem>) : ProductsViewState()
