/*
 * Holds the display-ready fields of one offer's info screen, filled by the mapper in the view
 * model; only infoTitle is nullable.
 */
package ru.ralveno.partners.presentation.ui.offer.models

data class OfferInfoUiModel(
    val title: String,
    val subTitle: String,
    val infoTitle: String?,
    val infoDescription: String,
    val merchantPromoImageUrl: String,
    val categoryIconUrl: String,
    val partners: List<OfferInfoPartnerUiModel>,
    val information: List<OfferMoreInformation>,
    val regions: List<String>,
    val percent: String,
    val actionBonus: String
)
