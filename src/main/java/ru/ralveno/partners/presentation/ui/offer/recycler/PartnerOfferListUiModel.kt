/*
 * Wraps every row of a mixed partner-offer list in one sealed hierarchy, and each subclass passes
 * its own PartnerOffersItemType to the base constructor. Holders of such a list can branch on
 * itemType or on the subclass with an exhaustive when.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler

import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.CategoryUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.MoreHeaderUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.RecommendedOfferUiModel
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings

/**
 * itemType is fixed per subclass, so all instances of one subclass report the same type.
 */
sealed class PartnerOfferListUiModel(val itemType: PartnerOffersItemType) {

    data class Header(val data: MoreHeaderUiModel) :
        PartnerOfferListUiModel(PartnerOffersItemType.HEADER)

    data class Space(val emptyHolderSettings: EmptyHolderSettings) :
        PartnerOfferListUiModel(PartnerOffersItemType.SPACE)

    data class Offer(val data: PartnerOfferUiModel) :
        PartnerOfferListUiModel(PartnerOffersItemType.OFFER)

    data class Category(val data: CategoryUiModel) :
        PartnerOfferListUiModel(PartnerOffersItemType.CATEGORY)

    /**
     * Carries the same payload type as Category; only itemType tells them apart.
     */
    data class CategorySquare(val data: CategoryUiModel) :
        PartnerOfferListUiModel(PartnerOffersItemType.CATEGORY_SQUARE)

    /**
     * Holds a whole category list as one row.
     */
    data class Categories(val data: List<CategoryUiModel>) :
        PartnerOfferListUiModel(PartnerOffersItemType.CATEGORIES)

    data class Recommended(val data: RecommendedOfferUiModel) :
        PartnerOfferListUiModel(PartnerOffersItemType.RECOMMENDED)

    data class Recommendations(val data: List<RecommendedOfferUiModel>) :
        PartnerOfferListUiModel(PartnerOffersItemType.RECOMMENDATIONS)
}
