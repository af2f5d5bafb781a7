/*
 * Screen state carrying the display name, auto-payment flag and formatted due date.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

data class UpdateView(val userName: String, val isAvailable: Boolean, val dueDate: String) : SpareWalletAutoPaymentState()
