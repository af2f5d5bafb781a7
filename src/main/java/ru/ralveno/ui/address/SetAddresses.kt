package ru.ralveno.ui.address

import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

/**
 * Suggested addresses for the current query; an empty list clears the screen's list.
 */
data class SetAddresses(val addresses: List<AddressModel>) : AddressSelectorViewState()
