/*
 * Turns a wallet container and a boolean flag into the list item model shown for that container.
 * The same flag is used twice. It is the only entry in the visibility map passed to a
 * ProductMapper created fresh on each call, and it also becomes the item's collapsed state. The
 * remaining fields are copied from the container, except for the payment icon and the visible-card
 * flag, which are derived from it.
 */
package ru.ralveno.example.wallet.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.example.wallet.ui.delegates.WalletDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class WalletContainerToWalletUIModelMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<WalletContainer, Boolean>, WalletDelegate.WalletItemModel> {

    override fun map(model: Pair<WalletContainer, Boolean>): WalletDelegate.WalletItemModel {
        val container = model.first
        // A one-entry map keyed by this container's uuid, so ProductMapper sees the flag only for
        // the container being mapped.
        val corporateVisibility = hashMapOf(
            container.uuid to model.second
        )
        val product = ProductMapper(moneyBuilder, corporateVisibility).map(container)
        // Branches are checked in order, so a container with both Gpay and Spay enabled gets the
        // Gpay icon; with none enabled the icon is null.
        val appIcon = when {
            container.isGpayEnabled -> R.drawable.ic_gpay
            container.isSpayEnabled -> R.drawable.ic_spay
            container.isMpayEnabled -> R.drawable.ic_mpay
            else -> null
        }
        // True only when the container is neither hidden nor primary; for example, hidden = false
        // and primary = true gives false.
        val isVisible = !container.isHidden && !container.isPrimary

        return WalletDelegate.WalletItemModel(
            accountKey = container.accountKey,
            contractId = container.contractId,
            cardId = container.cardId,
            imageName = container.imageName,
            childImageName = container.childImageName,
            hasActiveCard = container.isHasActiveCard,
            hasCardDetailsService = container.hasService("cardDetails"),
            product = product,
            isHidden = container.isHidden,
            isArchived = container.isArchived,
            isActive = container.isActive,
            mobilePayIcon = appIcon,
            displayName = container.displayName,
            hasCard = container.hasCard(),
            cardPaymentSystem = container.cardPaymentSystem,
            isPrimary = container.isPrimary,
            hasVisibleCard = isVisible,
            isCultureCard = container.isCultureCard,
            modelType = container.modelType,
            order = container.sortOrder
        ).apply {
            // Set after construction rather than through the constructor, from the same flag that
            // went into the visibility map.
            collapsed = model.second
        }
    }
}
