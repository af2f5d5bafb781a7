/*
 * Wraps every depositLength option from the response settings as a period row, keeping their
 * order.
 */
package ru.ralveno.calculate.ui.deposit.mappers

import ru.ralveno.calculate.domain.PeriodModel
import ru.ralveno.calculate.ui.deposit.adapter.delegates.default_delegates.ContentDefaultViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.uiModel.DefaultEventsUIModel
import ru.ralveno.data.mappers.Mapper

class PeriodResponseToUIModelMapper : Mapper<PeriodModel, DefaultEventsUIModel> {

    override fun map(model: PeriodModel): DefaultEventsUIModel {

        val depositLength = model.response.calcSettings.depositLength
        val adapterList = depositLength.map {
            // A null daysLength leaves every option unchecked; otherwise only options whose value
            // equals it are checked.
            it.copy(
                isCheck = if (model.daysLength != null) {
                    it.value == model.daysLength
                } else false
            )
        }
        return DefaultEventsUIModel(
            adapterList.map {
                ContentDefaultViewHolderDelegate.ContentAdapterType(it)
            }
        )
    }
}
