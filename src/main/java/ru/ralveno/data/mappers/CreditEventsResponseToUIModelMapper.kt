/*
 * Flattens a credit-events response into one mixed list for a delegate-based adapter: a title row,
 * then a subtitle row, then one content row per operation in the order of model.operations. The
 * title and subtitle also go into the UI model directly, alongside that list.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.model.CreditEventsResponseModel
import ru.ralveno.data.model.OperationResponseImageType
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.ContentViewHolderDelegate
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.SubtitleViewHolderDelegate
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.TitleViewHolderDelegate
import ru.ralveno.ui.credit_events.ui_model.CreditEventsUIModel
import ru.ralveno.utils.text.DateUtils

class CreditEventsResponseToUIModelMapper : Mapper<CreditEventsResponseModel, CreditEventsUIModel> {

    override fun map(model: CreditEventsResponseModel): CreditEventsUIModel {
        val adapterModel = mutableListOf<Any>()

        // The header rows are added only when there is at least one operation, so an empty
        // response gives an empty list rather than headings with nothing under them.
        if (model.operations.isNotEmpty()) {
            adapterModel += TitleViewHolderDelegate.TitleAdapterType(model.title)
            adapterModel += SubtitleViewHolderDelegate.SubtitleAdapterType(model.subtitle)

            model.operations.forEach {
                // An operation without an image name falls back to EMPTY, so every content row has
                // an image type.
                val imageType = it.imageName ?: OperationResponseImageType.EMPTY

                // A date that cannot be parsed or formatted is shown as absent
                val dateText: String? = try {
                    val date = DateUtils.Parse.parseIso(it.datestamp)
                    DateUtils.Format.formatDayMonthTime(date)
                } catch (e: Exception) {
                    null
                }

                adapterModel += ContentViewHolderDelegate.ContentAdapterType(imageType, it.comment, dateText)
            }
        }

        return CreditEventsUIModel(model.title, model.subtitle, adapterModel)
    }
}
