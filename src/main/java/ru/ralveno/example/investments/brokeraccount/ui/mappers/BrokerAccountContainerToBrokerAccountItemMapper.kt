package ru.ralveno.example.investments.brokeraccount.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.investments.BrokerFundState
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.brokeraccount.ui.delegates.BrokerAccountItemDelegate.BrokerAccountItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils

/**
 * Builds one broker account row. The Boolean in the pair is the row's hidden flag from the balance
 * visibility store, applied as the collapsed flag after construction.
 */
class BrokerAccountContainerToBrokerAccountItemMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<BrokerAccountContainer, Boolean>, BrokerAccountItemModel> {

    override fun map(model: Pair<BrokerAccountContainer, Boolean>): BrokerAccountItemModel = toBrokerAccountItemModel(model)

    fun toBrokerAccountItemModel(model: Pair<BrokerAccountContainer, Boolean>): BrokerAccountItemModel {
        val (item, collapsed) = model
        // A pending account shows as WAITING with its notice; other states show the balance only.
        val state = if (item.model.state == BrokerFundState.PENDING) ProductInfoState.WAITING else null
        val stateText = if (item.model.state == BrokerFundState.PENDING) "Счёт открывается" else null
        return BrokerAccountItemModel(
            displayName = item.displayName,
            headerTitle = "Баланс",
            mainSubtitle = null,
            imageName = item.imageName,
            mainState = state,
            mainTitle = moneyStringBuilder.setAmountFromMinor(item.amount).build().toString(),
            contentDescription = item.contractId + item.cardId,
            isActive = item.isActive,
            productInfoString = stateText,
            statusIconResId = state?.getStateDrawable(),
            statusColorResId = state?.getStateColor(),
            isHidden = item.isHidden,
            archived = item.isArchived,
            buyNewUrl = item.buyNewUrl,
            id = item.contractId,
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
}
