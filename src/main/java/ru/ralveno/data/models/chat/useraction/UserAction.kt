/*
 * Base type for chat user actions; each subclass fixes its ActionType.
 */
package ru.ralveno.data.models.chat.useraction

 open class UserAction(val actionType: ActionType) {
     enum class ActionType {
         INPUT, BOTTOM_BUTTON, PIN
     }
 }
