/*
 * Turns a third-party card container and a visibility flag into the list item model for the card
 * row. map reads the pair, builds the main title from the flag and the empty-status text, and
 * takes the secondary status text, color and icon from the expiry check. All other fields are
 * copied straight from the container.
 */
package ru.ralveno.example.thirdpartycard.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.thirdpartycard.ui.delegates.ThirdPartyCardItemDelegate.ThirdPartyCardItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils

class ThirdPartyCardContainerToThirdPartyCardItemMapper(
        private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<ThirdPartyCardContainer, Boolean>, ThirdPartyCardItemModel> {

    override fun map(model: Pair<ThirdPartyCardContainer, Boolean>): ThirdPartyCardItemModel {
        val (container, isVisible) = model
        val imageName = container.imageName
        val title = container.displayName
        val subtitle = container.cardNumber

        // buildEmptyStatus returns a null state and an empty text for every container, so
        // mainState is null and the hidden-amount title comes out as an empty string.
        val (statusState, statusText) = buildEmptyStatus(container)
        // When the flag is true the title is a masked placeholder followed by the currency symbol
        // of the builder's currency code, for example "••• ••• ₽" for roubles.
        val money = if (isVisible) {
            "••• ••• ${MoneyUtils.getCurrencySymbol(moneyBuilder.currencyCode)}"
        } else {
            statusText ?: ""
        }

        // Only an expired card gets a status; for any other card both values are empty, so the
        // color and icon below resolve to null through the safe calls.
        val (contentStatusState, contentStatusText) = buildExpiryStatus(container)

        return ThirdPartyCardItemModel(
            displayName = title,
            headerTitle = "",
            mainSubtitle = subtitle,
            imageName = imageName,
            mainState = statusState,
            mainTitle = money,
            contentDescription = container.contractId + container.cardId,
            isActive = container.isActive,
            productInfoString = contentStatusText,
            statusColorResId = contentStatusState?.getStateColor(),
            statusIconResId = contentStatusState?.getStateDrawable(),
            accountKey = container.accountKey,
            isHidden = container.isHidden,
            archived = container.isArchived,
            id = container.contractId,
            cardId = container.cardId,
            modelType = container.modelType,
            order = container.sortOrder,
        )
    }

    private fun buildEmptyStatus(model: ThirdPartyCardContainer): Pair<ProductInfoState?, String?> {
        return null to ""
    }

    /**
     * Expired cards map to WARNING with a fixed warning text; all other cards map to a null state
     * and an empty text.
     */
    private fun buildExpiryStatus(item: ThirdPartyCardContainer): Pair<ProductInfoState?, String> {
        if (item.isExpired) {
            return ProductInfoState.WARNING to "Срок действия истек"
        }

        return null to ""
    }
}
