/*
 * Closed set of navigation outcomes for the rating screen.
 */
package ru.ralveno.ui.chat.rating

sealed class RatingRouteSate {

    data class ToClose(
        val rateSendState: Boolean,
        val rateValue: Int = 0
    ): RatingRouteSate()

    /**
     * Equality of this state depends on the identity of both callback lambdas.
     */
    data class ToError(
        val repeatAction: () -> Unit,
        val cancelAction: () -> Unit
    ): RatingRouteSate()

    data class ToRatingNotSelected(
        val message: String
    ):RatingRouteSate()
}
