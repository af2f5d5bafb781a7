/*
 * State carrying a title and text for the about content.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

data class ShowAboutData(val title: String, val text: String) : DepositDetailMainInfoViewState()
