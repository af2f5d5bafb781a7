/*
 * Lists the states CloseContractInfoViewModel pushes to its screen. The singletons carry no data,
 * while the data classes carry the email, the agreement list or the chosen agreement to render.
 */
package ru.ralveno.statements.ui.closeContractInfoStatement

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

sealed class CloseContractInfoViewState {

    data class EmailConfirmed(val email: String) : CloseContractInfoViewState()

    object EmailNotConfirmed : CloseContractInfoViewState()

    object ShowListOfClosedContractsEmptyError : CloseContractInfoViewState()

    data class ShowProducts(
        val list: List<BaseContractContainer<*>>,
        val selectedProduct: BaseContractContainer<*>?
    ) : CloseContractInfoViewState()

    /**
     * The flag is products.size > 1 after a single-product load, or the value the caller gave to
     * selectProduct.
     */
    data class ShowProduct(
        val container: BaseContractContainer<*>?,
        val certificateFormatCanBeChanged: Boolean,
    ) : CloseContractInfoViewState()

    object ShowProductNotSelectedError : CloseContractInfoViewState()

    object Close : CloseContractInfoViewState()
}
