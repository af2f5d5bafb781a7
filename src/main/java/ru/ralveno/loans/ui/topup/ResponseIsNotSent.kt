/*
 * Stateless TopUpViewState singleton; every reference is one shared instance.
 */
package ru.ralveno.loans.ui.topup

object ResponseIsNotSent : TopUpViewState()
