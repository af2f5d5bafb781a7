/*
 * Builds the list of label/value rows for one subscription's details screen from a
 * SubscriptionHistoryDetail. Titles come from string resources. Values are taken from the detail's
 * info: the next payment date is parsed and reformatted, and both money amounts are formatted from
 * minor units. The card row asks the interactor for a card id, using the agreement of the last
 * history entry.
 */
package ru.ralveno.subscriptions.presentation.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.data.models.SubscriptionHistoryDetail
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.presentation.models.SubscriptionInformationUiItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.text.DateUtils

class SubscriptionInfoToUiModelMapper(
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val resourceRepository: ResourceRepository
) : Mapper<SubscriptionHistoryDetail, List<SubscriptionInformationUiItem>> {

    /**
     * A single builder is shared by both amount rows and reused on every map call. Each row sets
     * its amount before build(), so rows never carry over a previous value, but the mapper should
     * not run concurrently.
     */
    private val moneyBuilder = MoneyUtils.MoneyStringBuilder()

    override fun map(model: SubscriptionHistoryDetail): List<SubscriptionInformationUiItem> {
        val info = model.info

        return listOf(
            SubscriptionInformationUiItem(
                title = resourceRepository.getString(R.string.subscription_name),
                value = info.name
            ),
            SubscriptionInformationUiItem(
                title = resourceRepository.getString(R.string.subscription_next_payment),
                value = DateUtils.Parse.parseOrNull(info.nextPaymentDate)
                    ?.formatDate("dd MMMM yyyy")
            ),
            SubscriptionInformationUiItem(
                title = resourceRepository.getString(R.string.subscription_amount),
                value = moneyBuilder.setAmountFromMinor(info.amount)
                    .build()
                    .toString()
            ),
            SubscriptionInformationUiItem(
                title = resourceRepository.getString(R.string.subscription_amount_all_time),
                value = moneyBuilder.setAmountFromMinor(info.amountAllTime)
                    .build()
                    .toString()
            ),
            SubscriptionInformationUiItem(
                title = resourceRepository.getString(R.string.subscription_card),
                value = subscriptionsInteractor.getCardIdForAgreement(
                    model.history.last().agreementId,
                    info.cardUid
                ).orEmpty()
            )
        )
    }
}
