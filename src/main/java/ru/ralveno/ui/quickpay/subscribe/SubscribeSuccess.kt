/*
 * Payload-free singleton view state signalling a successful subscribe flow.
 */
package ru.ralveno.ui.quickpay.subscribe

object SubscribeSuccess : QuickPaySubscribeViewState()
