/*
 * Carousel items and payment schedule items, each with a position; the view model sets both
 * positions to one index.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail

import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.payments.schedule.PaymentDetailCarouselItem

data class PaymentDetailViewState(
    val dataList: List<PaymentDetailCarouselItem>,
    val carouselPosition: Int,
    val paymentList: List<PaymentScheduleItem>,
    val schedulePosition: Int
)
