package ru.ralveno.ui.lite.show_case

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * Any other reference of a showcase item, handed to the navigation controller with its parameters.
 */
data class HandleRoute(
    val type: ReferenceType,
    val parameters: List<Parameter>
) : LiteShowCaseRouteState()
