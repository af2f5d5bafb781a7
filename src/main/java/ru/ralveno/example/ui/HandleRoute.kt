/*
 * Navigation state carrying a reference type and its untyped route parameters, which may include
 * nulls.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

data class HandleRoute(
    val type: ReferenceType,
    val parameters: List<Any?>
) : NavigationViewState()
