/*
 * Converts the events of a query response into operation rows, one per event in response order.
 * Each row gets its date parsed and reformatted to minutes through DateUtils, a signed money
 * string with bold integer and fraction parts, and a card line built from the account number and
 * the direction fields.
 */
package ru.ralveno.deep_search.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.deep_search.adapter.delegate.DeepSearchOperationAdapterType
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class DeepSearchQueryModelToDeepSearchOperationUIModelMapper :
    Mapper<DeepSearchQueryModelResponse, List<AdapterType>> {
    override fun map(model: DeepSearchQueryModelResponse): List<AdapterType> {
        return model.events.map {
            // The sign depends only on whether directionFrom is non-null, so an empty
            // directionFrom still gives "- " while adding nothing to the card line.
            DeepSearchOperationAdapterType(
                id = it.operationId,
                title = it.title,
                operationDate = DateUtils.Format.formatIsoMinutes(
                    DateUtils.Parse.parseAny(
                        it.operationDateTime
                    )
                ),
                description = it.description.title,
                operationAmount = MoneyUtils.MoneyStringBuilder()
                    .setMoney(MoneyModel(it.description.amount, it.description.currencyCode))
                    .setSuffix(if (it.description.directionFrom != null) "- " else "+ ")
                    .setBoldInteger(true)
                    .setBoldFraction(true)
                    .setAlternateStyle()
                    .build()
                    .toString(),
                cardNumber = StringBuilder()
                    .apply {
                        // Only the last four characters follow the dots, e.g. "40817810000001234"
                        // gives "••1234 "; a value shorter than four is kept whole.
                        if (!it.accountNo.isNullOrEmpty()) append("••").append(
                            it.accountNo.takeLast(
                                4
                            ) + " "
                        )
                        if (!it.description.directionFrom.isNullOrEmpty()) append(it.description.directionFrom)
                        if (!it.description.directionTo.isNullOrEmpty()) append(it.description.directionTo)
                    }
                    .toString(),
                imageName = it.imageName,
                category = it.category
            )
        }
    }
}
