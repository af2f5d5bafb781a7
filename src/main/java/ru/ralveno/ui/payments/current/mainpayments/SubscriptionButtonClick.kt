/*
 * Click listener that calls selectSubscriptionProvider on the routing, not on a fragment.
 */
package ru.ralveno.ui.payments.current.mainpayments

import ru.ralveno.ui.routing.Routing

internal class SubscriptionButtonClick(receiver: Routing) : () -> Unit by receiver::selectSubscriptionProvider
