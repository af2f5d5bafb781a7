/*
 * Snapshot the schedule screen renders: loaded schedule plus share-button visibility.
 */
package ru.ralveno.ui.contract.loan.paymentschedule

import ru.ralveno.data.models.loan.dbo.loan.PaymentSchedule

data class PaymentScheduleViewState(
  val paymentSchedule: PaymentSchedule,
  val showShare: Boolean
)
