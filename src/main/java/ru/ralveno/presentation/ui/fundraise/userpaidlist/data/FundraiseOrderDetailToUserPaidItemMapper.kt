/*
 * Turns a flat list of order details into rows for the paid list. Each day gets a date header,
 * thin dividers separate the rows, a thick divider follows all orders, and an add button comes
 * last. Orders are grouped by the start of their day. groupBy keeps the order in which each day
 * first appears in the input, and nothing here sorts.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist.data

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.FundraiseOrderDetail
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.fundraise.R
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.UserPaidItem
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.text.DateUtils

class FundraiseOrderDetailToUserPaidItemMapper(private val resourceRepository: ResourceRepository) :
    Mapper<List<FundraiseOrderDetail>, List<UserPaidItem>> {

    override fun map(model: List<FundraiseOrderDetail>): List<UserPaidItem> {
        val result = mutableListOf<UserPaidItem>()

        val settings = EmptyHolderSettings(
            height = 1f,
            marginEnd = 16f,
            marginStart = 16f,
            backgroundColor = resourceRepository.getColor(R.color.divider_thin)
        )
        // One thin divider instance is reused for every separator row.
        val divider = UserPaidItem.Divider(settings)

        // Orders are grouped by date, each group headed by its date
        model.groupBy { DateUtils.startOfDay(it.date) }
            .entries
            .forEach { (date, orders) ->
                if (date != null) {
                    // Orders whose day comes back null are still listed, but without a header or
                    // the divider under it.
                    result.add(UserPaidItem.Date(date.formatDate("dd.MM.yyyy")))
                    result.add(divider)
                }
                orders.forEachIndexed { index, order ->
                    result.add(UserPaidItem.Paid(order))
                    // Dividers go only between orders of one day. With 3 orders a group yields
                    // order, divider, order, divider, order.
                    if (index < orders.size - 1) result.add(divider)
                }
            }

        // With empty input, only the add button is emitted, with no thick divider.
        if (model.isNotEmpty()) result.add(
            UserPaidItem.Divider(
                EmptyHolderSettings(
                    height = 8f,
                    marginEnd = 16f,
                    marginStart = 16f,
                    backgroundColor = resourceRepository.getColor(R.color.divider_thick)
                )
            )
        )
        result.add(UserPaidItem.AddButton)
        return result
    }
}
