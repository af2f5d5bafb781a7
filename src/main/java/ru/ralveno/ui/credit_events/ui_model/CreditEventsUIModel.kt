package ru.ralveno.ui.credit_events.ui_model

/**
 * The credit events screen's texts and its adapter rows, in display order.
 */
data class CreditEventsUIModel(
    val title: String,
    val subtitle: String,
    val items: List<Any>
)
