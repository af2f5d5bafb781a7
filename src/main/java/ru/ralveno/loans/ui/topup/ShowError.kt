/*
 * TopUpViewState singleton that carries no error details or message fields.
 */
package ru.ralveno.loans.ui.topup

object ShowError : TopUpViewState()
