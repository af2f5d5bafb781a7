/*
 * PIN action with no data; only its ActionType identifies it.
 */
package ru.ralveno.data.models.chat.useraction

 class UserActionPin : UserAction(ActionType.PIN)
