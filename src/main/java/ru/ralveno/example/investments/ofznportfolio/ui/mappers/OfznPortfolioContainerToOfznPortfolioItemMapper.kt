/*
 * Converts a bond-portfolio container plus an archived flag into the item model that the delegate
 * renders. Most fields are copied straight from the container, while the id, the bond flags and
 * the visibility request are derived. The interactor's contracts map supplies the per-contract
 * archived flag. The incoming flag only sets collapsed on the result.
 */
package ru.ralveno.example.investments.ofznportfolio.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.ofznportfolio.domain.OfznPortfolioInteractor
import ru.ralveno.example.investments.ofznportfolio.ui.delegates.OfznPortfolioItemDelegate
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils

class OfznPortfolioContainerToOfznPortfolioItemMapper(
    private val interactor: OfznPortfolioInteractor,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<OfznPortfolioContainer, Boolean>, OfznPortfolioItemDelegate.OfznPortfolioItemModel> {

    override fun map(model: Pair<OfznPortfolioContainer, Boolean>): OfznPortfolioItemDelegate.OfznPortfolioItemModel {
        val (container, isArchived) = model

        val logoUrl = container.imageName
        val title = container.displayName
        val subtitle = if (container.isBrokerAccountPending) "Заявка на покупку в обработке" else ""

        val (stateInvested, investedText) = mapInvested(container, moneyStringBuilder)
        val (state, infoButton) = mapInfoButton(container, moneyStringBuilder)

        // Plain concatenation, so contractId "12" and cardId "34" give "1234"; the view model
        // matches items by this id.
        val id = "${container.contractId}${container.cardId}"
        val isCardActive = container.isActive
        val cardStateIcon = state?.getStateDrawable()
        val cardStateColor = state?.getStateColor()
        val buyNewUrl = container.buyNewUrl
        val isHidden = container.isHidden
        val isHideable = container.isArchived
        val contractId = container.contractId

        val type = container.modelType
        val sortOrder = container.sortOrder
        val imageOverlay = container.childImageName
        // A null ofzns list gives false and an empty id list.
        val hasOfzns = container.model.ofzns?.any() ?: false
        val ofznIdList = container.model.ofzns?.map { it.id } ?: emptyList()
        // A contract missing from the map counts as not archived.
        val isIdArchived = interactor.getContractsMap()[container.contractId] ?: false
        // secondaryIds takes the broker account ids when that list is non-null, even if it is
        // empty, else the bond ids, else an empty list. hidden is the inverse of the current
        // state, so a visible container (isHidden false) produces a request with hidden true.
        val visibilityModel = ChangeInvestitionVisibilityModel(
            primaryId = container.model.id,
            secondaryIds = container.model.brokerAccounts?.map { it.id }?.toList() ?: (container.model.ofzns?.map { it.id }?.toList() ?: emptyList()),
            hidden = !container.isHidden,
            allProductsAction = true

        )

        // Positional arguments must keep the constructor's order; only modelType and order are
        // named. collapsed is set afterwards from the incoming flag.
        return OfznPortfolioItemDelegate.OfznPortfolioItemModel(

            title, "Остаток всего", subtitle,
            logoUrl, stateInvested, investedText.orEmpty(),
            id, isCardActive, infoButton,
            cardStateIcon, cardStateColor,
            isHidden, isHideable, buyNewUrl,
            contractId, imageOverlay, hasOfzns,
            isIdArchived, ofznIdList, visibilityModel,
            modelType = type, order = sortOrder

        ).also { it.collapsed = isArchived }
    }

    private fun mapInvested(
        model: OfznPortfolioContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        // Formats the invested amount, given in minor units, through the injected builder that
        // every item reuses; no state is derived here.
        return null to moneyBuilder
            .setAmountFromMinor(model.invested)
            .build()
            .toString()
    }

    private fun mapInfoButton(
        container: OfznPortfolioContainer,
        moneyStringBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        return null to ""
    }
}
