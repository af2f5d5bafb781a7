package ru.ralveno.products_showcase.common

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * The navigation controller receives the parameters as they are.
 */
data class HandleRoute(val type: ReferenceType, val parameters: List<Parameter>): BaseShowCaseViewState()
