/*
 * ActionType carrying a contract container of any type argument; equality is by reference.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class ActionEarlyRepayment(val container: BaseContractContainer<*>) : ActionType()
