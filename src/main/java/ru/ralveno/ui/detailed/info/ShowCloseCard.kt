/*
 * State that carries a contract container and a CloseWalletModel; the generated equals and
 * hashCode cover both properties.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.products.wallet.CloseWalletModel

data class ShowCloseCard(val container: BaseContractContainer<*>, val model: CloseWalletModel) :
    ContractInfoViewState()
