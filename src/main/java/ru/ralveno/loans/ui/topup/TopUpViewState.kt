/*
 * Closed root type for the states the top-up ViewModel publishes.
 */
package ru.ralveno.loans.ui.topup

sealed class TopUpViewState
