package ru.ralveno.example.ui

import ru.ralveno.data.models.stories.CardItem

/**
 * Loaded story cards for the header.
 */
data class SuccessStories(val stories: List<CardItem>) : DividedProductsViewState()
