/*
 * Sealed base for the route states of the accept-info screen.
 */
package ru.ralveno.ui.pensiontransfer.esiainfo.models

sealed class PensionsEsiaAcceptInfoFragmentRouteState
