/*
 * Bottom-button action carrying its text; its constructor is internal to the module.
 */
package ru.ralveno.data.models.chat.useraction

 data class UserActionBottomButton internal constructor(val text: String) :
     UserAction(ActionType.BOTTOM_BUTTON)
