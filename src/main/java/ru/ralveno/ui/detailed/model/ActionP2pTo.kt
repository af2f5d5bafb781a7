/*
 * ActionType holding one contract container of unknown type argument, compared by reference.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class ActionP2pTo(val container: BaseContractContainer<*>) : ActionType()
