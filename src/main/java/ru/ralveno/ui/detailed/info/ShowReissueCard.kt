/*
 * State that carries a contract container and a ReissueWalletModel; both are non-null and part of
 * the generated equality.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.products.wallet.ReissueWalletModel

data class ShowReissueCard(val container: BaseContractContainer<*>, val model: ReissueWalletModel) :
    ContractInfoViewState()
