package ru.ralveno.ui.credit_events

import ru.ralveno.ui.credit_events.ui_model.CreditEventsUIModel

/**
 * No operations: the screen shows the empty block with the model's title and subtitle.
 */
data class ShowEmpty(val events: CreditEventsUIModel) : CreditEventsViewState()
