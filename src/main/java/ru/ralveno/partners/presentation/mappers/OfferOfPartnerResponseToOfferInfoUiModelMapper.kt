/*
 * Flattens one offer response, with its category, partners and extra information entries, into the
 * single model that the offer details screen renders. The partner and information lists are mapped
 * one to one in order.
 */
package ru.ralveno.partners.presentation.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.partners.data.models.OfferOfPartnerResponseModel
import ru.ralveno.partners.presentation.ui.offer.models.OfferInfoPartnerUiModel
import ru.ralveno.partners.presentation.ui.offer.models.OfferInfoUiModel
import ru.ralveno.partners.presentation.ui.offer.models.OfferMoreInformation
import ru.ralveno.utils.IconUtils

class OfferOfPartnerResponseToOfferInfoUiModelMapper : Mapper<OfferOfPartnerResponseModel, OfferInfoUiModel> {
    override fun map(model: OfferOfPartnerResponseModel): OfferInfoUiModel {
        // Both bonus fields go through orEmpty, so a missing bonus reaches the UI as an empty
        // value rather than null, while regions are passed through unchanged.
        return OfferInfoUiModel(
            title = model.offer.merchantName,
            subTitle = model.category.categoryName,
            infoTitle = model.offer.actionName,
            percent = model.offer.actionBonus.orEmpty(),
            actionBonus = model.offer.actionBonusText.orEmpty(),
            infoDescription = model.offer.actionText,
            merchantPromoImageUrl = model.offer.imageUrl,
            categoryIconUrl = IconUtils.buildDboUrl("content/partners/logo/108x108/") + model.category.iconImage + ".png",
            partners = model.offer.partners.map {
                // Partner icons use the same 108x108 logo path and .png suffix as the category
                // icon.
                OfferInfoPartnerUiModel(
                    iconUrl = IconUtils.buildDboUrl("content/partners/logo/108x108/") + it.iconImage + ".png",
                    title = it.name,
                    description = it.subLabel
                )
            },
            regions = model.offer.regions,
            information = model.offer.information.map {
                // Each information entry keeps its name and value, passed by position.
                OfferMoreInformation(
                    it.name,
                    it.value
                )
            }
        )
    }
}
