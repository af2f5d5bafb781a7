/*
 * Sealed navigation state; its one case carries a title and text.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

sealed interface DepositDetailMainInfoRoutingState {

    data class ToAboutData(val title: String, val text: String) : DepositDetailMainInfoRoutingState
}
