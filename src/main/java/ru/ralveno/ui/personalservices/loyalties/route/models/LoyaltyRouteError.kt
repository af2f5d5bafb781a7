/*
 * Two failure outcomes for loyalty routing: one carries a message and one carries none.
 */
package ru.ralveno.ui.personalservices.loyalties.route.models

sealed class LoyaltyRouteError {
    data class ErrorMessage(val message: String) : LoyaltyRouteError()
    object Error : LoyaltyRouteError()
}
