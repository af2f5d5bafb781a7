/*
 * Converts a catalogue response into the showcase wrapper. Offer cards map one-to-one into offer
 * card items. Each product group expands into a header followed by its banner items, and all
 * groups are joined into one flat list in response order. The inaccessibility message passes
 * through unchanged.
 */
package ru.ralveno.products_showcase.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroupType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemActionBannerAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemHeaderAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemHorizontalBannerAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemVerticalBannerAdapterType
import ru.ralveno.products_showcase.ui.header_view.delegate.OfferCardsAdapterType
import ru.ralveno.products_showcase.ui.model.ShowCaseCatalogueWrapper
import ru.ralveno.ui.recyclerview.AdapterType

internal class ShowCaseCatalogueResponseToShowCaseCatalogueWrapperMapper :
    Mapper<CatalogueResponse, ShowCaseCatalogueWrapper> {
    /**
     * Builds one list per group with buildList, and flatten then joins them. For example, two
     * groups holding two and one known banners give five items: header, banner, banner, header,
     * banner.
     */
    override fun map(model: CatalogueResponse): ShowCaseCatalogueWrapper = ShowCaseCatalogueWrapper(
        offerCardsItems = model.offerCards.map {
            // Every field is copied as is, so the size and order match the response.
            OfferCardsAdapterType(
                iconName = it.iconName,
                title = it.title,
                pointEnabled = it.pointEnabled,
                action = it.action
            )
        },
        allProductsItems = model.allProducts.map { group ->
            buildList<AdapterType> {
                // Every group starts with its header, even when none of its items yields a banner;
                // a null subtitle becomes an empty string.
                add(
                    ItemHeaderAdapterType(
                        title = group.title,
                        subtitle = group.subtitle ?: ""
                    )
                )
                // Items keep their response order; an item whose bannerType matches none of the
                // three branches adds nothing.
                group.items.forEach { item ->
                    when (item.bannerType) {
                        // A null subtitle, image name or group key becomes an empty string; chips
                        // are copied unchanged.
                        CatalogueGroupType.HORIZONTAL_BANNER -> {
                            add(
                                ItemHorizontalBannerAdapterType(
                                    title = item.title,
                                    subtitle = item.subtitle ?: "",
                                    chips = item.chips,
                                    imageName = item.imageName ?: "",
                                    groupKey = item.groupKey ?: ""
                                )
                            )
                        }

                        // Unlike the other banners, the subtitle here is passed through with no
                        // empty-string default.
                        CatalogueGroupType.VERTICAL_BANNER -> add(
                            ItemVerticalBannerAdapterType(
                                title = item.title,
                                subtitle = item.subtitle,
                                imageName = item.imageName ?: "",
                                icon = item.iconName ?: "",
                                action = item.action
                            )
                        )

                        // Here groupKey is passed as is, while a null subtitle or icon name
                        // becomes an empty string.
                        CatalogueGroupType.ACTION_BANNER -> add(
                            ItemActionBannerAdapterType(
                                title = item.title,
                                subtitle = item.subtitle ?: "",
                                icon = item.iconName ?: "",
                                action = item.action,
                                groupKey = item.groupKey
                            )
                        )

                        else -> {

                        }
                    }
                }
            }
        }.flatten(),
        inaccessibilityMessage = model.inaccessibilityMessage
    )
}
