/*
 * A state tying an untyped pair of nullable menu values to an account key.
 */
package ru.ralveno.ui.detailed

import kotlin.Pair

import ru.ralveno.data.models.containers.AccountKey

data class MenuLoanActionData(
    val accountKey: AccountKey,
    val menu: Pair<Any?, Any?>
) : ContractDetailedViewState()
