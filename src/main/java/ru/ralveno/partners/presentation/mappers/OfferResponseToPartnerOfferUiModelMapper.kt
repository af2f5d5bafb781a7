/*
 * Builds a vertical offer list from one category's offers. A 14-unit spacer goes between
 * consecutive offers, with none before the first offer or after the last.
 */
package ru.ralveno.partners.presentation.mappers

import java.util.ArrayList

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.partners.data.models.OfferResponse
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferUiModel
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings

class OfferResponseToPartnerOfferUiModelMapper : Mapper<OfferResponse, List<PartnerOfferListUiModel>> {
    override fun map(model: OfferResponse): List<PartnerOfferListUiModel> {
        // The same spacer instance is added at every gap, so all gaps share one object.
        val space =
            PartnerOfferListUiModel.Space(
                EmptyHolderSettings(
                    height = 14f
                )
            )
        val list = ArrayList<PartnerOfferListUiModel>()
        // With no offers, lastIndex is -1, the loop never runs and the result is an empty list.
        val lastIndex = model.data.size - 1
        model.data.forEachIndexed { index, response ->
            list.add(
                PartnerOfferListUiModel.Offer(
                    PartnerOfferUiModel(
                        id = response.uid,
                        title = response.merchantName,
                        description = response.actionBonusText,
                        discountValue = response.actionBonus
                    )
                )
            )
            // For three offers the list is offer, space, offer, space, offer, which is five items.
            if (index < lastIndex) {
                list.add(space)
            }
        }
        return list
    }
}
