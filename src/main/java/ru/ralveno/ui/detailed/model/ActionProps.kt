/*
 * ActionType wrapping an AccountKey; a plain class, so equal keys do not make actions equal.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.AccountKey

class ActionProps(val accountKey: AccountKey) : ActionType()
