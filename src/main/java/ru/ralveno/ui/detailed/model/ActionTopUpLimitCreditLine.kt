/*
 * ActionType wrapping an AccountKey; instances are compared by reference, not by key.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.AccountKey

class ActionTopUpLimitCreditLine(val accountKey: AccountKey) : ActionType()
