/*
 * Input action holding a title, an integer input type and an optional TransformationMethod.
 */
package ru.ralveno.data.models.chat.useraction

import android.text.method.TransformationMethod

 data class UserActionInput internal constructor(
     val title: String?,
     val type: Int,
     val method: TransformationMethod?
 ) : UserAction(ActionType.INPUT)
