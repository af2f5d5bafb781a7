/*
 * Base of the sealed set of states that the subscription screen observes.
 */
package ru.ralveno.ui.quickpay.subscribe

sealed class QuickPaySubscribeViewState
