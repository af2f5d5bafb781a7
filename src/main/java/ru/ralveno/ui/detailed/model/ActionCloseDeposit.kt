/*
 * ActionType holding a star-projected BaseContractContainer, so its type argument stays unknown to
 * readers.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class ActionCloseDeposit(val container: BaseContractContainer<*>) : ActionType()
