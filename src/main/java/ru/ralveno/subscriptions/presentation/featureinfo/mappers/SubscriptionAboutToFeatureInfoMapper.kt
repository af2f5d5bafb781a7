/*
 * Maps an AboutSubscriptionsModel into the feature-info view state. The general text is copied as
 * is, the two minor-unit amounts become money strings, and the date text comes from today's date
 * rather than from the model.
 */
package ru.ralveno.subscriptions.presentation.featureinfo.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.data.models.AboutSubscriptionsModel
import ru.ralveno.subscriptions.presentation.featureinfo.SubscriptionFeatureInfoViewState
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class SubscriptionAboutToFeatureInfoMapper(private val resourceRepository: ResourceRepository) : Mapper<AboutSubscriptionsModel, SubscriptionFeatureInfoViewState> {
    /**
     * One builder is shared by both amounts in map. Each setAmountFromMinor call is followed by
     * its own build, so the pay and total strings are produced one after the other.
     */
    private val moneyBuilder = MoneyUtils.MoneyStringBuilder()
    override fun map(model: AboutSubscriptionsModel): SubscriptionFeatureInfoViewState {
        with(model) {
            // The date line is the start of today, formatted with formatIsoMinutes and inserted
            // into a format string resource. Nothing in the model affects it.
            val period = String.format(resourceRepository.getString(R.string.m), DateUtils.Format.formatIsoMinutes(DateUtils.startOfToday().time))
            val pay = moneyBuilder.setAmountFromMinor(periodAmount).build()
            val total = moneyBuilder.setAmountFromMinor(totalAmount).build()
            return SubscriptionFeatureInfoViewState(
                generaDescription = general,
                dateDescription = period,
                periodAmount = pay,
                totalAmount = total
            )
        }
    }
}
