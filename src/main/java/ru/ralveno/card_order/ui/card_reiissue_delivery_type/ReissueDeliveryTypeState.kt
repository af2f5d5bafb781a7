/*
 * Sealed root of the states the delivery-type view model posts to the view.
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type

internal sealed class ReissueDeliveryTypeState
