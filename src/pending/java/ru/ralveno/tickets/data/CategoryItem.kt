package ru.ralveno.tickets.data

/**
 * Events grouped under one category; categoryName may be null, categoryId is always set.
 */
data class CategoryItem(
    val categoryName: String?,
    val categoryId: Int,
    val events: List<EventItem>
)
