/*
 * Declares the navigation entry points that open an action or a reference by type, with untyped
 * parameters.
 */
package ru.ralveno.navcontroller

import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

interface NavController {
    fun openAction(type: ActionCode, parameters: List<Any>)
    fun openReference(type: ReferenceType, parameters: List<Any>)
}
