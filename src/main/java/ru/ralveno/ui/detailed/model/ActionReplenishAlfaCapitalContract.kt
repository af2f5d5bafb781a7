/*
 * ActionType exposing a contract container of any type argument, compared by reference.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class ActionReplenishAlfaCapitalContract(val container: BaseContractContainer<*>) : ActionType()
