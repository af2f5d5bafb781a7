/*
 * Assembles the partners home list from one combined response. It holds a categories header and
 * carousel, then a recommendations header and carousel, then one section per offer category with a
 * header, at most three offers and spacers. Each part is skipped when its source is null, and the
 * two carousel blocks are also skipped when empty. Section headers carry an OffersHeaderItemType
 * tag, and their moreCount is the full item count even when fewer items are shown.
 */
package ru.ralveno.partners.presentation.mappers

import java.util.ArrayList

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel
import ru.ralveno.partners.presentation.ui.models.offer.OffersHeaderItemType
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.CategoryUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.MoreHeaderUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.RecommendedOfferUiModel
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings
import ru.ralveno.utils.IconUtils

class OffersOfPartnersResponseToUiModelMapper : Mapper<OffersOfPartnersResponseModel, List<PartnerOfferListUiModel>> {

    /**
     * This is the maximum number of offers shown under each offer-category header. Any extra
     * offers are counted only in that header's moreCount.
     */
    private val pageSize = 3

    override fun map(model: OffersOfPartnersResponseModel): List<PartnerOfferListUiModel> {
        // Each of the three spacer instances is reused at every position it fills, so the same
        // spacer object appears several times in the list.
        val space10 = PartnerOfferListUiModel.Space(
            EmptyHolderSettings(
                height = 11f
            )
        )
        val space32 = PartnerOfferListUiModel.Space(
            EmptyHolderSettings(
                height = 32f
            )
        )
        val space14 = PartnerOfferListUiModel.Space(
            EmptyHolderSettings(
                height = 14f
            )
        )
        val items: ArrayList<PartnerOfferListUiModel> = arrayListOf()
        // Null when the response has no categories list. Unlike the standalone category mapper,
        // this one passes no description.
        val categories = model.categories?.let { categories ->
            categories.map {
                CategoryUiModel(
                    id = it.categoryId,
                    iconUrl = IconUtils.buildDboUrl("content/partners/logo/108x108/") + "${it.iconImage}.png",
                    title = it.categoryName
                )
            }
        }
        // Poster images come from the content/partners/images/ path, while partner icons use the
        // 108x108 logo path.
        val recommendations = model.recommendations?.let { recommendations ->
            recommendations.map {
                RecommendedOfferUiModel(
                    categoryId = it.categoryId,
                    offerCategoryName = it.categoryName,
                    partnerName = it.label,
                    iconUrl = IconUtils.buildDboUrl("content/partners/logo/108x108/") + "${it.iconImage}.png",
                    offerId = it.offerId,
                    discountPercent = it.percentDiscount,
                    posterUrl = IconUtils.buildDboUrl("content/partners/images/") + "${it.imageName}.png"
                )
            }
        }

        // The == true check skips the block both for a null list and for an empty one.
        if (categories?.isNotEmpty() == true) {
            items.add(
                PartnerOfferListUiModel.Header(
                    MoreHeaderUiModel(
                        title = "Категории",
                        moreCount = categories.size,
                        tag = OffersHeaderItemType.Categories
                    )
                )
            )
            items.add(
                PartnerOfferListUiModel.Categories(data = categories)
            )
        }

        // The recommendations header gets only a title, with no count and no tag.
        if (recommendations?.isNotEmpty() == true) {
            items.add(
                PartnerOfferListUiModel.Header(
                    MoreHeaderUiModel(
                        title = "Рекомендуем"
                    )
                )
            )
            items.add(
                PartnerOfferListUiModel.Recommendations(
                    data = recommendations
                )
            )
        }

        // Sections follow the response order, and a null offers list adds nothing.
        model.offers?.let { offers ->
            offers.forEachIndexed { index, offerResponse ->
                when {
                    // Only sections after the first get a 32-unit spacer before their header, so
                    // the first section follows the carousels directly.
                    index == 0 -> Unit
                    else -> items.add(space32)
                }
                // The header icon is found in the raw categories list by matching categoryId, and
                // the first match wins. It stays null if categories is null, no id matches, or the
                // icon name is null.
                items.add(
                    PartnerOfferListUiModel.Header(
                        MoreHeaderUiModel(
                            title = offerResponse.categoryName,
                            iconUrl = model.categories?.find {
                                it.categoryId == offerResponse.categoryId
                            }?.iconImage?.let { IconUtils.buildDboUrl("content/partners/logo/108x108/") + "$it.png" },
                            moreCount = offerResponse.data.size,
                            tag = OffersHeaderItemType.Offers(categoryId = offerResponse.categoryId)
                        )
                    )
                )
                // This small spacer separates the header from its first offer.
                items.add(space10)
                // With five offers, take keeps the first three, while the header above still
                // reports a moreCount of 5.
                offerResponse.data.take(pageSize).forEachIndexed { offerIndex, item ->
                    items.add(
                        PartnerOfferListUiModel.Offer(
                            PartnerOfferUiModel(
                                id = item.uid,
                                title = item.merchantName,
                                description = item.actionBonusText,
                                discountValue = item.actionBonus
                            )
                        )
                    )
                    when {
                        // The last offer shown gets no trailing spacer. With five offers the bound
                        // is min(5, 3) - 1 = 2, so indices 0 and 1 get space14. With two offers
                        // the bound is 1, so only index 0 gets one.
                        offerIndex < offerResponse.data.size.coerceAtMost(pageSize) - 1 -> items.add(space14)
                        else -> Unit
                    }
                }
            }
        }
        return items
    }
}
