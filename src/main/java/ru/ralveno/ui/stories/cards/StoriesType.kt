/*
 * Selects the card layout, and the adapter uses each ordinal as a view type.
 */
package ru.ralveno.ui.stories.cards

internal enum class StoriesType {
    COMMON_STORIES,
    BIG_STORIES,
}
