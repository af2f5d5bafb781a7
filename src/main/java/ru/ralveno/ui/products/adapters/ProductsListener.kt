/*
 * Declares callbacks for user actions on product entries. These cover clicks on contracts,
 * contract ids, URLs and headers, and open, pay, refresh, hide and settings actions on containers.
 * Implementers must also satisfy BaseViewListener.
 */
package ru.ralveno.ui.products.adapters

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener

interface ProductsListener : BaseViewListener {

    fun onContractClick(model: BaseContractContainer<*>)
    fun onContainerOpen(model: BaseContainer)
    fun onContainerPay(model: BaseContainer)
    fun onContractIdClick(contractId: String)
    fun onUrlClick(url: String)
    fun onContainerRefresh(model: BaseContainer)
    fun onContainerHide(model: BaseContainer)
    fun onContainerSettings(model: BaseContainer)
    fun onHeaderClick(type: HeaderType)
}
