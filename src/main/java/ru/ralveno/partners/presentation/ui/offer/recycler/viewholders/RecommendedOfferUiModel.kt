/*
 * Immutable display data for one recommended offer; categoryId is private but still counts in
 * equality.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

data class RecommendedOfferUiModel(
    val offerId: String,
    private val categoryId: Int?,
    val partnerName: String,
    val offerCategoryName: String?,
    val posterUrl: String,
    val iconUrl: String,
    val discountPercent: Double?
)
