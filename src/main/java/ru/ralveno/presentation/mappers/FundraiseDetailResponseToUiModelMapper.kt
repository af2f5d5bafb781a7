/*
 * Turns a status paired with a detailed fundraise into the data for the detail screen. It sums the
 * paid amounts of all orders in cents and builds one recycler list: receipt items first, then a
 * titled block of photo items. It also appends the fundraise id to the configured share link, and
 * marks the fundraise open only when the status is NEW.
 */
package ru.ralveno.presentation.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.model.Order
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.R
import ru.ralveno.presentation.ui.fundraise.detailed.FundraiseDetailedData
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem
import ru.ralveno.presentation.ui.fundraise.models.PhotoUiModel
import ru.ralveno.utils.centsToString
import ru.ralveno.utils.parseAmountToCents

class FundraiseDetailResponseToUiModelMapper(
    private val resourceRepository: ResourceRepository,
    private val configRepository: ConfigRepository,
) : Mapper<Pair<Status, FundraiseDetailed>, FundraiseDetailedData> {
    override fun map(model: Pair<Status, FundraiseDetailed>): FundraiseDetailedData {
        val status = model.first
        val fundraiseDetail = model.second
        val orders = fundraiseDetail.getOrders()
        // Amounts are summed as Long cents and turned back into text once by centsToString. For
        // example, if the orders parse to 1050 and 225 cents, totalSum is 1275. No orders gives 0.
        val totalSum = orders.fold(0L) { acc: Long, order: Order ->
            acc + order.orderAmountPaid.parseAmountToCents()
        }
        val list = mutableListOf<FundraiseRecyclerItem>()
        // A null receipts list adds nothing. A receipt with a null id gets an empty id.
        fundraiseDetail.receipts?.map {
            val receipt = Receipt(
                id = it.id ?: "",
                title = it.title,
                categoryName = it.category,
                mcc = it.mcc,
                imageUrl = it.imageName,
                amount = MoneyModel(it.amount)
            )
            FundraiseRecyclerItem.ReceiptItem(receipt)
        }?.let { list.addAll(it) }
        fundraiseDetail.photos?.map {
            val photoUiModel = PhotoUiModel(
                name = it.name,
                state = PhotoUiModel.State.UPLOADED,
                source = PhotoUiModel.Source.Cloud(it.url),
            )
            FundraiseRecyclerItem.ReceiptPhoto(photoUiModel)
        }?.let {
            list.add(FundraiseRecyclerItem.TextItem(resourceRepository.getString(R.string.fundraise_photos_title)))
            list.addAll(it)

        }
        // This is null when there is no fundraise config or no share link. Otherwise it is the
        // link with the id appended.
        val shareUrl =
            configRepository.getFundraiseConfig()?.shareLink?.plus(model.second.id)
        return FundraiseDetailedData(
            ordersList = orders,
            fundraiseAmountPaid = totalSum.centsToString(),
            isFundraiseOpen = status == Status.NEW,
            receipts = list,
            shareLink = shareUrl
        )
    }
}
