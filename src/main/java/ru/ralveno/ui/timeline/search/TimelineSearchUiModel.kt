/*
 * One search result row: the shown title and its color string.
 */
package ru.ralveno.ui.timeline.search

data class TimelineSearchUiModel(
    val title: String,
    val colorHex: String
)
