/*
 * State that fills the screen with the card and payment system images, the client name, the living
 * address as a pair of nullable parts, and the button title.
 */
package ru.ralveno.card_order.ui.card_address

internal data class SetInformation(
    val mainImage: String?,
    val paySystemImage: String,
    val clientName: String,
    val livingAddress: Pair<String?, String?>,
    val buttonTitle: String,
    val nameOnCardImage: String?,
) : CardAddressViewState()
