/*
 * Callbacks the birth-place presenter invokes: search hint, empty and error states, suggestion
 * strings, address details and prompt for the address step, and closing.
 */
package ru.ralveno.ui.pensiontransfer.selectbirthplace

import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.ui.base.mvp.IView

internal interface SelectBirthPlaceView: IView {
    fun showSearchHint()
    fun showEmptyState()
    fun showError()
    fun close()
    fun showSuggestions(result: List<String>)
    fun showCompleteAddress(addresses: AddressModel)
    fun showAddressValue(address: String)
    fun showAddressPrompt()
}
