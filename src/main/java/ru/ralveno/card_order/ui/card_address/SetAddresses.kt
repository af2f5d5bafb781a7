package ru.ralveno.card_order.ui.card_address

import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

/**
 * The address suggestions to show, at most ADDRESS_COUNT of them; used by CardAddressViewModel.
 */
internal data class SetAddresses(val addresses: List<AddressModel>) : CardAddressViewState()
