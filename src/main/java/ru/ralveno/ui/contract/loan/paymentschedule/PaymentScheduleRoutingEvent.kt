/*
 * Pairs the whole payment list with the tapped payment for navigation.
 */
package ru.ralveno.ui.contract.loan.paymentschedule

import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem

data class PaymentScheduleRoutingEvent(
  val paymentList: ArrayList<PaymentScheduleItem>,
  val clickedPayment: PaymentScheduleItem
)
