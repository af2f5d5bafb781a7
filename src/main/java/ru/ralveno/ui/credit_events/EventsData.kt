package ru.ralveno.ui.credit_events

import ru.ralveno.ui.credit_events.ui_model.CreditEventsUIModel

/**
 * Operations to list; the screen submits the model's rows to its adapter.
 */
data class EventsData(val events: CreditEventsUIModel) : CreditEventsViewState()
