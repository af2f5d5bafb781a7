/*
 * Builds the list item model for one client fund from its container and a collapsed flag, picking
 * the header, subtitle and amount texts by the fund's state. map copies most fields straight from
 * the container and calls getStatusText and buildAmountPair for the state-dependent strings. Both
 * helpers format money through the one injected builder.
 */
package ru.ralveno.example.investments.clientfunds.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.investments.ClientFundState
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.clientfunds.ui.delegates.ClientFundItemDelegate.ClientFundItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class ClientFundContainerToClientFundItemMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
) : Mapper<Pair<ClientFundContainer, Boolean>, ClientFundItemModel> {

    /**
     * The input pair holds the container first and the collapsed flag second, so the one-argument
     * Mapper interface can carry both.
     */
    override fun map(input: Pair<ClientFundContainer, Boolean>): ClientFundItemModel {
        val container = input.first
        val collapsed = input.second
        val name = container.imageName
        val fullName = container.displayName
        // A PURCHASED fund gets a fixed label, with the formatted price date appended when
        // priceDateActual is non-null and the bare label when it is null; every other state gives
        // an empty header.
        val priceActualDate = when (container.model.state) {
            ClientFundState.PURCHASED -> {
                container.priceDateActual?.let { priceActualDate ->
                    "\u0421\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u043d\u0430 ${DateUtils.shortMonthFormat_.format(priceActualDate)}"
                } ?: "\u0421\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c"
            }
            else -> ""
        }
        val status = getStatusText(container)
        val amountPair = buildAmountPair(container, moneyBuilder = moneyStringBuilder)
        val amountTextAttrs = amountPair.first
        val amountText = amountPair.second ?: ""
        // emptyPair always returns a null state, so profitIcon and profitTextColorId below are
        // always null and productInfoString is always empty.
        val profitPair = emptyPair()
        val profitTextAttrs = profitPair.first
        val profitText = profitPair.second
        // The content description joins the contract and card ids with no separator, so 12 and 34
        // give 1234.
        val code = "${container.contractId}${container.cardId}"
        val isActive = container.isActive
        val profitIcon = profitTextAttrs?.getStateDrawable()
        val profitTextColorId = profitTextAttrs?.getStateColor()
        val link = container.buyNewUrl
        val productId = container.contractId
        val headerModel = container.accountKey
        // isClosed holds container.isHidden and isHidden holds container.isArchived, so check the
        // names when wiring them below.
        val isClosed = container.isHidden
        val isHidden = container.isArchived
        val model = container.modelType
        val sortOrder = container.sortOrder
        // This asks for the opposite of the current state: a hidden fund gives hidden false and
        // allProductsAction true, and a visible fund gives hidden true and allProductsAction
        // false, aimed at the fund's id under its parentId.
        val visibilityModel = ChangeInvestitionVisibilityModel(
            primaryId = container.model.parentId,
            secondaryIds = listOf(container.model.id),
            hidden = !container.isHidden,
            allProductsAction = container.isHidden
        )
        val cardId = container.cardId
        return ClientFundItemModel(
            displayName = fullName,
            headerTitle = priceActualDate,
            mainSubtitle = status,
            imageName = name,
            mainState = amountTextAttrs,
            mainTitle = amountText,
            contentDescription = code,
            isActive = isActive,
            productInfoString = profitText,
            statusIconResId = profitIcon,
            statusColorResId = profitTextColorId,
            accountKey = headerModel,
            isHidden = isClosed,
            archived = isHidden,
            buyNewUrl = link,
            id = productId,
            visibilityModel = visibilityModel,
            fundId = cardId,
            modelType = model,
            order= sortOrder
        ).apply {
            // collapsed is not a constructor parameter, so it is set after construction.
            this.collapsed = collapsed
        }
    }

    /**
     * Only PURCHASED funds show an amount, formatted from minor units. The state half is always
     * null, so mainState never gets styling.
     */
    private fun buildAmountPair(container: ClientFundContainer, moneyBuilder: MoneyUtils.MoneyStringBuilder): Pair<ProductInfoState?, String> = when (container.model.state) {
        ClientFundState.PURCHASED -> {
            moneyBuilder.setAmountFromMinor(container.amount).build().toString()
        }
        else -> ""
    }.let { price -> null to price }

    // Profit is not shown for client funds, so there is no state and no text.
    private fun emptyPair(): Pair<ProductInfoState?, String> = null to ""

    /**
     * PURCHASED shows the invested sum formatted from minor units. IN_PROGRESS and UNKNOWN share
     * one message, and DECLINED and SOLD each have their own. Any other state gives an empty
     * subtitle.
     */
    private fun getStatusText(container: ClientFundContainer) = when(container.model.state) {
        ClientFundState.PURCHASED -> "\u0412\u043b\u043e\u0436\u0435\u043d\u043e ${moneyStringBuilder.setAmountFromMinor(container.invested).build()}"
        ClientFundState.IN_PROGRESS, ClientFundState.UNKNOWN -> "\u0417\u0430\u044f\u0432\u043a\u0430 \u043d\u0430 \u043f\u043e\u043a\u0443\u043f\u043a\u0443 \u0432 \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0435"
        ClientFundState.DECLINED -> "\u041f\u043e\u043a\u0443\u043f\u043a\u0430 \u0444\u043e\u043d\u0434\u0430 \u043e\u0442\u043c\u0435\u043d\u0435\u043d\u0430"
        ClientFundState.SOLD -> "\u0414\u0430\u043d\u043d\u044b\u0439 \u0444\u043e\u043d\u0434 \u043f\u0440\u043e\u0434\u0430\u043d"
        else -> ""
    }
}
