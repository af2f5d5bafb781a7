package ru.ralveno.ui.address

import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

/**
 * The user picked this address; the screen returns it to its caller and closes.
 */
data class OnAddressSelected(val address: AddressModel) : AddressSelectorViewState()
