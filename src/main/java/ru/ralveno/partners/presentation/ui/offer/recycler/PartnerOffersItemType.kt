/*
 * Lists the row kinds, one value per PartnerOfferListUiModel subclass.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler

enum class PartnerOffersItemType {
    HEADER,
    OFFER,
    CATEGORY,
    CATEGORY_SQUARE,
    CATEGORIES,
    RECOMMENDED,
    RECOMMENDATIONS,
    SPACE
}
