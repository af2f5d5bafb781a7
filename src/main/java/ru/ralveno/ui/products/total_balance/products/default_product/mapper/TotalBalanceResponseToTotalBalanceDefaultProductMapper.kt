/*
 * Turns a total-balance response item into a default-product row. The name, image, last four card
 * digits and payment system come from the first card. When a card value is missing or blank, the
 * row falls back to the product's own name and image, or to empty text. Loan agreements also get a
 * description string from resources.
 */
package ru.ralveno.ui.products.total_balance.products.default_product.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceItemResponseModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceProductType
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.products.total_balance.products.default_product.delegate.TotalBalanceDefaultProductAdapterType

internal class TotalBalanceResponseToTotalBalanceDefaultProductMapper(
    private val resourceRepository: ResourceRepository,
) : Mapper<TotalBalanceItemResponseModel, TotalBalanceDefaultProductAdapterType> {

    fun toAdapterType(model: TotalBalanceItemResponseModel): TotalBalanceDefaultProductAdapterType {
        // Only the first card counts. With no cards, every card-based value takes its fallback.
        val lastCard = model.cards.firstOrNull()

        val title = valueOrDefault(lastCard?.displayName, model.displayName)
        val icon = valueOrDefault(lastCard?.imageName, model.imageName)
        // For "123456" this keeps "3456", and a number shorter than four characters stays whole.
        val cardNumber = valueOrDefault(lastCard?.cardNo?.takeLast(4), "")

        val paymentSystemIcon = valueOrDefault(lastCard?.paymentSystem, "")

        val description =
            if (model.agreementType == TotalBalanceProductType.LOAN.value) {
                resourceRepository.getString(R.string.D7)
            } else {
                ""
            }

        return TotalBalanceDefaultProductAdapterType(
            id = model.agreementId,
            icon = icon,
            cardNumber = cardNumber,
            paymentSystemIcon = paymentSystemIcon,
            title = title,
            amount = model.amount,
            description = description,
            active = model.active,
        )
    }
}

private fun valueOrDefault(firstValue: String?, secondValue: String) =
    firstValue.nonBlankOrDefault(secondValue)

/**
 * Empty and whitespace-only strings count as blank, as does null, so any of them yields the
 * default.
 */
private fun String?.nonBlankOrDefault(defaultValue: String) = if (this.isNullOrBlank()) {
    defaultValue
} else {
    this
}
