/*
 * ActionType whose container is private, so nothing outside the class can read it.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class ActionTerminateAlfaCapitalContract(private val container: BaseContractContainer<*>) : ActionType()
