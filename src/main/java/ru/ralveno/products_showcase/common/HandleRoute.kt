package ru.ralveno.products_showcase.common

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

/**
 * Parameters may hold null entries; the navigation controller receives them as they are.
 */
data class HandleRoute(val type: ReferenceType, val parameters: List<String?>): BaseShowCaseViewState()
