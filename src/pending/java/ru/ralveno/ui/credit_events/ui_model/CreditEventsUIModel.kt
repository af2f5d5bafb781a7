package ru.ralveno.ui.credit_events.ui_model

/**
 * Header texts of the credit events screen and its adapter rows (title, subtitle and content types).
 */
data class CreditEventsUIModel(
    val title: String,
    val subtitle: String,
    val items: List<Any>
)
