/*
 * Data-free TopUpViewState object, so only one instance ever exists.
 */
package ru.ralveno.loans.ui.topup

object ResponseIsSent : TopUpViewState()
