/*
 * Sealed base for route states emitted by the not-found view model.
 */
package ru.ralveno.ui.pensiontransfer.esianotfound.models

sealed class PensionsEsiaNotFoundRouteState
