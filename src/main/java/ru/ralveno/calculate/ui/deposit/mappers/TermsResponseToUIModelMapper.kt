/*
 * Builds term option rows from the response's depositTerms, sorted by sortOrder and checked when
 * enabled, then always adds a fixed maximum-income row last. The Int in the pair is compared with
 * depositLengthDefault to decide whether that last row starts checked.
 */
package ru.ralveno.calculate.ui.deposit.mappers

import ru.ralveno.calculate.ui.deposit.adapter.delegates.term_delegates.ContentTermsViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.uiModel.TermsEventsUIModel
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel

class TermsResponseToUIModelMapper : Mapper<Pair<CalculatorResponseModel, Int>, TermsEventsUIModel> {

    override fun map(model: Pair<CalculatorResponseModel, Int>): TermsEventsUIModel {

        val term = model.first.calcSettings.depositTerms
        val adapterModels = mutableListOf<ContentTermsViewHolderDelegate.ContentAdapterType>()

        // Set once any term is enabled, which keeps the maximum-income row unchecked.
        var isActiveTerm = false

        if (term.isNotEmpty()) {
            term.sortedBy { it.sortOrder }.map { items ->

                if (items.enabled) {
                    isActiveTerm = true
                }

                adapterModels.add(
                    ContentTermsViewHolderDelegate.ContentAdapterType(
                        title = items.text,
                        isCheck = items.enabled,
                        key = items.key
                    )
                )
            }
        }
        // Checked only when no term is enabled and the passed value equals depositLengthDefault;
        // with no enabled terms and both values 365, this row is checked.
        adapterModels.add(
            ContentTermsViewHolderDelegate.ContentAdapterType(
                title = "Максимальный доход",
                isCheck = (!isActiveTerm && model.first.calcSettings.depositLengthDefault == model.second),
                key = "KEY_MAX_INCOME"
            )
        )
        return TermsEventsUIModel(adapterModels)
    }
}
