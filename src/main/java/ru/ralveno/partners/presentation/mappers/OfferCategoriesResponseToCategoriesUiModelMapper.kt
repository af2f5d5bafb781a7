/*
 * Turns category responses into category list items one to one, keeping their order and building
 * each icon URL from the buildDboUrl base plus the 108x108 logo path.
 */
package ru.ralveno.partners.presentation.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.partners.data.models.OfferCategoryResponse
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.CategoryUiModel
import ru.ralveno.utils.IconUtils

class OfferCategoriesResponseToCategoriesUiModelMapper : Mapper<List<OfferCategoryResponse>, List<CategoryUiModel>> {
    override fun map(model: List<OfferCategoryResponse>): List<CategoryUiModel> {
        return model.map {
            // For an iconImage of "food", the icon URL ends in
            // content/partners/logo/108x108/food.png after whatever base buildDboUrl returns.
            CategoryUiModel(
                id = it.categoryId,
                iconUrl = IconUtils.buildDboUrl("content/partners/logo/108x108/") + it.iconImage + ".png",
                title = it.categoryName,
                description = it.subLabel
            )
        }
    }
}
