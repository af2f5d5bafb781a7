/*
 * Turns a subscription payment history into one flat list for a recycler adapter. Each month gets
 * a header item, followed by that month's payments. Months appear in the order their first payment
 * occurs in the history. The interactor supplies each payment's icon URL and card id, and the
 * shared money builder formats the displayed amount.
 */
package ru.ralveno.subscriptions.data.mappers

import java.util.Locale
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.data.models.SubscriptionHistory
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.presentation.base.recycler.models.DateUiItem
import ru.ralveno.subscriptions.presentation.models.SubscriptionsUiItem
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class SubscriptionsResponseToUiModelMapper(
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<SubscriptionHistory, List<AdapterType>> {

    override fun map(model: SubscriptionHistory): List<AdapterType> {
        // Groups history items by month ("yyyy-MM" prefix of dateTime)
        val groupedItems = model.history
            .groupBy(keySelector = { it.dateTime.substring(0..6) })

        return buildList {
            groupedItems.forEach { (date, list) ->
                add(
                    DateUiItem(
                        DateUtils.Format.formatWithPattern("LLLL yyyy", DateUtils.Parse.parseOrNull("$date-01")).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    )
                )
                list.forEach {
                    // An agreement with no matching card gets an empty purse instead of null.
                    add(
                        SubscriptionsUiItem(
                            id = it.id,
                            iconSource = ImageSource.Url(
                                url = subscriptionsInteractor.resolveIcon(it.imageName).orEmpty(),
                                placeholderDrawableId = R.drawable.ic_subscription_placeholder,
                                errorDrawableId = R.drawable.ic_subscription_placeholder
                            ),
                            title = it.name,
                            date = DateUtils.Format.formatDayMonth(DateUtils.Parse.parseOrNull(it.dateTime)),
                            amountText = moneyBuilder.setSuffix("- ")
                                .setMoney(it.amount)
                                .build(),
                            amount = it.amount.amountNote,
                            purse = subscriptionsInteractor.getCardIdForAgreement(it.agreementId, it.cardUid)
                                .orEmpty(),
                            merchantId = it.merchantId,
                        )
                    )
                }
            }
        }
    }

}
