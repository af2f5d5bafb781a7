/*
 * Route variants are data classes, so two routes with equal arguments compare equal; two of them
 * carry a LetoCardCashbackDetailsModel.
 */
package ru.ralveno.ui.timeline.presentation

import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel

sealed class TimelineRouteState {
    data class ToLoyalty(val loyaltyCode: String) : TimelineRouteState()
    data class ToLetoCardCashbackDetails(val model: LetoCardCashbackDetailsModel, val theatreCardId: String) :
        TimelineRouteState()

    data class ToLetoCardPromo(val model: LetoCardCashbackDetailsModel) : TimelineRouteState()
}
