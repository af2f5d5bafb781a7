/*
 * Turns an OfznContainer paired with a collapsed flag into the OfznItemModel shown by
 * OfznItemDelegate. toOfznItemModel unpacks the pair and builds the title from the invested amount
 * with the injected MoneyStringBuilder. It takes the state and state text from buildEmptyPair and
 * copies the identity, visibility and ordering fields from the container.
 */
package ru.ralveno.example.investments.ofzn.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.ofzn.ui.delegates.OfznItemDelegate
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils

class OfznContainerToOfznItemMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<OfznContainer, Boolean>, OfznItemDelegate.OfznItemModel> {

    fun toOfznItemModel(
        model: Pair<OfznContainer, Boolean>
    ): OfznItemDelegate.OfznItemModel {
        val (item, collapsed) = model

        val (currencyImageResId, title) = buildInvestedPair(item, moneyStringBuilder)
        // buildEmptyPair always yields a null state and empty text, so the drawable and color
        // lookups below are skipped and both stay null.
        val (stateDrawableId, stateText) = buildEmptyPair(item, moneyStringBuilder)

        // Arguments are positional up to visibilityModel, so their order must match the
        // OfznItemModel constructor. The visibility model sets both hidden and allProductsAction
        // to the inverse of isHidden, so a visible item (isHidden false) yields true for both.
        // collapsed is set through apply after construction.
        return OfznItemDelegate.OfznItemModel(
            item.displayName,
            "Номинальная стоимость",
            null,
            item.imageName,
            currencyImageResId,
            title.orEmpty(),
            (item.contractId + item.cardId),
            item.isActive,
            stateText,
            stateDrawableId?.let { state -> state.getStateDrawable() },
            stateDrawableId?.let { state -> state.getStateColor() },
            item.accountKey,
            item.isHidden,
            item.isArchived,
            item.buyNewUrl,
            item.contractId,
            visibilityModel = ChangeInvestitionVisibilityModel(
                primaryId = item.model.parentId,
                secondaryIds = listOf(item.model.id),
                hidden = !item.isHidden,
                allProductsAction = !item.isHidden
            ),
            modelType = item.modelType,
            order = item.sortOrder
        ).apply { this.collapsed = collapsed }
    }

    private fun buildInvestedPair(
        model: OfznContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        // The same builder field is reused on every call, so the amount is set again before each
        // build.
        val title = moneyBuilder
            .setAmountFromMinor(model.invested)
            .build()
            .toString()
        return null to title
    }

    private fun buildEmptyPair(
        item: OfznContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        return null to ""
    }
}
