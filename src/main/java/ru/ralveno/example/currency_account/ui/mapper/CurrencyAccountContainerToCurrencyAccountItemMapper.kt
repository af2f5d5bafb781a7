/*
 * Builds a CurrencyAccountItemModel from a container paired with a collapsed flag, filling in text
 * through ResourceRepository and the money builder. toItemModel takes each field from the
 * container and gets the interest text, the formatted limit and the card status from the two
 * private helpers. It also reads the interactor's hidden-contract map into collapsed2. The pair's
 * flag is assigned to collapsed after construction, so that flag is the collapsed value the
 * returned item ends with.
 */
package ru.ralveno.example.currency_account.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.currency_account.domain.CurrencyAccountInteractor
import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate.CurrencyAccountItemModel
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class CurrencyAccountContainerToCurrencyAccountItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val interactor: CurrencyAccountInteractor,
    private val resourceRepository: ResourceRepository
) : Mapper<Pair<CurrencyAccountContainer, Boolean>, CurrencyAccountItemModel> {

    /**
     * The first element is always null, and the second is the available limit amount formatted by
     * the builder passed in.
     */
    private fun formatAvailableLimit(
        model: CurrencyAccountContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ) =
        Pair(null, moneyBuilder.setMoney(model.availableLimitAmount).build().toString())

    /**
     * Maps the PENDING, BLOCKED and EXPIRED card states to an info state plus a localized label.
     * Any other state gives null and an empty string.
     */
    private fun resolveCardStatus(item: CurrencyAccountContainer): Pair<ProductInfoState?, String> {
        val status: String
        val statusState = when (item.cardState) {
            CardState.PENDING -> {
                status = resourceRepository.getString(R.string.r7)
                ProductInfoState.WAITING
            }
            CardState.BLOCKED -> {
                status = resourceRepository.getString(R.string.m7)
                ProductInfoState.BLOCKED
            }
            CardState.EXPIRED -> {
                status = resourceRepository.getString(R.string.n7)
                ProductInfoState.WARNING
            }
            else -> {
                status = ""
                null

            }
        }
        return Pair(statusState, status)
    }

    fun toItemModel(model: Pair<CurrencyAccountContainer, Boolean>): CurrencyAccountItemModel {
        val container = model.first
        val collapsed = model.second
        val imageName = container.imageName
        val displayName = container.displayName
        // An inactive container gets an empty interest text.
        val interestRate = if (container.isActive) resourceRepository.getString(R.string.V1) else ""
        val formattedAvailableLimit = formatAvailableLimit(container, moneyBuilder)
        val amountState = formattedAvailableLimit.first
        val formattedAmount = formattedAvailableLimit.second ?: ""
        val resolvedCardStatus = resolveCardStatus(container)
        val contractState = resolvedCardStatus.first
        val cardStatus = resolvedCardStatus.second
        val accountKey = container.accountKey
        val id = container.contractId
        val currency = container.currency
        val childImageName = container.childImageName
        val modelType = container.modelType
        val isHidden = container.isHidden
        val sortOrder = container.sortOrder
        // This is true when the container holds at least one card, and the view model marks such
        // rows as selected.
        val hasCard = container.cards.size > 0
        val paymentSystem = container.cardPaymentSystem
        val cardId = container.cardId
        // This is true only when the hidden-contract map has this contract id mapped to true.
        val collapsed2 = interactor.getHiddenContracts()[container.contractId] == true
        // displayName!! throws a NullPointerException when the container has no display name, so
        // every container passed in must have one.
        val item = CurrencyAccountItemModel(
            accountKey,
            id,
            displayName!!,
            interestRate,
            imageName,
            formattedAmount,
            amountState,
            "",
            contractState,
            cardStatus,
            currency,
            childImageName,
            hasCard,
            paymentSystem,
            cardId,
            isHidden,
            false,
            collapsed2,
            modelType,
            sortOrder,
            false
        )
        // This runs after construction, so the caller's flag is the final collapsed value.
        item.collapsed = collapsed
        return item
    }
}
