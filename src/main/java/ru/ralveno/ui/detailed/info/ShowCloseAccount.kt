/*
 * State that pairs a contract container with a message; equality compares both.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

data class ShowCloseAccount(val container: BaseContractContainer<*>, val message: String) :
    ContractInfoViewState()
