/*
 * Navigation requests from offer view models: categories, a category's offers, one offer's info,
 * or back.
 */
package ru.ralveno.partners.presentation.ui.models.offer

sealed class OffersRouteState {
    object ToCategories: OffersRouteState()
    data class ToOffers(val categoryId: Int): OffersRouteState()
    data class ToOfferInfo(val offerId: String): OffersRouteState()
    object ToBack: OffersRouteState()
}
