/*
 * Converts an account-card container and its balance-hidden flag into the adapter item the card
 * list shows. It copies the container's fields and derives the product model, the mobile pay icon,
 * the visible-card flag and the collapsed state.
 */
package ru.ralveno.example.account_debit_card.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.example.account_debit_card.ui.delegate.AccountDebitCardDelegate.AccountDebitCardAdapterType
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class AccountCardContainerToAccountDebitCardUIModelMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<AccountCardContainer, Boolean>, AccountDebitCardAdapterType> {

    override fun map(model: Pair<AccountCardContainer, Boolean>): AccountDebitCardAdapterType {
        val (container, isBalanceHidden) = model
        // A new ProductMapper is built on each call with a one-entry map keyed by this container's
        // uuid, so it sees only this card's hidden flag.
        val product = ProductMapper(moneyBuilder, hashMapOf(container.uuid to isBalanceHidden)).map(container)
        // The first enabled wallet wins, checked in the order Gpay, Spay, Mpay. If none is
        // enabled, the icon is null.
        val payImage = when {
            container.isGpayEnabled -> R.drawable.s1
            container.isSpayEnabled -> R.drawable.u1
            container.isMpayEnabled -> R.drawable.t1
            else -> null
        }
        // A visible primary card gives false, and so does any hidden card. Only a visible card
        // that is not primary gives true.
        val updateBalanceEnabled = (!container.isHidden && !container.isPrimary)

        // isCollapsed mirrors the balance-hidden flag. hasCardDetailsService decides whether the
        // view model adds the settings swipe button.
        return AccountDebitCardAdapterType(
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
            displayName = container.displayName,
            hasCard = container.hasCard(),
            mobilePayIcon = payImage,
            cardPaymentSystem = container.cardPaymentSystem,
            isPrimary = container.isPrimary,
            hasVisibleCard = updateBalanceEnabled,
            modelType = container.modelType,
            order = container.sortOrder
        ).also { it.isCollapsed = isBalanceHidden }
    }

}
