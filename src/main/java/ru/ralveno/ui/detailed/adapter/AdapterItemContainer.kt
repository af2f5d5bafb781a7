/*
 * Pairs a contract container with an optional detailed item, which defaults to null.
 */
package ru.ralveno.ui.detailed.adapter

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem

data class AdapterItemContainer(
    val container: BaseContractContainer<*>,
    val contractDetailedItem: ContractDetailedItem? = null
)
