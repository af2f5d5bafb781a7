/*
 * Builds period rows from only those depositLength options that have a rate row with the same
 * number of days. The option equal to daysLength is marked checked.
 */
package ru.ralveno.calculate.ui.deposit.mappers

import ru.ralveno.calculate.domain.PeriodDetailModel
import ru.ralveno.calculate.ui.deposit.adapter.delegates.default_delegates.ContentDefaultViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.uiModel.DefaultEventsUIModel
import ru.ralveno.data.mappers.Mapper

class PeriodResponseToDetailUIModelMapper : Mapper<PeriodDetailModel, DefaultEventsUIModel> {

    override fun map(model: PeriodDetailModel): DefaultEventsUIModel {

        val adapterModels = mutableListOf<ContentDefaultViewHolderDelegate.ContentAdapterType>()

        // Keeps the first rate row for each days value, so each period appears at most once, in
        // rate-row order rather than depositLength order.
        val depositInterestRates = model.depositInterestRates.distinctBy {
            it.days
        }

        depositInterestRates.map { termItems ->

            model.depositLength.firstOrNull {
                // Options with no matching value are skipped; when several match, only the first
                // is used.
                it.value == termItems.days
            }?.let { item ->

                adapterModels.add(
                    ContentDefaultViewHolderDelegate.ContentAdapterType(
                        item.copy(
                            isCheck = item.value == model.daysLength
                        )
                    )
                )
            }
        }

        return DefaultEventsUIModel(adapterModels)
    }
}
