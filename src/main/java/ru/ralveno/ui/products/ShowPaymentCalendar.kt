package ru.ralveno.ui.products

import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel

/**
 * Opens the payment calendar with a loaded, non-empty model.
 */
data class ShowPaymentCalendar(val model: PaymentCalendarModel) : ProductsViewState()
