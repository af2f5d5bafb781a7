/*
 * Groups the values for one log message: screen, action, element type and id, activity value and
 * service.
 */
package ru.ralveno.ui.payments.current.menu.list

import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType

data class LogMessageParams(
    val screenId: String,
    val action: Action,
    val elementType: ElementType,
    val elementId: String?,
    val userActivityValue: String?,
    val serviceId: String
)
