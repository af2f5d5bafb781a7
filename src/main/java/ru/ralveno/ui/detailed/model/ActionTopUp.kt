/*
 * ActionType whose agreeId is nullable, so handlers must also accept a missing id.
 */
package ru.ralveno.ui.detailed.model

class ActionTopUp(val agreeId: String?) : ActionType()
